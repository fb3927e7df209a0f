/*
 * Exposes the font list to UI code by handing back the LiveData from the repository obtained in
 * the constructor; the view model keeps no other state.
 */
package brisarix.github.io.musicplayer.architecture_components.view_models;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.fonts.Font;

public class FontsViewModel extends AndroidViewModel {

  private EonRepo mEonRepository;

  private String TAG = FontsViewModel.class.getSimpleName();

  public FontsViewModel(Application application) {
    super(application);

    mEonRepository = EonRepo.instance();
  }

  public LiveData<List<Font>> getFonts() {
    // Nothing is cached or copied here, so observers see exactly what the repository's LiveData
    // emits.
    return mEonRepository.getFonts();
  }

}
