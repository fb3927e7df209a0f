/*
 * Binds a stats screen's data to its views. Six setters store playback stats, library stats, two
 * loading flags and two colours, and each marks its own bit in a shared dirty mask. The base class
 * later runs executeBindings, which copies and clears that mask and updates only the views whose
 * inputs changed. Playback and library figures become strings, with "0" when the stats object is
 * null. The loading flags switch overlay and progress views between VISIBLE and GONE, and the two
 * colours repaint eight card backgrounds and eight overlays. The constructor maps all 45 views
 * once and calls invalidateAll, so the first pass binds everything.
 */
package brisarix.github.io.musicplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.hmomeni.progresscircula.ProgressCircula;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.home.LibraryStats;
import brisarix.github.io.musicplayer.home.LibraryStatsBindingAdapter;
import brisarix.github.io.musicplayer.home.PlaybackStats;
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.CustomColorTextView;
import brisarix.github.io.musicplayer.views.HeaderImageView;

public class FragmentStatsBindingImpl extends FragmentStatsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expressions get fixed slots 33 to 44 of the bindings array,
        // after the root at 0 and the expression-bound views at 1 to 32. The private constructor
        // reads the superclass fields from these slots, so any change here must match the indices
        // used there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playback_stats_icon, 33);
        sViewsWithIds.put(R.id.refresh_playback_stats, 34);
        sViewsWithIds.put(R.id.tracks_played_stats_container, 35);
        sViewsWithIds.put(R.id.time_stats_container, 36);
        sViewsWithIds.put(R.id.lifetime_tracks_stats_container, 37);
        sViewsWithIds.put(R.id.lifetime_stats_container, 38);
        sViewsWithIds.put(R.id.chart_icon, 39);
        sViewsWithIds.put(R.id.refresh_library_stats, 40);
        sViewsWithIds.put(R.id.tracks_stats_container, 41);
        sViewsWithIds.put(R.id.albums_stats_container, 42);
        sViewsWithIds.put(R.id.artists_stats_container, 43);
        sViewsWithIds.put(R.id.genre_stats_container, 44);
    }
    /**
     * Expression-bound views, named by their slot in the bindings array: cards at 1, 5, 9 … 29
     * take the shape colour; text views at 2, 6 … 30 show the figures; plain views at 3, 7 … 31
     * take the overlay colour; ProgressCircula views sit at 4, 8 … 32.
     */
    private final RelativeLayout mboundView1;
    private final CustomColorTextView mboundView10;
    private final android.view.View mboundView11;
    private final ProgressCircula mboundView12;
    private final RelativeLayout mboundView13;
    private final CustomColorTextView mboundView14;
    private final android.view.View mboundView15;
    private final ProgressCircula mboundView16;
    private final RelativeLayout mboundView17;
    private final CustomColorTextView mboundView18;
    private final android.view.View mboundView19;
    private final CustomColorTextView mboundView2;
    private final ProgressCircula mboundView20;
    private final RelativeLayout mboundView21;
    private final CustomColorTextView mboundView22;
    private final android.view.View mboundView23;
    private final ProgressCircula mboundView24;
    private final RelativeLayout mboundView25;
    private final CustomColorTextView mboundView26;
    private final android.view.View mboundView27;
    private final ProgressCircula mboundView28;
    private final RelativeLayout mboundView29;
    private final android.view.View mboundView3;
    private final CustomColorTextView mboundView30;
    private final android.view.View mboundView31;
    private final ProgressCircula mboundView32;
    private final ProgressCircula mboundView4;
    private final RelativeLayout mboundView5;
    private final CustomColorTextView mboundView6;
    private final android.view.View mboundView7;
    private final ProgressCircula mboundView8;
    private final RelativeLayout mboundView9;

    public FragmentStatsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns a 45-slot array covering indices 0 to 44,
        // which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private FragmentStatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observable fields. The remaining arguments fill the superclass's view
        // fields from the id-only slots and from slot 0, the NestedScrollView root.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[42]
            , (LinearLayout) bindings[43]
            , (AutoColorImageView) bindings[39]
            , (NestedScrollView) bindings[0]
            , (LinearLayout) bindings[44]
            , (LinearLayout) bindings[38]
            , (LinearLayout) bindings[37]
            , (AutoColorImageView) bindings[33]
            , (HeaderImageView) bindings[40]
            , (HeaderImageView) bindings[34]
            , (LinearLayout) bindings[36]
            , (LinearLayout) bindings[35]
            , (LinearLayout) bindings[41]
            );
        // Each bound view's tag is cleared once it has been taken from the array, starting with
        // the root held in content.
        this.content.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (CustomColorTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (ProgressCircula) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (RelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (CustomColorTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (ProgressCircula) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (RelativeLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (CustomColorTextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.view.View) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (CustomColorTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (ProgressCircula) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (RelativeLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (CustomColorTextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.view.View) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (ProgressCircula) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (RelativeLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (CustomColorTextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.view.View) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (ProgressCircula) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (RelativeLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (CustomColorTextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.view.View) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (ProgressCircula) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView4 = (ProgressCircula) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (CustomColorTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ProgressCircula) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        // invalidateAll comes after every view field is assigned, because the binding pass it
        // requests writes to all of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit, and every block in executeBindings tests a mask
                // that includes it, so one call rebinds all views. Plain assignment replaces any
                // bits already pending instead of OR-ing into them.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including 0x40, so this stays true from a setter call until
            // executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by the generated variable id, the same id each setter passes to
     * notifyPropertyChanged; unknown ids return false and change nothing. The casts unbox, so a
     * null or wrongly typed value for the boolean or int variables throws instead of being
     * ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setPlaybackStats((PlaybackStats) variable);
        }
        else if (9 == variableId) {
            setIsLoadingLibraryStats((boolean) variable);
        }
        else if (11 == variableId) {
            setLibStats((LibraryStats) variable);
        }
        else if (14 == variableId) {
            setShapeBGColor((int) variable);
        }
        else if (12 == variableId) {
            setOverlayColor((int) variable);
        }
        else if (10 == variableId) {
            setIsLoadingPlaybackStats((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, OR its own bit into the mask under the
     * lock, notify listeners for that id, then ask for a rebind. The bits are 0x1 playback stats,
     * 0x2 library loading, 0x4 library stats, 0x8 shape colour, 0x10 overlay colour and 0x20
     * playback loading.
     */
    @Override
    public void setPlaybackStats(@Nullable PlaybackStats PlaybackStats) {
        // Null is accepted and shows as zeros on the next pass.
        this.mPlaybackStats = PlaybackStats;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setIsLoadingLibraryStats(boolean IsLoadingLibraryStats) {
        this.mIsLoadingLibraryStats = IsLoadingLibraryStats;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setLibStats(@Nullable LibraryStats LibStats) {
        // A null value makes every library count read "0".
        this.mLibStats = LibStats;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setShapeBGColor(int ShapeBGColor) {
        this.mShapeBGColor = ShapeBGColor;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setOverlayColor(int OverlayColor) {
        this.mOverlayColor = OverlayColor;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setIsLoadingPlaybackStats(boolean IsLoadingPlaybackStats) {
        this.mIsLoadingPlaybackStats = IsLoadingPlaybackStats;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A setter that runs while this pass applies views sets
        // its bit in the fresh mask, so the next pass picks it up.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The rest of the pass works only from these local copies.
        brisarix.github.io.musicplayer.home.PlaybackStats playbackStats = mPlaybackStats;
        boolean isLoadingLibraryStats = mIsLoadingLibraryStats;
        brisarix.github.io.musicplayer.home.LibraryStats libStats = mLibStats;
        int shapeBGColor = mShapeBGColor;
        int overlayColor = mOverlayColor;
        boolean isLoadingPlaybackStats = mIsLoadingPlaybackStats;

        // These are defaults for skipped blocks. Each view write below is guarded by the same mask
        // as the block that fills its value, so a default is never written to a view.
        int isLoadingLibraryStatsViewINVISIBLEViewGONE = 0;
        int isLoadingPlaybackStatsViewINVISIBLEViewGONE = 0;
        boolean playbackStatsNull = false;
        java.lang.String libStatsArtistsCount = null;
        java.lang.String libStatsGenresCount = null;
        java.lang.String libStatsTracksCount = null;
        java.lang.String libStatsAlbumsCount = null;
        int playbackStatsTracksPlayedLastWeek = 0;
        java.lang.String playbackStatsTracksPlayedLastWeekAndroidStringValueOf = null;
        java.lang.String playbackStatsWeekDurationPlayedAndroidStringValueOf = null;
        int playbackStatsLifetimeTracksCount = 0;
        java.lang.String playbackStatsLifetimeTracksCountAndroidStringValueOf = null;
        java.lang.String playbackStatsLifetimeDurationPlayedAndroidStringValueOf = null;
        java.lang.String playbackStatsWeekDurationPlayed = null;
        java.lang.String playbackStatsLifetimeDurationPlayed = null;

        // Runs when playbackStats changed or on a full refresh. Counts stay 0 for a null object,
        // so the text reads "0"; for example, stats with 12 tracks last week give "12" for
        // mboundView2.
        if ((dirtyFlags & 0x41L) != 0) {

                if (playbackStats != null) {
                    // read playbackStats.lifetimeTracksCount
                    playbackStatsLifetimeTracksCount = playbackStats.getLifetimeTracksCount();
                    // read playbackStats.tracksPlayedLastWeek
                    playbackStatsTracksPlayedLastWeek = playbackStats.getTracksPlayedLastWeek();
                }
            playbackStatsNull = (playbackStats) == (null);
            // only read the formatted durations when there are stats to read them from
            if((dirtyFlags & 0x41L) != 0) {
                if(playbackStatsNull) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        // 0x800 enables the week-duration block and 0x2000 the lifetime one. These
                        // bits exist only in the local copy and are never stored back into
                        // mDirtyFlags.
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }


                // read String.valueOf(playbackStatsLifetimeTracksCount)
                playbackStatsLifetimeTracksCountAndroidStringValueOf = java.lang.String.valueOf(playbackStatsLifetimeTracksCount);
                // read String.valueOf(playbackStatsTracksPlayedLastWeek)
                playbackStatsTracksPlayedLastWeekAndroidStringValueOf = java.lang.String.valueOf(playbackStatsTracksPlayedLastWeek);
        }
        // The library loading flag gives VISIBLE when true and GONE when false; GONE also takes
        // the views out of the layout.
        if ((dirtyFlags & 0x42L) != 0) {

                if (isLoadingLibraryStats) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }


                // read isLoadingLibraryStats ? View.VISIBLE : View.GONE
                isLoadingLibraryStatsViewINVISIBLEViewGONE = (isLoadingLibraryStats) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x44L) != 0) {

                // Each count is turned into text with String.valueOf. A null stats object writes
                // "0" into all four texts rather than leaving the previous values.
                if (libStats != null) {
                    // read libStats.artistsCount
                    libStatsArtistsCount = java.lang.String.valueOf(libStats.getArtistsCount());
                    // read libStats.genresCount
                    libStatsGenresCount = java.lang.String.valueOf(libStats.getGenresCount());
                    // read libStats.tracksCount
                    libStatsTracksCount = java.lang.String.valueOf(libStats.getTracksCount());
                    // read libStats.albumsCount
                    libStatsAlbumsCount = java.lang.String.valueOf(libStats.getAlbumsCount());
                }
                else {
                    libStatsArtistsCount = java.lang.String.valueOf(0);
                    libStatsGenresCount = java.lang.String.valueOf(0);
                    libStatsTracksCount = java.lang.String.valueOf(0);
                    libStatsAlbumsCount = java.lang.String.valueOf(0);
                }
        }
        // Same mapping as the library flag, applied to the playback spinners and overlays.
        if ((dirtyFlags & 0x60L) != 0) {

                if (isLoadingPlaybackStats) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }


                // read isLoadingPlaybackStats ? View.VISIBLE : View.GONE
                isLoadingPlaybackStatsViewINVISIBLEViewGONE = (isLoadingPlaybackStats) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Runs only when this pass found non-null stats. If the formatter returns null,
        // String.valueOf turns it into the text "null".
        if ((dirtyFlags & 0x800L) != 0) {


                // read String.valueOf(playbackStats.getFormattedWeekDurationPlayed())
                playbackStatsWeekDurationPlayed = (playbackStats != null) ? (playbackStats.getFormattedWeekDurationPlayed()) : null;


                // read String.valueOf(playbackStatsWeekDurationPlayed)
                playbackStatsWeekDurationPlayedAndroidStringValueOf = java.lang.String.valueOf(playbackStatsWeekDurationPlayed);
        }
        if ((dirtyFlags & 0x2000L) != 0) {


                // read String.valueOf(playbackStats.getFormattedLifetimeDurationPlayed())
                playbackStatsLifetimeDurationPlayed = (playbackStats != null) ? (playbackStats.getFormattedLifetimeDurationPlayed()) : null;


                // read String.valueOf(playbackStatsLifetimeDurationPlayed)
                playbackStatsLifetimeDurationPlayedAndroidStringValueOf = java.lang.String.valueOf(playbackStatsLifetimeDurationPlayed);
        }
        // Final choice for both duration texts: a null object forces "0", otherwise the strings
        // built above are kept. Because 0x800 and 0x2000 are set only inside a 0x41 block, this
        // block runs whenever they did.
        if ((dirtyFlags & 0x41L) != 0) {

                // read (playbackStats) == (null) ? String.valueOf(0) : String.valueOf(playbackStatsWeekDurationPlayed)
                playbackStatsWeekDurationPlayedAndroidStringValueOf = ((playbackStatsNull) ? (java.lang.String.valueOf(0)) : (playbackStatsWeekDurationPlayedAndroidStringValueOf));
                // read (playbackStats) == (null) ? String.valueOf(0) : String.valueOf(playbackStatsLifetimeDurationPlayed)
                playbackStatsLifetimeDurationPlayedAndroidStringValueOf = ((playbackStatsNull) ? (java.lang.String.valueOf(0)) : (playbackStatsLifetimeDurationPlayedAndroidStringValueOf));
        }
        // Mask 0x48 means the shape colour changed or a full refresh is pending. The colour goes
        // to the eight card containers at slots 1, 5 … 29 through the app's adapter.
        if ((dirtyFlags & 0x48L) != 0) {

            LibraryStatsBindingAdapter.setBGColor(this.mboundView1, shapeBGColor);
                LibraryStatsBindingAdapter.setBGColor(this.mboundView13, shapeBGColor);
                LibraryStatsBindingAdapter.setBGColor(this.mboundView17, shapeBGColor);
                LibraryStatsBindingAdapter.setBGColor(this.mboundView21, shapeBGColor);
                LibraryStatsBindingAdapter.setBGColor(this.mboundView25, shapeBGColor);
                LibraryStatsBindingAdapter.setBGColor(this.mboundView29, shapeBGColor);
                LibraryStatsBindingAdapter.setBGColor(this.mboundView5, shapeBGColor);
                LibraryStatsBindingAdapter.setBGColor(this.mboundView9, shapeBGColor);
        }
        // Writes the four playback texts: slot 2 is tracks last week, 6 the week duration, 10
        // lifetime tracks and 14 the lifetime duration.
        if ((dirtyFlags & 0x41L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView10, playbackStatsLifetimeTracksCountAndroidStringValueOf);
                TextViewBindingAdapter.setText(this.mboundView14, playbackStatsLifetimeDurationPlayedAndroidStringValueOf);
                TextViewBindingAdapter.setText(this.mboundView2, playbackStatsTracksPlayedLastWeekAndroidStringValueOf);
                TextViewBindingAdapter.setText(this.mboundView6, playbackStatsWeekDurationPlayedAndroidStringValueOf);
        }
        // The overlay colour is wrapped as a drawable and set as the background of the eight plain
        // views. For example, calling only setOverlayColor sets 0x10, and this is the only block
        // that passes.
        if ((dirtyFlags & 0x50L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView11, Converters.convertColorToDrawable(overlayColor));
                ViewBindingAdapter.setBackground(this.mboundView15, Converters.convertColorToDrawable(overlayColor));
                ViewBindingAdapter.setBackground(this.mboundView19, Converters.convertColorToDrawable(overlayColor));
                ViewBindingAdapter.setBackground(this.mboundView23, Converters.convertColorToDrawable(overlayColor));
                ViewBindingAdapter.setBackground(this.mboundView27, Converters.convertColorToDrawable(overlayColor));
                ViewBindingAdapter.setBackground(this.mboundView3, Converters.convertColorToDrawable(overlayColor));
                ViewBindingAdapter.setBackground(this.mboundView31, Converters.convertColorToDrawable(overlayColor));
                ViewBindingAdapter.setBackground(this.mboundView7, Converters.convertColorToDrawable(overlayColor));
        }
        // Playback loading toggles the first four overlay and spinner pairs (3/4, 7/8, 11/12,
        // 15/16) together.
        if ((dirtyFlags & 0x60L) != 0) {

            this.mboundView11.setVisibility(isLoadingPlaybackStatsViewINVISIBLEViewGONE);
                this.mboundView12.setVisibility(isLoadingPlaybackStatsViewINVISIBLEViewGONE);
                this.mboundView15.setVisibility(isLoadingPlaybackStatsViewINVISIBLEViewGONE);
                this.mboundView16.setVisibility(isLoadingPlaybackStatsViewINVISIBLEViewGONE);
                this.mboundView3.setVisibility(isLoadingPlaybackStatsViewINVISIBLEViewGONE);
                this.mboundView4.setVisibility(isLoadingPlaybackStatsViewINVISIBLEViewGONE);
                this.mboundView7.setVisibility(isLoadingPlaybackStatsViewINVISIBLEViewGONE);
                this.mboundView8.setVisibility(isLoadingPlaybackStatsViewINVISIBLEViewGONE);
        }
        // Library counts go to slot 18 for tracks, 22 for albums, 26 for artists and 30 for
        // genres.
        if ((dirtyFlags & 0x44L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView18, libStatsTracksCount);
                TextViewBindingAdapter.setText(this.mboundView22, libStatsAlbumsCount);
                TextViewBindingAdapter.setText(this.mboundView26, libStatsArtistsCount);
                TextViewBindingAdapter.setText(this.mboundView30, libStatsGenresCount);
        }
        // Library loading toggles the last four pairs, 19/20 through 31/32.
        if ((dirtyFlags & 0x42L) != 0) {

            this.mboundView19.setVisibility(isLoadingLibraryStatsViewINVISIBLEViewGONE);
                this.mboundView20.setVisibility(isLoadingLibraryStatsViewINVISIBLEViewGONE);
                this.mboundView23.setVisibility(isLoadingLibraryStatsViewINVISIBLEViewGONE);
                this.mboundView24.setVisibility(isLoadingLibraryStatsViewINVISIBLEViewGONE);
                this.mboundView27.setVisibility(isLoadingLibraryStatsViewINVISIBLEViewGONE);
                this.mboundView28.setVisibility(isLoadingLibraryStatsViewINVISIBLEViewGONE);
                this.mboundView31.setVisibility(isLoadingLibraryStatsViewINVISIBLEViewGONE);
                this.mboundView32.setVisibility(isLoadingLibraryStatsViewINVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * No observable fields are registered with the base class, so there is no field change to
     * react to and false is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
