/*
 * Abstract AndroidViewModel base, generic in its data type, whose subclasses expose exactly one
 * LiveData through getObservableData. The Application is passed straight to the superclass.
 */
package brisarix.github.io.musicplayer.architecture_components;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

/**
 * Base view model of AbsBaseViewModelFragment: one observable value that the fragment observes.
 */
public abstract class AbsViewModel<DataType> extends AndroidViewModel {

    public AbsViewModel(@NonNull Application application) {
        super(application);
    }

    public abstract LiveData<DataType> getObservableData();
}
