/*
 * Gives the rounded bottom sheet a listener of type T that is fetched again on each resume and
 * dropped on each pause, so it is held only while the fragment is resumed. onCreate caches the
 * listener class, which onResume uses only to name the missing interface in its error. The base
 * class calls releaseResources from onDestroyView, and that clears both fields.
 */
package brisarix.github.io.musicplayer.kotlin.fragments

import android.os.Bundle

import androidx.annotation.CallSuper

abstract class AbsBottomSheetListenerFragment<T> : AbsRoundedBottomSheetDialogFragment() {

    private var mListener: T? = null
    private var clazz: Class<T>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clazz = getListenerClass()
    }

    override fun onResume() {
        super.onResume()
        // requireListener is not open and returns true, so a null result from createListener
        // always throws here. The message names the parent fragment, else the activity, else a
        // fixed placeholder.
        if (requireListener()) {
            mListener = createListener()
            if (mListener == null)
                throw RuntimeException(
                    "${
                        when {
                            parentFragment != null -> parentFragment!!.javaClass.simpleName
                            activity != null -> activity!!.javaClass.simpleName
                            else -> "Host activity"
                        }
                    } must implement ${clazz?.simpleName}"
                )
        }
    }

    override fun onPause() {
        super.onPause()
        mListener?.let { mListener = null }
    }


    @CallSuper
    override fun releaseResources() {
        if (mListener != null)
            mListener = null

        if (clazz != null)
            clazz = null
    }

    fun getListener(): T? = mListener
    protected abstract fun createListener(): T?
    protected abstract fun getListenerClass(): Class<T>
    protected fun requireListener(): Boolean = true
}
