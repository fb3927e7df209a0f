package brisarix.github.io.musicplayer.model;

/**
 * Model object identified by a {@link Key}.
 */
public class BaseObject {

  private Key mKey;

  /**
   * The key is stored as given; null is accepted.
   */
  public BaseObject(Key key) {
    mKey = key;
  }

  public Key getKey() {
    return mKey;
  }
}
