/*
 * Binds the home screen layout and drives one thing from data, a progress circle that is shown
 * while loading. setIsLoading stores the flag, sets bit 0x1 and requests a rebind. executeBindings
 * copies and clears the flags under the lock, then sets the circle visible or gone. The
 * constructor maps 11 views, passes ten of them to the parent fields and keeps the progress circle
 * private. It then calls invalidateAll so the first pass applies the current flag.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AccentColorFlatButton;
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.CustomColorTextView;
import brisarix.github.io.musicplayer.views.EmptyContentView;

/**
 * Not intended for direct usage
 *  - Databinding library uses it
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nine views are located by resource id into slots 2 to 10; slots 0 and 1, the scroll view and
     * the progress circle, are not in this table.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dashboard_control_fragment, 2);
        sViewsWithIds.put(R.id.trending_up_icon, 3);
        sViewsWithIds.put(R.id.see_all_button, 4);
        sViewsWithIds.put(R.id.top_tracks_recycler, 5);
        sViewsWithIds.put(R.id.empty_view, 6);
        sViewsWithIds.put(R.id.artist_icon, 7);
        sViewsWithIds.put(R.id.top_artist_label, 8);
        sViewsWithIds.put(R.id.top_artists_recycler, 9);
        sViewsWithIds.put(R.id.stats_fragment_container, 10);
    }
    // views
    private final com.hmomeni.progresscircula.ProgressCircula mboundView1;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills an array of 11 slots, indices 0 to 10, from root.
     */
    public FragmentHomeBindingImpl(
            DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        11,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private FragmentHomeBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            final Object[] bindings
    ) {
        // The ten slots go to the inherited fields in the parent constructor's order; slot 1 is
        // left out and kept below as a private field, and the 0 argument registers no observable
        // fields.
        super(
                bindingComponent,
                root,
                0,
                (AutoColorImageView) bindings[7],
                (NestedScrollView) bindings[0],
                (android.widget.FrameLayout) bindings[2],
                (EmptyContentView) bindings[6],
                (AccentColorFlatButton) bindings[4],
                (android.widget.FrameLayout) bindings[10],
                (CustomColorTextView) bindings[8],
                (RecyclerView) bindings[9],
                (RecyclerView) bindings[5],
                (AutoColorImageView) bindings[3]
        );
        // Only the scroll view and the progress circle have their tags cleared.
        this.content.setTag(null);
        this.mboundView1 = (com.hmomeni.progresscircula.ProgressCircula) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit and 0x1 the loading bit; mask 0x3 in executeBindings
            // covers both, so either one updates the circle.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first executeBindings clears the flags, and again after each
            // setIsLoading.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 8 is handled and any other id returns false; a null value fails when unboxed to
        // boolean.
        if (8 == variableId) {
            setIsLoading((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsLoading(boolean IsLoading) {
        // The field is written first and the bit is set under the lock, so the next
        // executeBindings reads the new value.
        this.mIsLoading = IsLoading;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are swapped to zero under the lock and mIsLoading is read afterwards, so a
        // setIsLoading that runs during the pass sets its bit again and forces another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isLoading = mIsLoading;
        int androidVisibilityBooleanTrueIntegerMboundView1AndroidVisibilityIsLoadingVISIBLE3GONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (isLoading) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // Example: isLoading true gives View.VISIBLE, while false gives View.GONE, so the
            // circle then takes no space in the layout.
            androidVisibilityBooleanTrueIntegerMboundView1AndroidVisibilityIsLoadingVISIBLE3GONE = ((isLoading) ? (View.VISIBLE) : (View.GONE));
        }
        // The mask matches the one above, so the computed value is applied only when it was
        // actually recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(androidVisibilityBooleanTrueIntegerMboundView1AndroidVisibilityIsLoadingVISIBLE3GONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
