/*
 * Plain holder for the home screen's track list and artist list which ensures neither is null,
 * because the constructor and both setters finish by running checkNull.
 */
package brisarix.github.io.musicplayer.architecture_components.view_models;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.model.Artist;
import brisarix.github.io.musicplayer.model.Track;

public class HomeFeed {

  private List<Track> mTop10Tracks;
  private List<Artist> mTop10Artists;

  public HomeFeed(List<Track> top10Tracks, List<Artist> top10Artists) {
    mTop10Tracks = top10Tracks;
    mTop10Artists = top10Artists;

    checkNull();
  }

  /**
   * Swaps a null list for an empty ArrayList so the getters never return null; a non-null list is
   * kept as the caller's own reference, so the caller's later changes show through here.
   */
  private void checkNull() {
    if (mTop10Artists == null) {
      mTop10Artists = new ArrayList<>();
    }
    if (mTop10Tracks == null) {
      mTop10Tracks = new ArrayList<>();
    }
  }

  public List<Artist> getTop10Artists() {
    return mTop10Artists;
  }

  public List<Track> getTop10Tracks() {
    return mTop10Tracks;
  }

  public void setTop10Artists(List<Artist> top10Artists) {
    mTop10Artists = top10Artists;

    checkNull();
  }

  public void setTop10Tracks(List<Track> top10Tracks) {
    mTop10Tracks = top10Tracks;

    checkNull();
  }
}
