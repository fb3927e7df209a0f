/*
 * Fragment base that connects a view model and an observer, both made by the subclass. The view
 * model is created in onCreate from the host activity. The observer is registered on the view
 * model's observable data when initDataSource runs.
 */
package brisarix.github.io.musicplayer.fragments;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import brisarix.github.io.musicplayer.architecture_components.AbsViewModel;
import brisarix.github.io.musicplayer.util.Logger;

public abstract class AbsBaseViewModelFragment<DataType,
        FragmentViewModel extends AbsViewModel<DataType>> extends AbsBaseFragment {

    private FragmentViewModel mViewModel;

    /**
     * Created once when the fragment object is constructed, so the same instance is reused on
     * every registration.
     */
    private final Observer<DataType> mObserver = onCreateDataObserver();

    @Override
    protected void initDataSource(FragmentActivity activity, Bundle savedInstanceState) {
        Logger.d(getLogTag(), "mViewModel.getObservableData().hasObservers()=" + mViewModel.getObservableData().hasObservers());
        // Removing first means repeated calls, such as after the view is recreated, leave a single
        // registration of this observer.
        mViewModel.getObservableData().removeObserver(mObserver);
        mViewModel.getObservableData().observe(this, mObserver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getActivity()) {
            mViewModel = onCreateViewModel(getActivity());
        }
    }

    protected abstract FragmentViewModel onCreateViewModel(FragmentActivity activity);

    protected abstract Observer<DataType> onCreateDataObserver();
}
