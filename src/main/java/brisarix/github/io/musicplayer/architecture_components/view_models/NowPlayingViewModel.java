/*
 * AbsViewModel subclass that takes the EonRepo singleton at construction and returns its
 * active-player LiveData from getObservableData. Every observer of this view model therefore
 * watches the repository's stream.
 */
package brisarix.github.io.musicplayer.architecture_components.view_models;

import android.app.Application;

import androidx.lifecycle.LiveData;

import brisarix.github.io.musicplayer.architecture_components.AbsViewModel;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.load_results.ActivePlayerLoadResult;

/**
 * Now-playing view model: exposes the repository's active player and track.
 */
public class NowPlayingViewModel extends AbsViewModel<ActivePlayerLoadResult> {

    private EonRepo mEonRepository;

    public NowPlayingViewModel(Application application) {
        super(application);

        mEonRepository = EonRepo.instance();
    }

    @Override
    public LiveData<ActivePlayerLoadResult> getObservableData() {
        // Asks the repository on every call; this class keeps no copy and applies no
        // transformation.
        return mEonRepository.getActiveAudioPlayer();
    }

}
