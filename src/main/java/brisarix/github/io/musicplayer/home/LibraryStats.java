/*
 * Plain mutable holder of four counts that start at zero and change only through their setters.
 * The setters do no checks, so any int, including a negative one, is stored as given.
 */
package brisarix.github.io.musicplayer.home;

/**
 * How many tracks, albums, artists and genres the library holds.
 */
public class LibraryStats {

  /**
   * Zero is also what a getter returns before its setter runs, so an unset count reads the same as
   * an empty library.
   */
  private int tracksCount = 0;
  private int albumsCount = 0;
  private int artistsCount = 0;
  private int genresCount = 0;

  public int getTracksCount() {
    return tracksCount;
  }

  public int getAlbumsCount() {
    return albumsCount;
  }

  public int getArtistsCount() {
    return artistsCount;
  }

  public int getGenresCount() {
    return genresCount;
  }

  public void setTracksCount(int tracksCount) {
    this.tracksCount = tracksCount;
  }

  public void setAlbumsCount(int albumsCount) {
    this.albumsCount = albumsCount;
  }

  public void setArtistsCount(int artistsCount) {
    this.artistsCount = artistsCount;
  }

  public void setGenresCount(int genresCount) {
    this.genresCount = genresCount;
  }
}
