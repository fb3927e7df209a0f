/*
 * Binds the extra-controls layout to five variables, four action values and an edit-mode flag, and
 * turns them into view visibilities. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock, then
 * updates only the views whose bits were set. An action of 0 hides its button and the layout
 * around it, while edit mode shows the add, close and remove controls and hides the back button.
 * The constructor maps 17 views, clears their tags and calls invalidateAll so the first pass sets
 * every view.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

/**
 * Not intended for direct usage
 * - Databinding library uses it
 */
public class FragmentExtraControlsBindingImpl extends FragmentExtraControlsBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; only the extra options button is found
     * this way, and it lands in slot 16.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.extra_options_button, 16);
    }
    // views
    private final android.widget.RelativeLayout mboundView10;
    /**
     * These containers stay private, and each is hidden together with one action button: slot 4
     * with action four, 7 with action three, 10 with action two and 13 with action one.
     */
    private final android.widget.RelativeLayout mboundView13;
    private final android.widget.RelativeLayout mboundView4;
    private final android.widget.RelativeLayout mboundView7;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects 17 views (slots 0 to 16) from root and hands the array to the private
     * constructor.
     */
    public FragmentExtraControlsBindingImpl(
            DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        17,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private FragmentExtraControlsBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            final Object[] bindings
    ) {
        // Slots go to the inherited fields in the order the parent constructor takes them, with
        // slot 0 as the root layout and slot 16 as the extra options button; the 0 argument
        // registers no observable fields.
        super(
                bindingComponent,
                root,
                0,
                (android.widget.ImageView) bindings[5],
                (android.widget.ImageView) bindings[14],
                (android.widget.ImageView) bindings[8],
                (android.widget.ImageView) bindings[11],
                (android.widget.ImageView) bindings[2],
                (AutoColorImageView) bindings[1],
                (CustomFontTextView) bindings[3],
                (AutoColorImageView) bindings[16],
                (android.widget.ImageButton) bindings[6],
                (android.widget.ImageButton) bindings[15],
                (android.widget.ImageButton) bindings[9],
                (android.widget.ImageButton) bindings[12],
                (android.widget.RelativeLayout) bindings[0]
        );
        // Tags are cleared on every view taken from the array, including the private containers
        // assigned below.
        this.actionFourButton.setTag(null);
        this.actionOneButton.setTag(null);
        this.actionThreeButton.setTag(null);
        this.actionTwoButton.setTag(null);
        this.addAction.setTag(null);
        this.backButton.setTag(null);
        this.closeEditMode.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.widget.RelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.removeActionFour.setTag(null);
        this.removeActionOne.setTag(null);
        this.removeActionThree.setTag(null);
        this.removeActionTwo.setTag(null);
        this.rootView.setTag(null);
        // setRootTag stores this binding on the root view, and invalidateAll then marks everything
        // dirty so the first executeBindings pass sets all visibilities.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits are 0x1 action two, 0x2 edit mode, 0x4 action three, 0x8 action one, 0x10
            // action four and 0x20 full refresh; every mask in executeBindings (0x21 to 0x30)
            // includes 0x20, so this recomputes each group.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, where the flags start at -1, until the first executeBindings
            // clears them, and true again after any setter runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes a value by id to its setter and returns false for any other id; the value must be
        // a non-null Integer or Boolean matching the id, because null fails when unboxed.
        boolean variableSet = true;
        if (4 == variableId) {
            setActionTwo((Integer) variable);
        } else if (7 == variableId) {
            setEditMode((Boolean) variable);
        } else if (3 == variableId) {
            setActionThree((Integer) variable);
        } else if (2 == variableId) {
            setActionOne((Integer) variable);
        } else if (1 == variableId) {
            setActionFour((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActionTwo(int ActionTwo) {
        // Each setter stores the value, sets its own dirty bit under the lock, notifies listeners
        // with the same id that setVariable uses, and schedules a rebind.
        this.mActionTwo = ActionTwo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setEditMode(boolean EditMode) {
        this.mEditMode = EditMode;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setActionThree(int ActionThree) {
        this.mActionThree = ActionThree;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setActionOne(int ActionOne) {
        this.mActionOne = ActionOne;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setActionFour(int ActionFour) {
        this.mActionFour = ActionFour;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed in one locked step; a setter that runs after this point sets
        // its bit again and triggers another pass, so no change is lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int actionTwo = mActionTwo;
        boolean editMode = mEditMode;
        int actionThree = mActionThree;
        int actionOne = mActionOne;
        int actionFour = mActionFour;
        // A visibility stays at 0 when its bit is clean, but it is applied only under the same
        // mask, so a clean view is never touched.
        int actionTwoVisibility = 0;
        int editModeVisibility = 0;
        int backButtonVisibility = 0;
        int actionThreeVisibility = 0;
        int actionOneVisibility = 0;
        int actionFourVisibility = 0;
        // an unset action (0) hides its button and slot
        if ((dirtyFlags & 0x21L) != 0) {
            boolean actionTwoEqualsInt0 = (actionTwo) == (0);
            if ((dirtyFlags & 0x21L) != 0) {
                if (actionTwoEqualsInt0) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }
            // Example: actionTwo = 0 gives 8 (View.GONE) for both the button and its container,
            // while any other value, negative included, gives 0 (View.VISIBLE).
            actionTwoVisibility = (actionTwoEqualsInt0) ? (8) : (0);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            if ((dirtyFlags & 0x22L) != 0) {
                if (editMode) {
                    dirtyFlags |= 40960L;
                } else {
                    dirtyFlags |= 20480L;
                }
            }
            // The back button and the edit controls are always opposite: editMode true gives back
            // button 8 and edit controls 0, and false gives the reverse.
            backButtonVisibility = (editMode) ? (8) : (0);
            editModeVisibility = (editMode) ? (0) : (8);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            boolean actionThreeEqualsInt0 = (actionThree) == (0);
            if ((dirtyFlags & 0x24L) != 0) {
                if (actionThreeEqualsInt0) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
            actionThreeVisibility = (actionThreeEqualsInt0) ? (8) : (0);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            boolean actionOneEqualsInt0 = (actionOne) == (0);
            if ((dirtyFlags & 0x28L) != 0) {
                if (actionOneEqualsInt0) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            actionOneVisibility = (actionOneEqualsInt0) ? (8) : (0);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            boolean actionFourEqualsInt0 = (actionFour) == (0);
            if ((dirtyFlags & 0x30L) != 0) {
                if (actionFourEqualsInt0) {
                    dirtyFlags |= 131072L;
                } else {
                    dirtyFlags |= 65536L;
                }
            }
            actionFourVisibility = (actionFourEqualsInt0) ? (8) : (0);
        }
        // Each group is applied only when its own bit or the full-refresh bit is set; for example,
        // setActionFour alone sets 0x10, so only this block runs.
        if ((dirtyFlags & 0x30L) != 0) {
            this.actionFourButton.setVisibility(actionFourVisibility);
            this.mboundView4.setVisibility(actionFourVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.actionOneButton.setVisibility(actionOneVisibility);
            this.mboundView13.setVisibility(actionOneVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.actionThreeButton.setVisibility(actionThreeVisibility);
            this.mboundView7.setVisibility(actionThreeVisibility);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.actionTwoButton.setVisibility(actionTwoVisibility);
            this.mboundView10.setVisibility(actionTwoVisibility);
        }
        // One edit-mode value drives add, close and all four remove controls, so they always show
        // or hide together.
        if ((dirtyFlags & 0x22L) != 0) {
            this.addAction.setVisibility(editModeVisibility);
            this.backButton.setVisibility(backButtonVisibility);
            this.closeEditMode.setVisibility(editModeVisibility);
            this.removeActionFour.setVisibility(editModeVisibility);
            this.removeActionOne.setVisibility(editModeVisibility);
            this.removeActionThree.setVisibility(editModeVisibility);
            this.removeActionTwo.setVisibility(editModeVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
