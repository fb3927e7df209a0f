/*
 * Holds one artist together with an untyped list of objects loaded for it. The constructor sets
 * both values and the setters can replace them later. The getters return the stored references,
 * not copies.
 */
package brisarix.github.io.musicplayer.architecture_components.load_results;

import java.util.List;

import brisarix.github.io.musicplayer.model.Artist;

public class ArtistDataLoadResult {

    private Artist mArtist;
    private List<Object> mDataSet;

    public ArtistDataLoadResult(Artist artist, List<Object> data) {
        mArtist = artist;
        mDataSet = data;
    }

    public Artist getArtist() {
        return mArtist;
    }

    public void setArtist(Artist artist) {
        mArtist = artist;
    }

    public List<Object> getDataSet() {
        return mDataSet;
    }

    public void setDataSet(List<Object> dataSet) {
        mDataSet = dataSet;
    }
}
