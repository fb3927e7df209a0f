/*
 * Holds weekly and lifetime play counts and durations, all starting at zero, and renders the
 * durations as text such as "1h 2m 5s". Durations are read as milliseconds.
 */
package brisarix.github.io.musicplayer.home;

import java.util.concurrent.TimeUnit;

public class PlaybackStats {

  private int tracksPlayedLastWeek = 0;
  private long durationPlayedLastWeek = 0;
  private int lifetimeTracksCount = 0;
  private long lifetimeDuration = 0;

  public long getDurationPlayedLastWeek() {
    return durationPlayedLastWeek;
  }

  public long getLifetimeDuration() {
    return lifetimeDuration;
  }

  public int getLifetimeTracksCount() {
    return lifetimeTracksCount;
  }

  public int getTracksPlayedLastWeek() {
    return tracksPlayedLastWeek;
  }

  public void setDurationPlayedLastWeek(long durationPlayedLastWeek) {
    this.durationPlayedLastWeek = durationPlayedLastWeek;
  }

  public void setLifetimeDuration(long lifetimeDuration) {
    this.lifetimeDuration = lifetimeDuration;
  }

  public void setLifetimeTracksCount(int lifetimeTracksCount) {
    this.lifetimeTracksCount = lifetimeTracksCount;
  }

  public void setTracksPlayedLastWeek(int tracksPlayedLastWeek) {
    this.tracksPlayedLastWeek = tracksPlayedLastWeek;
  }

  public String getFormattedWeekDurationPlayed() {
    // A zero duration returns "0s" directly without going through the formatter.
    if (durationPlayedLastWeek != 0) {
      return formatDurationMillis(durationPlayedLastWeek);
    }
    return "0s";
  }

  public String getFormattedLifetimeDurationPlayed() {
    if (lifetimeDuration != 0) {
      return formatDurationMillis(lifetimeDuration);
    }
    return "0s";
  }

  /**
   * Breaks millis into whole hours, leftover minutes and leftover seconds. For example, 3,725,000
   * ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds, so "1h 2m 5s".
   */
  private String formatDurationMillis(long millis) {

    long hours = TimeUnit.MILLISECONDS.toHours(millis);
    long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1);
    long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1);

    String hoursPart = "";
    String minutesPart = "";
    String secondsPart = "";

    // Zero parts are dropped, so 3,600,000 ms gives "1h " with a trailing space, because only the
    // seconds part has no space after it.
    if (hours > 0) {
      hoursPart = hours + "h ";
    }

    if (minutes > 0) {
      minutesPart = minutes + "m ";
    }

    if (seconds > 0) {
      secondsPart = seconds + "s";
    }

    String formattedDuration = hoursPart + minutesPart + secondsPart;

    // Reached when every part is zero or below, for example under one second (500 ms) or for
    // negative input, and "0s" is returned.
    if (formattedDuration.isEmpty()) {
      formattedDuration = "0s";
    }

    return formattedDuration;
  }
}
