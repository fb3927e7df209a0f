/*
 * Glide notification target that applies the loaded bitmap as the notification's large icon and
 * the given color as its accent color. Construction and the remaining target behaviour come from
 * its superclass.
 */
package brisarix.github.io.musicplayer.notification;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import brisarix.github.io.musicplayer.model.Track;

public class AndroidNotificationTarget extends AbsNotificationTarget {

    public AndroidNotificationTarget(Context context,
                                     NotificationCompat.Builder builder,
                                     Track track, int width,
                                     int height, int notificationId,
                                     AbsNotification.NotificationListener notificationListener) {
        super(context, builder, track, width, height, notificationId, notificationListener);
    }

    @Override
    protected void setNotificationImage(NotificationCompat.Builder builder, Bitmap bitmap, int color) {
        // Both values go into the shared builder, so they show only once that builder is posted
        // again.
        builder.setLargeIcon(bitmap);
        builder.setColor(color);
    }
}
