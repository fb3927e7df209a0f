package brisarix.github.io.musicplayer.architecture_components.view_models;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.model.Playlist;

public class PlayListsSelectionViewModel extends AndroidViewModel {

  private EonRepo mEonRepository;

  private String TAG = PlayListsSelectionViewModel.class.getSimpleName();

  public PlayListsSelectionViewModel(Application application) {
    super(application);

    mEonRepository = EonRepo.instance();
  }

  /**
   * The three include flags go to the repository in this same order; since all are booleans, a
   * swapped argument would still compile.
   */
  public LiveData<List<Playlist>> getPlayListsForSelection(boolean includePlayNext, boolean includeNowPlaying, boolean includeCreateNew) {
    return mEonRepository.getPlayListsForSelection(includePlayNext, includeNowPlaying, includeCreateNew);
  }

}
