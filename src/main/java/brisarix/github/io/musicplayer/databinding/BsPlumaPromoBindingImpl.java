/*
 * Binds the bs_pluma_promo layout to its three id-bearing views. It keeps the timerEnabled
 * variable and the usual dirty-flag bookkeeping. Because no expression reads the variable,
 * setTimerEnabled only stores it and schedules a pass, and executeBindings just resets the flags.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import brisarix.github.io.musicplayer.R;

/**
 * Binding for bs_pluma_promo; its timerEnabled variable feeds no expression, so a pass only clears
 * the dirty flags.
 */
public class BsPlumaPromoBindingImpl extends BsPlumaPromoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its slot in the bindings array; slot 0 is the root, and these three
        // fill slots 1 to 3.
        sViewsWithIds.put(R.id.apple_button, 1);
        sViewsWithIds.put(R.id.cancel_button, 2);
        sViewsWithIds.put(R.id.ok_button, 3);
    }
    @NonNull
    private final android.view.View mboundView0;

    public BsPlumaPromoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BsPlumaPromoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which is why onFieldChange never has anything to react to.
        super(bindingComponent, root, 0
            , (brisarix.github.io.musicplayer.views.AutoColorImageView) bindings[1]
            , (brisarix.github.io.musicplayer.views.CustomColorTextView) bindings[2]
            , (brisarix.github.io.musicplayer.views.AccentColorTextView) bindings[3]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending timerEnabled bit is replaced by the
                // full-rebind bit; a pass still follows because the value is nonzero.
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
            // The Object is unboxed to boolean, so a null argument throws NullPointerException and
            // a non-Boolean throws ClassCastException.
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
            // Sets bit 0, recorded in the flag map below, under the same lock that
            // hasPendingBindings and executeBindings use.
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
        synchronized(this) {
            // Nothing reads mTimerEnabled here, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timerEnabled
        flag 1 (0x2L): null
    flag mapping end*/
}
