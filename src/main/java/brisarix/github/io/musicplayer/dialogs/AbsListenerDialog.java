/*
 * Extends the base dialog with a listener of type T that the subclass supplies through
 * createListener. The listener is fetched in every onResume and cleared in onPause, so getListener
 * returns non-null only while the dialog is resumed. If the listener is missing and
 * requireListener is true, onResume throws, naming the parent fragment or the host activity.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

/**
 * Abstract class for DialogFragment with listener, use createListener()
 */
public abstract class AbsListenerDialog<T> extends AbsBaseDialog {

    private T mListener;
    private Class<T> clazz;


    /**
     * Allow subclass to define it's listener
     *
     * @return listener type T
     */
    protected abstract T createListener();


    /**
     * Allows subclass to determine what parent listener is needed
     */
    protected abstract Class<T> getListenerClass();


    public T getListener() {
        return mListener;
    }


    protected boolean requireListener() {
        return true;
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener class is stored here only so the error thrown in onResume can name the type
        // the host must implement.
        clazz = getListenerClass();
    }

    /**
     * Attempt to find listener
     */
    @CallSuper
    @Override
    public void onResume() {
        super.onResume();

        mListener = createListener();

        if (mListener == null && requireListener()) {
            String parentName;

            if (getParentFragment() == null) {
                parentName = getActivity() != null ? getActivity().getClass().getSimpleName() : "Host activity";
            } else {
                parentName = getParentFragment().getClass().getSimpleName();
            }

            // The message names the parent fragment when there is one, otherwise the activity.
            // "Host activity" is used when neither is available.
            throw new RuntimeException(parentName + " must implement " + clazz.getSimpleName());
        }
    }


    @CallSuper
    @Override
    protected void releaseResources() {
        if (mListener != null) {
            mListener = null;
        }

        if (clazz != null) {
            clazz = null;
        }
    }

    /**
     * Nil listener's data
     */
    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        if (mListener != null) {
            mListener = null;
        }
    }
}
