package brisarix.github.io.musicplayer;

/**
 * Build constants, as the Android build would generate them for the free flavor.
 */
public final class BuildConfig {
  public static final String FLAVOR = "free";
}
