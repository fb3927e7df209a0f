/*
 * AndroidViewModel that holds the EonRepo singleton and forwards two queries to it, one for preset
 * themes and one for user themes. Each result is the repository's LiveData, returned unchanged.
 */
package brisarix.github.io.musicplayer.architecture_components.view_models;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.preferences.core.Theme;

/**
 * Exposes the preset themes and the user's saved themes from the shared EonRepo.
 */
public class ThemesViewModel extends AndroidViewModel {

    private EonRepo mEonRepository;

    public ThemesViewModel(Application application) {
        super(application);

        mEonRepository = EonRepo.instance();
    }

    /**
     * Neither getter caches its result; each call asks the repository again.
     */
    public LiveData<List<Theme>> getThemePresets() {
        return mEonRepository.getThemePresets();
    }

    public LiveData<List<Theme>> getUserThemes() {
        return mEonRepository.getUserThemes();
    }

}
