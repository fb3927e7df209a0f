/*
 * Lifecycle-aware view model that holds the shared EonRepo instance and forwards lyrics requests
 * to it.
 */
package brisarix.github.io.musicplayer.kotlin.architecture_components;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.load_results.LyricsLoadResult;
import brisarix.github.io.musicplayer.model.Track;

/**
 * Lyrics view model: the repository's lyrics for a track, from the Room cache or the file's tags.
 */
public class ViewModelLyrics extends AndroidViewModel {

    private EonRepo mEonRepository;

    public ViewModelLyrics(Application application) {
        super(application);

        mEonRepository = EonRepo.instance();
    }

    public LiveData<LyricsLoadResult> getLyricsFor(Track track) {
        // Nothing is cached here, so every call asks the repository again; observe the returned
        // LiveData rather than calling repeatedly.
        return mEonRepository.getLyricsForTrack(track);
    }

}
