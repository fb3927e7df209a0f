/*
 * Holds the permission name strings for reading and writing the artwork provider, grouped in a
 * nested permission class.
 */
package brisarix.github.io.musicplayer;

@SuppressWarnings("ALL")
public final class Manifest {

  public static final class permission {

    public static final String READ = "brisarix.github.io.musicplayer.artwork.provider.permission.READ";
    public static final String WRITE = "brisarix.github.io.musicplayer.artwork.provider.permission.WRITE";
  }
}
