package brisarix.github.io.musicplayer.util;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import brisarix.github.io.musicplayer.R;

public class DateFormatter {

  public static final String TAG = DateFormatter.class.getSimpleName();

  /**
   * Tries three English patterns in order, with commas removed first. Returns null if none
   * matches.
   */
  public static Date format(Context context, String input) {
    try {
      return getSimpleDate(input);

    } catch (ParseException ex) {
      ex.printStackTrace();

      try {
        // The trailing Z is matched as literal text, so the formatter's time zone is set to UTC.
        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return isoFormat.parse(input.replace(",", ""));

      } catch (ParseException pex) {
        pex.printStackTrace();

        try {
          return new SimpleDateFormat("E dd MMM yyyy", Locale.ENGLISH).parse(input.replace(",", ""));

        } catch (ParseException pex2) {
          pex2.printStackTrace();
          pex2.printStackTrace();
        }
      }

      return null;

    }
  }

  public static Date getSimpleDate(String input) throws ParseException {
    // Created lazily on first use and reused after that.
    if (sDateFormat == null) {
      sDateFormat = new SimpleDateFormat("E dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
    }

    // Commas are removed so input with or without a comma after the weekday matches the pattern.
    return sDateFormat.parse(input.replace(",", ""));
  }

  private static SimpleDateFormat sDateFormat;

  public static String getSimpleDate(long input) {
    // Uses the default locale's date-time style.
    return SimpleDateFormat.getDateTimeInstance().format(input);
  }

  public static String getSimpleDateTime(Date date) {
    return SimpleDateFormat.getDateTimeInstance().format(date);
  }

  public static String getSimpleDate(Date date) {
    return SimpleDateFormat.getDateInstance().format(date);
  }


  /**
   * Built once with the locale at class load. The isSame helpers compare formatted strings, such
   * as day-of-year plus year.
   */
  private static final SimpleDateFormat dayFormatter = new SimpleDateFormat("D, y", Locale.getDefault()),
      weekFormatter = new SimpleDateFormat("w, y", Locale.getDefault()),
      yearFormatter = new SimpleDateFormat("y", Locale.getDefault()),
      yesterdayFormatter = new SimpleDateFormat("yD", Locale.getDefault()),
      hourMinuteFormatter = new SimpleDateFormat("h:mm a", Locale.getDefault());

  private static boolean isSameDay(long timestamp) {
    return dayFormatter.format(timestamp).equals(dayFormatter.format(System.currentTimeMillis()));
  }

  private static boolean isSameWeek(long timestamp) {
    return weekFormatter.format(timestamp).equals(weekFormatter.format(System.currentTimeMillis()));
  }

  private static boolean isSameYear(long timestamp) {
    return yearFormatter.format(timestamp).equals(yearFormatter.format(System.currentTimeMillis()));
  }

  private static boolean isYesterday(long timestamp) {
    // compare against the calendar day before today, so month and year changes are handled
    Calendar yesterday = Calendar.getInstance();
    yesterday.add(Calendar.DAY_OF_YEAR, -1);
    // Compares year plus day-of-year, so "yesterday" also works across a month or year boundary.
    return yesterdayFormatter.format(timestamp).equals(yesterdayFormatter.format(yesterday.getTime()));
  }

  public static SimpleDateFormat accountFor24HourTime(final Context context, final SimpleDateFormat input) {
    if (android.text.format.DateFormat.is24HourFormat(context)) {
      // In 24-hour mode, h becomes H and " a" is removed, so "h:mm a" becomes "H:mm". The new
      // format uses the default locale, not the input's.
      return new SimpleDateFormat(input.toPattern().replace('h', 'H').replaceAll(" a", ""));
    } else {
      return input;
    }
  }

  /***
   * {@link DateUtils#formatDateTime(Context, long, int)}
   * {@link DateUtils#FORMAT_ABBREV_MONTH}
   */
  public static String getTimestamp(Context context, long timestamp) {
    // Order matters. Today is checked before yesterday, and yesterday before the same week, so
    // each timestamp gets the most specific label.
    if (isSameDay(timestamp)) {
      return accountFor24HourTime(context, hourMinuteFormatter).format(timestamp); //Actually making the time format based on user settings
    } else if (isYesterday(timestamp)) {
      return context.getString(R.string.date_yesterday);
    } else if (isSameWeek(timestamp)) {
      return DateUtils.formatDateTime(context, timestamp, DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY);
    } else if (isSameYear(timestamp)) {
      return DateUtils.formatDateTime(context, timestamp, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
    } else {
      return DateUtils.formatDateTime(context, timestamp, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
    }
  }
}
