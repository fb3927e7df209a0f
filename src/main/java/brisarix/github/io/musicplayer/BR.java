/*
 * Gives each bindable property name a fixed integer id, from 0 for _all up to 15 for timerEnabled.
 * DataBinderMapperImpl holds the reverse table, which turns these same ids back into their names.
 */
package brisarix.github.io.musicplayer;

public class BR {
  public static final int _all = 0;

  public static final int action_four = 1;

  public static final int action_one = 2;

  public static final int action_three = 3;

  public static final int action_two = 4;

  public static final int album = 5;

  public static final int artist = 6;

  public static final int editMode = 7;

  public static final int isLoading = 8;

  public static final int isLoadingLibraryStats = 9;

  public static final int isLoadingPlaybackStats = 10;

  public static final int libStats = 11;

  public static final int overlayColor = 12;

  public static final int playbackStats = 13;

  public static final int shapeBGColor = 14;

  public static final int timerEnabled = 15;
}
