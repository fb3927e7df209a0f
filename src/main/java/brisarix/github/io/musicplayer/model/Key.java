/*
 * Wraps a single int, long or String key, tagged with its kind by whichever constructor is used,
 * and get returns it boxed.
 */
package brisarix.github.io.musicplayer.model;

/**
 * Class that denotes a integer, long or string key.
 * */
public class Key {

  private int mKeyType;

  private static final int KEY_INT = 1;
  private static final int KEY_LONG = 2;
  private static final int KEY_STRING = 3;

  private int mIntegerKey;
  private long mLongKey;
  private String mStringKey;

  public Key(int integerKey) {
    mIntegerKey = integerKey;
    mKeyType = KEY_INT;
  }

  public Key(long longKey) {
    mLongKey = longKey;
    mKeyType = KEY_LONG;
  }

  public Key(String stringKey) {
    mStringKey = stringKey;
    mKeyType = KEY_STRING;
  }

  /**
   * Returns an Integer, Long or String according to the constructor's tag. For example, new
   * Key(5L) gives a Long of 5, and a Key built from a null String gives null.
   */
  public Object get() {
    if (mKeyType == KEY_INT) {
      return mIntegerKey;
    } else if (mKeyType == KEY_LONG) {
      return mLongKey;
    } else if (mKeyType == KEY_STRING) {
      return mStringKey;
    }
    return null;
  }
}
