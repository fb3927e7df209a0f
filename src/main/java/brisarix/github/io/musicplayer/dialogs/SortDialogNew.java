/*
 * Lets the user pick a sort column and direction for one of several list screens, named by an
 * integer view type passed in through the fragment arguments. onCreate reads the type and loads
 * the localized option labels; initUI then filters those labels for the type, preselects the
 * column and direction read back from AppSetting, and wires the two buttons. On OK,
 * generateSortSetting maps the chosen label back to a column name, stores it with the direction
 * where the view type has settings, may force the repository to reload, notifies the listener, and
 * dismisses. The labels link spinner entries to column names, so onCreate must load them before
 * initUI runs.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.interfaces.SortSelectionListener;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.Logger;

public class SortDialogNew extends AbsListenerDialog<SortSelectionListener>
                           implements
                           View.OnClickListener {

    private static final String KEY_VIEW_TYPE = "KEY_VIEW_TYPE";

    private static final String TAG = "SortDialogNew";

    /**
     * View-type codes given to newInstance; the same value chooses which options are shown and
     * which AppSetting entries are read and written, and is handed back unchanged to the listener.
     */
    public static final int SORT_NONE = 0;
    public static final int VIEW_ALBUM_TRACKS = 92;
    public static final int VIEW_ARTISTS = 93;
    public static final int VIEW_ALBUMS = 94;
    public static final int VIEW_PLAYLISTS = 95;
    public static final int VIEW_PLAYLIST = 96;
    public static final int VIEW_ALBUM = 97;
    public static final int VIEW_ARTIST = 98;
    public static final int VIEW_GENRE = 99;
    public static final int VIEW_TRACKS = 100;

    /**
     * One of the VIEW_* codes from the arguments; stays 0 when there are no arguments.
     */
    private int mViewType;
    private CheckBox mSortOrderBox;
    private Spinner mSortSpinner;
    private SortSelectionListener mSortSelectionListener;

    /**
     * The selected spinner item is matched against these labels with equals, so each label must
     * differ from the others for generateSortSetting to map it back to the right column.
     */
    private String mTitle;
    private String mArtist;
    private String mAlbum;
    private String mDateAdded;
    private String mDuration;
    private String mYear;
    private String mTrackNo;

    /**
     * Keeps the view type in the arguments bundle so it survives fragment recreation and is read
     * back in onCreate.
     */
    public static SortDialogNew newInstance(int viewType) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_VIEW_TYPE, viewType);
        SortDialogNew dialog = new SortDialogNew();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Labels load only when arguments exist; newInstance always sets them.
        if (getArguments() != null) {
            mViewType = getArguments().getInt(KEY_VIEW_TYPE);
            mTitle = getString(R.string.title_label);
            mArtist = getString(R.string.artist_name);
            mAlbum = getString(R.string.album_name);
            mDuration = getString(R.string.duration_label);
            mDateAdded = getString(R.string.date_added_label);
            mYear = getString(R.string.year_label);
            mTrackNo = getString(R.string.track_no);
        }
    }

    @Override
    protected void initUI(View view) {
        mSortOrderBox = view.findViewById(R.id.descending_order_checkbox);
        mSortSpinner = view.findViewById(R.id.sort_spinner);
        // Starts from six labels in a fixed order, then removes or adds per view type with
        // remove(Object), which drops by equality. For example VIEW_ARTISTS ends as [Artist],
        // VIEW_ALBUMS as [Artist, Album], VIEW_GENRE as [Title, Duration, Date added, Year], and
        // only VIEW_ALBUM_TRACKS gains a seventh track-number entry.
        List<String> sortOptions = new ArrayList<>();
        sortOptions.add(mTitle);
        sortOptions.add(mArtist);
        sortOptions.add(mAlbum);
        sortOptions.add(mDuration);
        sortOptions.add(mDateAdded);
        sortOptions.add(mYear);

        if (mViewType == VIEW_GENRE || mViewType == VIEW_ALBUM || mViewType == VIEW_ARTIST) {
            sortOptions.remove(mArtist);
            sortOptions.remove(mAlbum);
        }

        if (mViewType == VIEW_ALBUM_TRACKS) {
            sortOptions.add(mTrackNo);
        }
        if (mViewType == VIEW_PLAYLIST) {
            sortOptions.remove(mDateAdded);
        }
        if (mViewType == VIEW_ALBUMS) {
            sortOptions.remove(mTitle);
            sortOptions.remove(mDuration);
            sortOptions.remove(mDateAdded);
            sortOptions.remove(mYear);
        }
        if (mViewType == VIEW_ARTISTS) {
            sortOptions.remove(mTitle);
            sortOptions.remove(mDuration);
            sortOptions.remove(mDateAdded);
            sortOptions.remove(mYear);
            sortOptions.remove(mAlbum);
        }
        view.findViewById(R.id.ok_button).setOnClickListener(this);
        view.findViewById(R.id.cancel_button).setOnClickListener(this);

        // Maps the stored column name back to its label so the spinner opens on the current
        // choice; a null or unrecognised column leaves the spinner on its first entry.
        String currentSortColumn = getCurrentSortColumn(mViewType);
        String currentSortOption = null;

        if (currentSortColumn != null) {
            switch (currentSortColumn) {
                case "title":
                    currentSortOption = mTitle;
                    break;
                case "artist":
                    currentSortOption = mArtist;
                    break;
                case "album":
                    currentSortOption = mAlbum;
                    break;
                case "duration":
                    currentSortOption = mDuration;
                    break;
                case "year":
                    currentSortOption = mYear;
                    break;
                case "date_added":
                    currentSortOption = mDateAdded;
                    break;
                case "track":
                    currentSortOption = mTrackNo;
                    break;
            }
        }

        // Only the exact string "DESC" checks the box; null or any other value leaves it
        // unchecked, which generateSortSetting reads as ascending.
        String currentSortOrder = getCurrentSortOrder(mViewType);
        if (currentSortOrder != null  && currentSortOrder.equals("DESC")) {
            mSortOrderBox.setChecked(true);
        }

        Logger.d(TAG, "currentSortColumn=" + currentSortColumn + " currentSortOption=" + currentSortOption);

        SortAdapter adapter = new SortAdapter(view.getContext(), sortOptions, AppSetting.getThemeConfigs());
        mSortSpinner.setAdapter(adapter);
        // The index is looked up in the filtered list, not the original six, because removals
        // shift positions: for VIEW_ALBUMS a stored "album" column is at index 1.
        if (currentSortOption != null) {
            mSortSpinner.setSelection(sortOptions.indexOf(currentSortOption));
        }
        Logger.d(TAG, "Sort options=" + adapter.getCount());
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
    }

    @Override
    protected SortSelectionListener createListener() {
        // The host activity takes precedence over a parent fragment; when neither implements the
        // interface this returns null, and the choice is still saved but nobody is notified.
        if (getActivity() instanceof SortSelectionListener) {
            return (SortSelectionListener) getActivity();
        }
        if (getParentFragment() instanceof SortSelectionListener) {
            return (SortSelectionListener) getParentFragment();
        }
        return null;
    }

    @Override
    protected Class<SortSelectionListener> getListenerClass() {
        return SortSelectionListener.class;
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.dialog_sort2;
    }

    /**
     * Returns the stored direction for view types that have one; VIEW_PLAYLISTS, VIEW_ALBUM,
     * VIEW_ARTIST and unknown codes fall through to null.
     */
    private String getCurrentSortOrder(int viewType) {
        switch (viewType) {
            case VIEW_ALBUM_TRACKS:
                return AppSetting.getAlbumTracksSortOrder();
            case VIEW_ARTISTS:
                return AppSetting.getArtistSortOrder();
            case VIEW_ALBUMS:
                return AppSetting.getAlbumSortOrder();
            case VIEW_PLAYLISTS:
                break;
            case VIEW_PLAYLIST:
                return AppSetting.getPlaylistSortOrder();
            case VIEW_ALBUM:
                break;
            case VIEW_ARTIST:
                break;
            case VIEW_GENRE:
                return AppSetting.getGenreSortOrder();
            case VIEW_TRACKS:
                return AppSetting.getTracksSortOrder();
        }
        return null;
    }

    /**
     * Matches getCurrentSortOrder case for case, returning the stored column name or null for the
     * same view types.
     */
    private String getCurrentSortColumn(int viewType) {
        switch (viewType) {
            case VIEW_ALBUM_TRACKS:
                return AppSetting.getAlbumTracksSortColumn();
            case VIEW_ARTISTS:
                return AppSetting.getArtistSortColumn();
            case VIEW_ALBUMS:
                return AppSetting.getAlbumSortColumn();
            case VIEW_PLAYLISTS:
                break;
            case VIEW_PLAYLIST:
                return AppSetting.getPlaylistSortColumn();
            case VIEW_ALBUM:
                break;
            case VIEW_ARTIST:
                break;
            case VIEW_GENRE:
                return AppSetting.getGenreSortColumn();
            case VIEW_TRACKS:
                return AppSetting.getTrackSortColumn();
        }
        return null;
    }

    private void generateSortSetting() {
        String sortType = "DESC";
        if (!mSortOrderBox.isChecked()) {
            sortType = "ASC";
        }

        String selectedItem = (String) mSortSpinner.getSelectedItem();
        Log.d(TAG, "Selected item position: " + mSortSpinner.getSelectedItemPosition());

        // Falls back to title when the selected label matches none of the known labels; this
        // mapping is the reverse of the one in initUI.
        String sortColumn = "title";
        if (selectedItem.equals(mTitle)) {
            // On a single-album view the title entry sorts by the album column instead.
            sortColumn =  mViewType == VIEW_ALBUM ? "album" : "title";
        } else if (selectedItem.equals(mArtist)) {
            sortColumn =  "artist";
        } else if (selectedItem.equals(mAlbum)) {
            sortColumn =  "album";
        } else if (selectedItem.equals(mDuration)) {
            sortColumn =  "duration";
        } else if (selectedItem.equals(mDateAdded)) {
            sortColumn =  "date_added";
        } else if (selectedItem.equals(mYear)) {
            sortColumn =  "year";
        } else if (selectedItem.equals(mTrackNo)) {
            sortColumn =  "track";
        }

        // The combined clause is only logged; the column and direction are passed on separately.
        String sortQuery = sortColumn + " COLLATE NOCASE " + sortType;
        Log.d(TAG, "Final sort query: " + sortQuery + " sortType=" + mViewType);
        // Saving happens before the listener call, so a listener that reads AppSetting already
        // sees the new values.
        saveSortSetting(sortColumn, sortType, mViewType);

        if (getListener() != null) {
            getListener().onSortSelected(sortColumn, sortType, mViewType);
        }

        // dismissAllowingStateLoss lets the dialog close even after the host's state has been
        // saved, where a plain dismiss could throw.
        dismissAllowingStateLoss();
    }

    /**
     * Only six view types are stored; VIEW_PLAYLISTS, VIEW_ALBUM and VIEW_ARTIST reach the
     * listener but are not saved. Tracks, albums, artists and album tracks also force the
     * repository to reload so their lists pick up the new order, while genre and playlist settings
     * are only saved. The parameter shadows the field of the same name, and the caller passes the
     * field itself.
     */
    private void saveSortSetting(String sortColumn, String sortType, int mViewType) {
        if (mViewType == VIEW_TRACKS) {
            AppSetting.saveSongSortColumn(sortColumn);
            AppSetting.saveSongSortOrder(sortType);
            EonRepo.instance().forceReloadAllTracks();
        } else if (mViewType == VIEW_GENRE) {
            AppSetting.saveGenreSortColumn(sortColumn);
            AppSetting.saveGenreSortOrder(sortType);
        } else if (mViewType == VIEW_ALBUMS) {
            AppSetting.saveAlbumSortColumn(sortColumn);
            AppSetting.saveAlbumSortOrder(sortType);
            EonRepo.instance().forceReloadAllAlbums();
        } else if (mViewType == VIEW_ARTISTS) {
            AppSetting.saveArtistSortColumn(sortColumn);
            AppSetting.saveArtistSortOrder(sortType);
            EonRepo.instance().forceReloadAllArtists();
        } else if (mViewType == VIEW_PLAYLIST) {
            AppSetting.savePlaylistSortColumn(sortColumn);
            AppSetting.savePlaylistSortOrder(sortType);
        } else if (mViewType == VIEW_ALBUM_TRACKS) {
            AppSetting.saveAlbumTracksSortColumn(sortColumn);
            AppSetting.saveAlbumTracksSortOrder(sortType);
            EonRepo.instance().forceReloadAlbumTracks();
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler; any other view id is ignored.
        switch (v.getId()) {
            case R.id.ok_button:
                generateSortSetting();
                break;
            case R.id.cancel_button:
                dismissAllowingStateLoss();
                break;
        }
    }
}
