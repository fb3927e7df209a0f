/*
 * Formats millisecond durations as text in two styles: a clock-like "H:M:SS" string and a compact
 * "1h 2m 3s" string that leaves out zero parts.
 */
package brisarix.github.io.musicplayer.util;

import java.util.concurrent.TimeUnit;

public class TimeConverter {

    /**
     * Function to convert milliseconds time to Timer Format
     * Hours:Minutes:Seconds
     */
    public static String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String secondsString;

        // Convert total durations into time
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        // The cast applies to the remainder, which is below 3,600,000 and fits in an int, before
        // dividing. Minutes are never zero-padded, so 3,725,000 ms gives "01:2:05" and 65,000 ms
        // gives "1:05".
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        // Add hours if there
        if (hours > 0) {
            if (hours < 10) {
                finalTimerString = "0" + hours + ":";
            } else {
                finalTimerString = hours + ":";
            }
        }

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }

    public static String formatDurationMillis(long durationMs) {
        long hrs = TimeUnit.MILLISECONDS.toHours(durationMs);
        long mins = TimeUnit.MILLISECONDS.toMinutes(durationMs) % TimeUnit.HOURS.toMinutes(1);
        long sec = TimeUnit.MILLISECONDS.toSeconds(durationMs) % TimeUnit.MINUTES.toSeconds(1);

        String duration = "";

        // Each unit is added only when non-zero, so 3,605,000 ms gives "1h 5s" and 60,000 ms gives
        // "1m " with its trailing space. Anything under one second yields "0s".
        if (hrs > 0) {
            duration += hrs + "h ";
        }

        if (mins > 0) {
            duration += mins + "m ";
        }

        if (sec > 0) {
            duration += sec + "s";
        }

        return duration.isEmpty() ? "0s" : duration;
    }

}
