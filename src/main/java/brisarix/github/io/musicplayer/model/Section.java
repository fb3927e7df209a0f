/*
 * Immutable header value: the title and item count are fixed at construction and only read back.
 */
package brisarix.github.io.musicplayer.model;

/**
 * A list header: a title and the number of items under it.
 */
public class Section {

    private final String mTitle;
    private final int mCount;

    public Section(String title, int count) {
        mTitle = title;
        mCount = count;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getCount() {
        return mCount;
    }
}
