/*
 * Binds the bs_sleep_timer layout to five id-bearing views. setTimerEnabled stores the flag, marks
 * it dirty and requests a pass. executeBindings then derives the cancel and ok visibilities and
 * the seek bar's enabled state from that one boolean. invalidateAll in the constructor makes the
 * first pass apply these even if the variable is never set, using the field's default of false.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import brisarix.github.io.musicplayer.R;

/**
 * Binding for bs_sleep_timer: a set timer shows cancel, hides ok and locks the seek bar.
 */
public class BsSleepTimerBindingImpl extends BsSleepTimerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cancel_button, 1);
        sViewsWithIds.put(R.id.ok_button, 2);
        sViewsWithIds.put(R.id.seekbar, 3);
        sViewsWithIds.put(R.id.timer_icon, 4);
        sViewsWithIds.put(R.id.timer_value, 5);
    }
    @NonNull
    private final android.view.View mboundView0;

    public BsSleepTimerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at index 0 plus the five views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BsSleepTimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers in sViewsWithIds, so reordering either side hands the
        // wrong view to the superclass fields.
        super(bindingComponent, root, 0
            , (brisarix.github.io.musicplayer.views.CustomColorTextView) bindings[1]
            , (brisarix.github.io.musicplayer.views.AccentColorTextView) bindings[2]
            , (brisarix.github.io.musicplayer.views.AutoColorSeekBar) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (brisarix.github.io.musicplayer.views.CustomFontTextView) bindings[5]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (brisarix.github.io.musicplayer.BR.timerEnabled == variableId) {
            setTimerEnabled((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimerEnabled(boolean TimerEnabled) {
        this.mTimerEnabled = TimerEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(brisarix.github.io.musicplayer.BR.timerEnabled);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setTimerEnabled that lands after
        // this point sets a bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the lock is released, so the pass uses whatever value is current when it
        // runs.
        boolean timerEnabled = mTimerEnabled;
        int timerEnabledViewVISIBLEViewGONE = 0;
        int timerEnabledViewGONEViewVISIBLE = 0;

        // Mask 0x3 covers both the timerEnabled bit and the full-rebind bit, so either one
        // recomputes the visibilities.
        if ((dirtyFlags & 0x3L) != 0) {
                // read timerEnabled ? View.VISIBLE : View.GONE
                timerEnabledViewVISIBLEViewGONE = (timerEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read timerEnabled ? View.GONE : View.VISIBLE
                timerEnabledViewGONEViewVISIBLE = (timerEnabled) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // With timerEnabled true, cancel becomes VISIBLE, ok becomes GONE and the seek bar is
        // disabled; with false, each of the three is reversed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.cancelButton.setVisibility(timerEnabledViewVISIBLEViewGONE);
            this.okButton.setVisibility(timerEnabledViewGONEViewVISIBLE);
            this.seekbar.setEnabled(!timerEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timerEnabled
        flag 1 (0x2L): null
    flag mapping end*/
}
