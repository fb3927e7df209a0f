/*
 * Applies loaded artwork to a custom notification made of two RemoteViews, a small and a big
 * layout, rather than to the builder's own fields. Each result sets the same image in both views
 * and recolors their background, labels and control buttons from one color, so both sizes stay in
 * step.
 */
package brisarix.github.io.musicplayer.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.util.ColorUtils;

public class EonNotificationTarget extends AbsNotificationTarget {

    /**
     * Both views are changed in place; the base class rebuilds the builder that holds them right
     * after these calls.
     */
    private final RemoteViews mSmallMediaRV;
    private final RemoteViews mBigMediaRV;

    public EonNotificationTarget(Context context, NotificationCompat.Builder builder, RemoteViews smallMediaRV, RemoteViews bigMediaRV, Track track, int width, int height, int notificationId, AbsNotification.NotificationListener notificationListener) {
        super(context, builder ,track, width, height, notificationId, notificationListener);
        mSmallMediaRV = smallMediaRV;
        mBigMediaRV = bigMediaRV;
    }


    @Override
    protected void setNotificationImage(NotificationCompat.Builder builder, Bitmap bitmap, int dominantColor) {
        mSmallMediaRV.setImageViewBitmap(R.id.imageArt, bitmap);
        mBigMediaRV.setImageViewBitmap(R.id.imageArt, bitmap);
        updateTextColor(mSmallMediaRV, dominantColor);
        updateTextColor(mBigMediaRV, dominantColor);
    }

    /**
     * Sets the bundled default art by resource id instead of decoding a bitmap as the base version
     * does, and pairs it with dark gray.
     */
    @Override
    protected void setDefaultNotificationImage(NotificationCompat.Builder builder) {
        mSmallMediaRV.setImageViewResource(R.id.imageArt, R.drawable.default_art);
        mBigMediaRV.setImageViewResource(R.id.imageArt, R.drawable.default_art);
        updateTextColor(mSmallMediaRV, Color.DKGRAY);
        updateTextColor(mBigMediaRV, Color.DKGRAY);
    }

    /**
     * The background takes the given color directly. The labels and the five button icons share
     * one color that ColorUtils picks for that background.
     */
    private void updateTextColor(RemoteViews contentView, int dominantColor) {
        int textColor = ColorUtils.getTextColorForBackground(dominantColor);
        contentView.setTextColor(R.id.titleLabel, textColor);
        contentView.setTextColor(R.id.infoLabel, textColor);
        contentView.setTextColor(R.id.next_song_label, textColor);
        contentView.setTextColor(R.id.next_heading, textColor);
        // setInt makes the view invoke the named method, setBackgroundColor or setColorFilter,
        // with the int when the notification is rendered.
        contentView.setInt(R.id.notification_container, "setBackgroundColor", dominantColor);
        contentView.setInt(R.id.rewindButton, "setColorFilter", textColor);
        contentView.setInt(R.id.playButton, "setColorFilter", textColor);
        contentView.setInt(R.id.pauseButton, "setColorFilter", textColor);
        contentView.setInt(R.id.forwardButton, "setColorFilter", textColor);
        contentView.setInt(R.id.closeButton, "setColorFilter", textColor);
    }
}
