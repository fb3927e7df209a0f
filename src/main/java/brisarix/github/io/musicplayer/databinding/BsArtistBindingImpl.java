/*
 * Implements the bs_artist binding. It collects eleven bound views into an array, hands them to
 * the parent constructor, and writes the Artist's name and a formatted song count into the title
 * and subtitle. mDirtyFlags records what changed: setArtist sets bit 0 and invalidateAll sets bit
 * 1, each followed by a rebind request. executeBindings then takes and clears the flags under the
 * same lock before touching views, so a change made during a pass is kept for the next one.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import brisarix.github.io.musicplayer.R;

public class BsArtistBindingImpl extends BsArtistBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 10 come from ids. Slots 0 to 2 (root, title, subtitle) are found through
        // their tags, and the RecyclerView sits last at 10.
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.square_container, 4);
        sViewsWithIds.put(R.id.thumbnail, 5);
        sViewsWithIds.put(R.id.play_now_button, 6);
        sViewsWithIds.put(R.id.shuffle_button, 7);
        sViewsWithIds.put(R.id.add_to_queue_button, 8);
        sViewsWithIds.put(R.id.add_to_playlist_button, 9);
        sViewsWithIds.put(R.id.recycler, 10);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public BsArtistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length, one more than the highest index, 10, used for the recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BsArtistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (brisarix.github.io.musicplayer.views.ShortcutAccentTintImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (brisarix.github.io.musicplayer.views.CircleCardView) bindings[4]
            , (brisarix.github.io.musicplayer.views.CustomFontTextView) bindings[2]
            , (brisarix.github.io.musicplayer.views.RoundedImageView) bindings[5]
            , (brisarix.github.io.musicplayer.views.CustomColorTextView) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // These three views were located by their tags. Clearing the tags after lookup leaves them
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
                // Assigns rather than ORs. Bit 1 alone forces a full rebind, so a pending artist
                // bit need not survive.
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
        // 6 is the same id setArtist passes to notifyPropertyChanged. Any other id leaves the
        // binding unchanged and returns false.
        if (6 == variableId) {
            setArtist((brisarix.github.io.musicplayer.model.Artist) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArtist(@Nullable brisarix.github.io.musicplayer.model.Artist Artist) {
        this.mArtist = Artist;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
            // Example: after construction the flags are 0x2. A later setArtist makes them 0x3, and
            // this pass reads 0x3 and resets them to 0.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String artistNumberOfTracks = null;
        java.lang.String stringFormatSubtitleResourcesGetStringRString = null;
        java.lang.String artistName = null;
        java.lang.String subtitleResourcesGetString = null;
        brisarix.github.io.musicplayer.model.Artist artist = mArtist;

        // Either bit triggers a full refresh. The format string is read from the subtitle view's
        // resources on every such pass, even when artist is null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (artist != null) {
                    // read artist.getNumberOfTracks()
                    artistNumberOfTracks = artist.getNumberOfTracks();
                    // read artist.getName()
                    artistName = artist.getName();
                }


                // read subtitle.getResources().getString(R.string.number_of_songs)
                subtitleResourcesGetString = subtitle.getResources().getString(R.string.number_of_songs);


                // read String.format(subtitle.getResources().getString(R.string.number_of_songs), artist.getNumberOfTracks())
                stringFormatSubtitleResourcesGetStringRString = java.lang.String.format(subtitleResourcesGetString, artistNumberOfTracks);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: with a format string containing one %s and a track count of "12", the
            // subtitle shows that string with 12 substituted.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, stringFormatSubtitleResourcesGetStringRString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, artistName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): artist
        flag 1 (0x2L): null
    flag mapping end*/
}
