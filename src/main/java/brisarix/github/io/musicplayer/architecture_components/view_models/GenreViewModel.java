/*
 * Gives UI code the tracks of one genre as a LiveData of GenreTracksLoadResult, passing each
 * request straight to the repository fetched when the view model is built.
 */
package brisarix.github.io.musicplayer.architecture_components.view_models;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.load_results.GenreTracksLoadResult;

public class GenreViewModel extends AndroidViewModel {

  private EonRepo mEonRepository;

  private String TAG = GenreViewModel.class.getSimpleName();

  public GenreViewModel(Application application) {
    super(application);

    mEonRepository = EonRepo.instance();
  }

  public LiveData<GenreTracksLoadResult> getTracks(long genreId) {
    // The genre id goes through unchecked, so any validation is left to the repository.
    return mEonRepository.getTracksForGenre(genreId);
  }

}
