/*
 * Exposes the current play queue to UI code as a LiveData of PlayQueueLoadResult taken from the
 * repository obtained in the constructor.
 */
package brisarix.github.io.musicplayer.architecture_components.view_models;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.load_results.PlayQueueLoadResult;

public class PlayQueueViewModel extends AndroidViewModel {

  private EonRepo mEonRepository;

  private String TAG = PlayListsSelectionViewModel.class.getSimpleName();

  public PlayQueueViewModel(Application application) {
    super(application);

    mEonRepository = EonRepo.instance();
  }

  /**
   * Takes no arguments, so the repository alone decides which queue is loaded.
   */
  public LiveData<PlayQueueLoadResult> getPlayQueue() {
    return mEonRepository.getPlayQueue();
  }

}
