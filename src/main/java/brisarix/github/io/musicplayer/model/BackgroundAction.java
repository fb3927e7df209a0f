package brisarix.github.io.musicplayer.model;

/**
 * An action code with optional meta data, handed to background work.
 */
public class BackgroundAction {

  private int mAction;

  private String mMeta;

  /**
   * Meta may be null; nothing here checks it.
   */
  public BackgroundAction(int action, String meta) {
    mAction = action;
    mMeta = meta;
  }

  public int getAction() {
    return mAction;
  }

  public String getMeta() {
    return mMeta;
  }

  public void setAction(int action) {
    mAction = action;
  }

  public void setMeta(String meta) {
    mMeta = meta;
  }
}
