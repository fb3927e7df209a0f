/*
 * Gives the UI an album's track list by passing an album id to the repository returned by
 * EonRepo.instance() and returning that repository's LiveData unchanged.
 */
package brisarix.github.io.musicplayer.architecture_components.view_models;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.load_results.AlbumTracksLoadResult;

public class AlbumViewModel extends AndroidViewModel {

    private String TAG = AlbumViewModel.class.getSimpleName();

    private EonRepo mEonRepository;

    public AlbumViewModel(Application application) {
        super(application);

        mEonRepository = EonRepo.instance();
    }

    /**
     * Each call queries the repository again and keeps nothing here, so callers should hold on to
     * and observe the returned LiveData.
     */
    public LiveData<? extends AlbumTracksLoadResult> getTracks(long albumId) {
        return mEonRepository.getTracksForAlbum(albumId);
    }

}
