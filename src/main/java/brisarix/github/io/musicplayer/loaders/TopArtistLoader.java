/*
 * Narrows an artist query to the artists in a given play-count list and orders the rows to follow
 * that list. getSelection builds an IN clause from the ids. As a side effect it stores a matching
 * ORDER BY string in mSortOrder, which getSortOrder returns, so the custom order applies only
 * after getSelection has run. getFilteredSelection goes through the same path. A null or empty
 * list falls back to the parent's selection.
 */
package brisarix.github.io.musicplayer.loaders;

import java.util.List;

import brisarix.github.io.musicplayer.model.ArtistPlayCount;
import brisarix.github.io.musicplayer.util.Logger;

public class TopArtistLoader extends ArtistLoader {

    final private List<ArtistPlayCount> mTopArtists;

    private String mSortOrder;

    public TopArtistLoader(List<ArtistPlayCount> topArtists) {
        super();
        this.mTopArtists = topArtists;
    }

    @Override
    protected String getFilteredSelection() {
        return getSelection();
    }

    @Override
    protected String getSelection() {

        Logger.d(getLogTag(), "Top artists=" + mTopArtists);

        if (mTopArtists != null && mTopArtists.size() > 0) {

            StringBuilder inList = new StringBuilder("(");
            StringBuilder ordering = new StringBuilder();

            for (int i = 0; i < mTopArtists.size(); i++) {
                long artistId = mTopArtists.get(i).getArtistId();
                inList.append(artistId);
                // Adds one DESC term per id, in list order. For example, ids 5 and 9 give the
                // selection "_id IN (5, 9)" and the ordering "_id='5' DESC, _id='9' DESC".
                ordering.append("_id='").append(artistId).append("' DESC");
                if (i != mTopArtists.size() - 1) {
                    inList.append(", ");
                    ordering.append(", ");
                }
            }
            inList.append(")");

            mSortOrder = ordering.toString();

            return "_id IN " + inList.toString();
        }

        // With no top artists, mSortOrder stays null, so getSortOrder also falls back to the
        // parent.
        return super.getSelection();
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
        return "TopArtistLoader";
    }
}
