/*
 * Wraps a list of albums so the whole list can sit in an adapter as one item; the list is kept as
 * passed, not copied, so later changes by the caller show through.
 */
package brisarix.github.io.musicplayer.model;

import java.util.List;

/**
 * Holds a list of albums as a single list item, shown as one horizontal row.
 */
public class AlbumsWrapper {

    private final List<Album> mAlbums;

    public AlbumsWrapper(List<Album> albums) {
        mAlbums = albums;
    }

    public List<Album> getAlbums() {
        return mAlbums;
    }
}
