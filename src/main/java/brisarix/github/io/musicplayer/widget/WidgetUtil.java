/*
 * Pushes the current media status to two widget providers by broadcast, and builds the command
 * intents and pending intents that widget buttons send to AudioServiceCommandReceiver.
 */
package brisarix.github.io.musicplayer.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Random;

import brisarix.github.io.musicplayer.audio_playback.AudioServiceCommandReceiver;

public class WidgetUtil {

    public static void updateWidget(Context context, int mediaStatus) {
        Intent widget = new Intent(context, PlayerWidget.class);
        widget.setAction("brisarix.github.io.musicplayer.UPDATE_WIDGET");
        widget.putExtra("brisarix.github.io.musicplayer.KEY_MEDIA_STATUS", mediaStatus);
        // Each widget class gets its own explicit broadcast, so both receive the same action and
        // status value.
        context.sendBroadcast(widget);

        Intent widgetPlain = new Intent(context, PlayerWidgetPlain.class);
        widgetPlain.setAction("brisarix.github.io.musicplayer.UPDATE_WIDGET");
        widgetPlain.putExtra("brisarix.github.io.musicplayer.KEY_MEDIA_STATUS", mediaStatus);
        context.sendBroadcast(widgetPlain);
    }

    public static PendingIntent buildWidgetPendingIntent(Context context, Intent intent) {
        // A fresh random request code keeps each PendingIntent distinct, so intents that differ
        // only in extras do not reuse an earlier one; a collision is still possible.
        int REQ_CODE = new Random().nextInt();
        return PendingIntent.getBroadcast(context, REQ_CODE, intent, 0);
    }

    public static Intent buildIntent(Context context, String action) {

        Intent intent = new Intent(context, AudioServiceCommandReceiver.class);
        intent.setAction(action);
        // Tags every command with the widget marker under KEY_META_WIDGET.
        intent.putExtra(KEY_META_WIDGET, META_WIDGET);
        return intent;
    }

    public static final String KEY_META_WIDGET = "KEY_META_WIDGET";
    private static final String META_WIDGET = "META_WIDGET";
}
