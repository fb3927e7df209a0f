package brisarix.github.io.musicplayer;

/**
 * Ids for bindable names. Keep these values in step with InnerBrLookup in DataBinderMapperImpl,
 * which maps them back.
 */
public class BR {
  public static final int _all = 0;

  public static final int action_one = 1;

  public static final int action_three = 2;

  public static final int action_two = 3;

  public static final int editMode = 4;

  public static final int isLoading = 5;

  public static final int isLoadingLibraryStats = 6;

  public static final int isLoadingPlaybackStats = 7;

  public static final int libStats = 8;

  public static final int overlayColor = 9;

  public static final int playbackStats = 10;

  public static final int shapeBGColor = 11;
}
