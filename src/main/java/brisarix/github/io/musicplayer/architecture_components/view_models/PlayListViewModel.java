/*
 * Supplies the contents of one playlist, chosen by its id, as a LiveData of PlayListLoadResult
 * fetched from the repository obtained at construction.
 */
package brisarix.github.io.musicplayer.architecture_components.view_models;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.load_results.PlayListLoadResult;

public class PlayListViewModel extends AndroidViewModel {

  private EonRepo mEonRepository;

  private String TAG = PlayListsSelectionViewModel.class.getSimpleName();

  public PlayListViewModel(Application application) {
    super(application);

    mEonRepository = EonRepo.instance();
  }

  /**
   * Each call asks the repository again, because the view model remembers neither earlier ids nor
   * their results.
   */
  public LiveData<PlayListLoadResult> getPlayList(long playlistId) {
    return mEonRepository.getPlayList(playlistId);
  }

}
