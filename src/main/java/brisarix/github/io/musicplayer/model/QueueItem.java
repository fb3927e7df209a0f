/*
 * Plain record for one queue entry: the track's id, its place in play order, whether it is the
 * active entry and a stored pause position.
 */
package brisarix.github.io.musicplayer.model;

public class QueueItem {
  private boolean isActive;
  private long trackId;
  private int playOrder;
  private int pausePosition;

  /**
   * Only the id and order are set here; the entry starts inactive with a pause position of 0.
   */
  public QueueItem(long trackId, int playOrder) {
    this.trackId = trackId;
    this.playOrder = playOrder;
  }

  public int getPausePosition() {
    return pausePosition;
  }

  public int getPlayOrder() {
    return playOrder;
  }

  public long getTrackId() {
    return trackId;
  }

  public boolean isActive() {
    return isActive;
  }

  public void setActive(boolean active) {
    isActive = active;
  }

  public void setPausePosition(int pausePosition) {
    this.pausePosition = pausePosition;
  }

  public void setPlayOrder(int playOrder) {
    this.playOrder = playOrder;
  }

  public void setTrackId(long trackId) {
    this.trackId = trackId;
  }
}
