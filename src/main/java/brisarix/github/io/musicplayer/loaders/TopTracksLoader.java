/*
 * Loads the tracks whose ids appear in a given play-count list, limited to 10 rows through
 * setLimit. It keeps only tracks at least AppSetting.sDurationFilter long. As in the artist
 * version, getSelection writes the per-id ordering into mSortOrder, which getSortOrder then
 * prefers over the parent's sort, so the selection must be built first. The isFiltered flag and
 * the search query are ignored.
 */
package brisarix.github.io.musicplayer.loaders;

import java.util.List;

import brisarix.github.io.musicplayer.model.TrackPlayCount;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class TopTracksLoader extends TracksLoader {

    final private List<TrackPlayCount> mTopTracks;

    private String mSortOrder;

    public TopTracksLoader(List<TrackPlayCount> topTracks) {
        mTopTracks = topTracks;
        setLimit(10);
    }

    @Override
    protected String getSelection(boolean isFiltered, String searchQuery) {

        if (mTopTracks != null && mTopTracks.size() > 0) {
            StringBuilder inList = new StringBuilder("(");
            StringBuilder ordering = new StringBuilder();

            for (int i = 0; i < mTopTracks.size(); i++) {
                int trackId = mTopTracks.get(i).getTrackId();
                inList.append(trackId);

                // Builds the terms in list order. For example, ids 12 and 4 give "_id='12' DESC,
                // _id='4' DESC".
                ordering.append("_id='").append(trackId).append("' DESC");

                if (i != mTopTracks.size() - 1) {
                    inList.append(", ");
                    ordering.append(", ");
                }
            }
            inList.append(")");
            mSortOrder = ordering.toString();
            // Only the duration condition from the parent's rules is applied here; the is_music,
            // title, WhatsApp and folder conditions are not added.
            return "duration>=" + AppSetting.sDurationFilter + " AND _id IN " + inList.toString();
        }

        // A null or empty list yields a null selection rather than the parent's base selection.
        return null;
    }

    @Override
    protected String getSortOrder() {
        return mSortOrder != null ? mSortOrder : super.getSortOrder();
    }

    @Override
    protected boolean abortOnEmptySelection() {
        return true;
    }

    @Override
    protected String getLogTag() {
        return "TopTracksLoader";
    }
}
