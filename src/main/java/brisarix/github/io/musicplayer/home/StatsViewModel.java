/*
 * Gives the UI the library and playback statistics as LiveData. The view model keeps no data of
 * its own: each getter forwards to the EonRepo instance fetched once in the constructor.
 */
package brisarix.github.io.musicplayer.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import brisarix.github.io.musicplayer.architecture_components.EonRepo;

public class StatsViewModel extends AndroidViewModel {

    private String TAG = StatsViewModel.class.getSimpleName();

    private EonRepo mEonRepository;

    public StatsViewModel(@NonNull Application application) {
        super(application);
        mEonRepository = EonRepo.instance();
    }


    public LiveData<LibraryStats> getLibraryStats() {
        return mEonRepository.getLibraryStats();
    }

    public LiveData<PlaybackStats> getPlaybackStats() {
        return mEonRepository.getPlaybackStats();
    }

}
