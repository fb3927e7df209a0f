/*
 * Supplies an artist's combined track and album data to the UI, taking the repository from
 * EonRepo.instance() once at construction and passing each request straight through to it.
 */
package brisarix.github.io.musicplayer.architecture_components.view_models;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.load_results.ArtistWithTracksAndAlbums;

public class ArtistViewModel extends AndroidViewModel {

    private String TAG = ArtistViewModel.class.getSimpleName();

    private EonRepo mEonRepository;

    public ArtistViewModel(Application application) {
        super(application);

        // The repository is fetched once per view model, and every getArtistData call reuses this
        // reference.
        mEonRepository = EonRepo.instance();
    }

    /**
     * The artist id goes straight to the repository; no LiveData is kept between calls.
     */
    public LiveData<ArtistWithTracksAndAlbums> getArtistData(long artistId) {
        return mEonRepository.getArtistData(artistId);
    }

}
