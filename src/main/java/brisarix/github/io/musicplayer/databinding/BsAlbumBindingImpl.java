/*
 * Implements the bs_album binding. It collects the layout's ten bound views into an array, hands
 * them to the parent constructor, and copies the Album's title and artist into the two text views.
 * Changes are tracked in mDirtyFlags: setAlbum and invalidateAll set bits and request a rebind,
 * and executeBindings later reads and clears the bits before writing text. Both sides lock on
 * this, so a change made while bindings run is kept for the next pass.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import brisarix.github.io.musicplayer.R;

public class BsAlbumBindingImpl extends BsAlbumBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view that has an id to its slot in the bindings array. Slots 0 to 2 (root,
        // title, subtitle) are not listed and are located through their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.thumbnail_container, 4);
        sViewsWithIds.put(R.id.thumbnail, 5);
        sViewsWithIds.put(R.id.play_now_button, 6);
        sViewsWithIds.put(R.id.shuffle_button, 7);
        sViewsWithIds.put(R.id.add_to_queue_button, 8);
        sViewsWithIds.put(R.id.add_to_playlist_button, 9);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public BsAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array length: slots 0 to 9, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BsAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (brisarix.github.io.musicplayer.views.ShortcutAccentTintImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (brisarix.github.io.musicplayer.views.CustomFontTextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (brisarix.github.io.musicplayer.views.SquareCardView) bindings[4]
            , (brisarix.github.io.musicplayer.views.CustomColorTextView) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // These three views were found by their tags. Clearing the tags after lookup leaves them
        // as ordinary views.
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 1 alone already forces every binding to run, so a
                // pending album bit need not be kept.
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
        // 5 is the same id setAlbum passes to notifyPropertyChanged. Any other id is ignored and
        // false is returned.
        if (5 == variableId) {
            setAlbum((brisarix.github.io.musicplayer.model.Album) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlbum(@Nullable brisarix.github.io.musicplayer.model.Album Album) {
        this.mAlbum = Album;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Example: after construction the flags are 0x2. A later setAlbum makes them 0x3, and
            // this pass reads 0x3 and leaves 0.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String albumTitle = null;
        java.lang.String albumArtist = null;
        brisarix.github.io.musicplayer.model.Album album = mAlbum;

        // 0x3 covers both the album bit and the invalidate-all bit. A null album leaves both
        // strings null, so both views receive null text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (album != null) {
                    // read album.title
                    albumTitle = album.title;
                    // read album.artist
                    albumArtist = album.artist;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, albumArtist);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, albumTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): album
        flag 1 (0x2L): null
    flag mapping end*/
}
