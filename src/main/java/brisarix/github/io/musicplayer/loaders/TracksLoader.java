/*
 * Builds MediaStore audio selection strings for track lists. Every selection starts from
 * getBaseTracksSelection: the music flag, a non-empty title, a minimum duration, an optional
 * WhatsApp path exclusion and an optional folder filter. At most one narrowing clause is then
 * added: a title search, an id list or a path list, checked in that priority. The chainable
 * setters keep the id and path lists mutually exclusive. Rows become Track objects through
 * Track.fromCursor.
 */
package brisarix.github.io.musicplayer.loaders;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.List;

import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class TracksLoader extends BaseSearchLoader<Track> {

    private static final String TAG = "BaseTracksLoader";

    private List<Integer> mSelectedTrackIds;
    private List<String> mSelectedPaths;

    /**
     * Set only in the constructor, always to true, so getSortOrder always returns the user's song
     * sort key.
     */
    private final boolean mUseUserSort;

    public TracksLoader() {
        super();
        mUseUserSort = true;
    }

    @Override
    protected Uri getTargetUri() {
        return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected String[] getProjection() {
        return Track.ALL;
    }

    @Override
    protected String getSelection() {
        return getSelection(false, null);
    }

    @Override
    protected String getFilteredSelection() {
        return getSelection(true, null);
    }

    @Override
    protected String getSearchSelection(String query) {
        // Search applies the folder filter only when the setting is enabled, whereas
        // getFilteredSelection always passes true.
        return getSelection(AppSetting.isFolderFilterEnabled(), query);
    }

    protected String getSelection(boolean isFiltered, String searchQuery) {
        String baseSelection = getBaseTracksSelection(isFiltered);

        // A non-empty query wins, so selected ids and paths are ignored while searching.
        if (searchQuery != null && !searchQuery.isEmpty()) {
            return getSearchFilter(baseSelection, searchQuery);
        } else if (mSelectedTrackIds != null) {
            return getIdsFilter(baseSelection, mSelectedTrackIds);
        } else if (mSelectedPaths != null) {
            return getPathsFilter(baseSelection, mSelectedPaths);
        } else {
            return baseSelection;
        }
    }

    /**
     * Joins the ids with commas. For example, [3, 7] gives base + " AND _id IN (3, 7)", and an
     * empty list gives "_id IN ()".
     */
    private String getIdsFilter(String baseSelection, List<Integer> mSelectedTrackIds) {
        StringBuilder inList = new StringBuilder("(");

        for (int i = 0; i < mSelectedTrackIds.size(); i++) {
            inList.append(mSelectedTrackIds.get(i));

            if (i != mSelectedTrackIds.size() - 1) {
                inList.append(", ");
            }
        }

        inList.append(")");
        return baseSelection + " AND _id IN " + inList.toString();
    }

    /**
     * ORs one substring LIKE per folder on _data inside a single parenthesised group, doubling
     * single quotes. For example, ["Music", "Rock's"] adds " AND (_data LIKE '%Music%'  OR _data
     * LIKE '%Rock''s%' )". A null or empty list returns the base unchanged.
     */
    private String getPathsFilter(String baseSelection, List<String> foldersList) {

        StringBuilder sb = new StringBuilder(baseSelection);

        if (foldersList != null && !foldersList.isEmpty()) {
            sb.append(" AND (");
            for (int i = 0; i < foldersList.size(); i++) {
                sb.append("_data LIKE '%")
                        .append(foldersList.get(i).replaceAll("'", "''"))
                        .append("%' ");
                if (i != foldersList.size() - 1) {
                    sb.append(" OR ");
                }
            }
            sb.append(")");
        }

        return sb.toString();
    }

    protected String getSearchFilter(String base, String query) {
        // Escape quotes so the query can't break out of the SQL literal
        String escapedQuery = query.replace("'", "''");
        // The length check uses the raw query. "a" becomes a prefix match, title LIKE 'a%', while
        // "ab" becomes a substring match, '%ab%'.
        if (query.length() == 1) {
            return base + " AND title LIKE '" + escapedQuery + "%'";
        }
        return base + " AND title LIKE '%" + escapedQuery + "%'";
    }

    protected String getBaseTracksSelection(boolean isFiltered) {
        String base = "is_music=1 AND title != '' AND duration>=" + AppSetting.sDurationFilter;

        if (AppSetting.excludeWhatsappMedia) {
            // Upper-casing the path makes the exclusion ignore letter case.
            base += " AND UPPER(_data) NOT LIKE '%WHATSAPP%'";
        }

        if (isFiltered) {
            // When sFilteredFolders is null or empty, nothing is added, so a filtered selection
            // equals the unfiltered one.
            base = getPathsFilter(base, AppSetting.sFilteredFolders);
        }

        return base;
    }

    @Override
    protected Track itemFromCursor(Cursor cursor) {
        return Track.fromCursor(cursor);
    }

    @Override
    protected String getSortOrder() {
        // The TRACK ascending branch is never reached, because mUseUserSort is always true.
        return mUseUserSort ? AppSetting.getSongSortKey() : MediaStore.Audio.Media.TRACK + " ASC";
    }

    @Override
    protected boolean abortOnEmptySelection() {
        // Returns true whenever an id or path list has been set; otherwise the parent decides.
        return mSelectedPaths != null || mSelectedTrackIds != null || super.abortOnEmptySelection();
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    /**
     * Clearing the id list keeps the two narrowing lists exclusive. The setter returns this so
     * calls can be chained.
     */
    public TracksLoader setSelectedPaths(List<String> selectedPaths) {
        this.mSelectedPaths = selectedPaths;
        mSelectedTrackIds = null;
        return this;
    }

    /**
     * Clears the path list for the same reason, so whichever setter runs last decides the
     * narrowing clause.
     */
    public TracksLoader setSelectedTrackIds(List<Integer> selectedTrackIds) {
        this.mSelectedTrackIds = selectedTrackIds;
        mSelectedPaths = null;
        return this;
    }
}
