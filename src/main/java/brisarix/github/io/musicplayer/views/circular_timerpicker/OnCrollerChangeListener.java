/*
 * Callbacks for touch start, progress value changes and touch end.
 */
package brisarix.github.io.musicplayer.views.circular_timerpicker;

public interface OnCrollerChangeListener {
    void onStartTrackingTouch();
    void onProgressChanged(int progress);
    void onStopTrackingTouch();
}
