/*
 * Concrete data binding for the dashboard layout, which has no variables and no observed fields,
 * so running its bindings only clears its dirty flag. mapBindings fills an eight-slot array from
 * the layout, using sViewsWithIds to place each view that has an id. The constructor then casts
 * each slot to the type the parent class expects.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import brisarix.github.io.musicplayer.R;

public class FragmentDashboardBindingImpl extends FragmentDashboardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, with slot 0 left for the root. For
        // example, duration_total is put at 5, so it arrives as bindings[5] and is cast to
        // CustomFontTextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail, 1);
        sViewsWithIds.put(R.id.infoContainer, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.sub_title, 4);
        sViewsWithIds.put(R.id.duration_total, 5);
        sViewsWithIds.put(R.id.play_now_button, 6);
        sViewsWithIds.put(R.id.skip_next_button, 7);
    }

    public FragmentDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root in slot 0 plus the seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (brisarix.github.io.musicplayer.views.CustomFontTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (brisarix.github.io.musicplayer.views.ShortcutAccentImageView) bindings[6]
            , (brisarix.github.io.musicplayer.views.ShortcutAccentTintImageView) bindings[7]
            , (brisarix.github.io.musicplayer.views.CustomFontTextView) bindings[4]
            , (brisarix.github.io.musicplayer.views.RoundedImageView) bindings[1]
            , (brisarix.github.io.musicplayer.views.CustomColorTextView) bindings[3]
            );
        // The tag on the root content view is cleared before setRootTag associates this binding
        // with root.
        this.content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending; hasPendingBindings reports it until
                // executeBindings resets it to 0.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
