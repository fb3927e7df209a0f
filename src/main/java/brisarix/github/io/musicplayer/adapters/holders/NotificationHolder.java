/*
 * Shows a status-bar notification as its title, its text and how long ago it was posted, all read
 * from the notification's extras and its timestamp.
 */
package brisarix.github.io.musicplayer.adapters.holders;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class NotificationHolder extends BaseHolder<StatusBarNotification> {

  private TextView mSenderTV;
  private TextView mContentTV;
  private TextView mTimeTV;

  public NotificationHolder(View itemView, ThemeConfig themeConfig) {
    super(itemView, themeConfig, true, false);
    mSenderTV = itemView.findViewById(R.id.sender);
    mTimeTV = itemView.findViewById(R.id.time);
    mContentTV = itemView.findViewById(R.id.content);
  }

  public void bind(StatusBarNotification item) {
    super.bind(item);

    Bundle extras = item.getNotification().extras;

    CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
    CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);

    mSenderTV.setText(title);
    mContentTV.setText(text);

    // Elapsed time is now minus the notification's when field, and converting it to minutes
    // truncates. So 59 999 ms gives 0 minutes and shows "Just Now", while 125 000 ms gives "2m
    // ago". A timestamp in the future yields a negative count and also shows "Just Now".
    long timeInMillis = new Date().getTime() - item.getNotification().when;

    long mins = TimeUnit.MILLISECONDS.toMinutes(timeInMillis);

    if (mins > 0) {
      mTimeTV.setText(mins + "m ago");
    } else {
      mTimeTV.setText("Just Now");
    }
  }
}
