/*
 * Adds a search query to BaseLoader: setSearchQuery stores it and switches the loader into search
 * mode for the rest of its life, where createBaseCursor uses getSearchSelection in place of the
 * base selection.
 */
package brisarix.github.io.musicplayer.loaders;

public abstract class BaseSearchLoader<T> extends BaseLoader<T> {

    private String mSearchQuery;
    private boolean mIsInSearchMode;

    @Override
    protected boolean isInSearchMode() {
        return mIsInSearchMode;
    }

    @Override
    protected String getSearchQuery() {
        return mSearchQuery;
    }

    public void setSearchQuery(String searchQuery) {
        mSearchQuery = searchQuery;
        mIsInSearchMode = true;
    }

}
