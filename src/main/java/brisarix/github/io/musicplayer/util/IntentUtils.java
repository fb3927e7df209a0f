package brisarix.github.io.musicplayer.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.AlbumActivity;
import brisarix.github.io.musicplayer.audio_playback.AudioServiceCommandReceiver;
import brisarix.github.io.musicplayer.model.Album;
import brisarix.github.io.musicplayer.widget.AbsPlayerWidget;
import brisarix.github.io.musicplayer.widget.PlayerWidget;
import brisarix.github.io.musicplayer.widget.PlayerWidgetPlain;
import brisarix.github.io.musicplayer.widget.PlayerWidgetRounded;

/**
 * Builds and fires the app's intents: player commands, widget refreshes, store, mail and links.
 */
public class IntentUtils {

    private static final String TAG = "IntentUtils";
    private static final String QUICK_LYRIC_PACKAGE = "com.geecko.QuickLyric";

    /**
     * An explicit intent carrying a player action to AudioServiceCommandReceiver.
     */
    public static Intent buildIntent(Context context, String action) {
        Intent intent = new Intent(context, AudioServiceCommandReceiver.class);
        intent.setAction(action);
        return intent;
    }

    /**
     * A broadcast PendingIntent; intents with different actions stay distinct.
     */
    public static PendingIntent buildPendingIntent(Context context, Intent intent) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, 0, intent, flags);
    }

    /**
     * Asks every widget provider to redraw for the given media status (9, 10 or 11).
     */
    public static void updateWidget(Context context, int mediaStatus) {
        Class<?>[] providers = {PlayerWidget.class, PlayerWidgetPlain.class, PlayerWidgetRounded.class};
        for (Class<?> provider : providers) {
            Intent intent = new Intent(context, provider);
            intent.setAction(AbsPlayerWidget.ACTION_UPDATE_WIDGET);
            intent.putExtra(AbsPlayerWidget.KEY_MEDIA_STATUS, mediaStatus);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Analytics events are only logged locally.
     */
    public static void logFirebaseEvent(Context context, String event) {
        Logger.d(TAG, "event=" + event);
    }

    public static boolean isQuickLyricsInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QUICK_LYRIC_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the store page of the package, in the store app or else in the browser.
     */
    public static void openAppRating(String packageName, Context context) {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        market.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        if (!(context instanceof Activity)) {
            market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(market);
        } catch (ActivityNotFoundException e) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.d(TAG, "No app to open " + url);
        }
    }

    /**
     * Opens a mail to support; false when no app can send it.
     */
    public static boolean sendEmail(Activity activity, String subject, String body) {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("vnd.android.cursor.dir/email");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " v"
                    + activity.getString(R.string.version_name) + " (" + subject + ")");
            if (body != null) {
                emailIntent.putExtra(Intent.EXTRA_TEXT, body);
            }
            activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.send_email)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void openGallery(Fragment fragment, int requestCode) {
        try {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            fragment.startActivityForResult(pick, requestCode);
        } catch (ActivityNotFoundException e) {
            if (fragment.getContext() != null) {
                Toast.makeText(fragment.getContext(), R.string.no_gallery_msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Restarts the launcher activity in a fresh task so theme changes apply everywhere.
     */
    public static void restartApp(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            Logger.d(TAG, "restartApp: no launch intent");
            return;
        }
        ComponentName component = launch.getComponent();
        context.startActivity(Intent.makeRestartActivityTask(component));
    }

    public static void startAlbumActivity(Context context, Album album) {
        if (context == null || album == null) {
            return;
        }
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra(AlbumActivity.KEY_ALBUM, album.id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
