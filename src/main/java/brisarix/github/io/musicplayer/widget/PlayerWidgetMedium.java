/*
 * Drives a home-screen player widget from the playlist's now-playing player. Broadcasts and size
 * changes both lead to updateWidget, which for each placed instance picks a layout by size, fills
 * in song text, play/pause state and button intents, starts an async cover-art load and pushes the
 * views; with no current player, clearWidget pushes bare layouts instead. While playing,
 * updateProgress runs a background thread that posts progress-bar updates once a second, until
 * playback stops or the shared mDoProgressUpdate flag or sProgressToken says a newer broadcast or
 * thread has taken over.
 */
package brisarix.github.io.musicplayer.widget;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.AppWidgetTarget;
import com.bumptech.glide.request.target.Target;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.artwork.UrlManager;
import brisarix.github.io.musicplayer.playback.core.CompatAudioPlayer;
import brisarix.github.io.musicplayer.playback.core.PlayListManager;
import brisarix.github.io.musicplayer.playback.ui.MediaPlayerActivity;
import brisarix.github.io.musicplayer.songs.core.Song;

public class PlayerWidgetMedium extends AppWidgetProvider {

    public static final String ACTION_UPDATE_WIDGET = "com.example.musicplayer.UPDATE_WIDGET";
    private static final String TAG = PlayerWidgetMedium.class.getSimpleName();

    /**
     * The progress thread checks this each tick. Every broadcast clears it, and
     * only updateProgress sets it.
     */
    private static volatile boolean mDoProgressUpdate;

    /** Identifies the newest progress thread; older threads stop once it changes. */
    private static volatile Object sProgressToken;

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Cleared before dispatch, so a restart from onAppWidgetOptionsChanged survives.
        mDoProgressUpdate = false;
        super.onReceive(context, intent);
        Log.d (TAG, "onReceive");
        if (intent.getAction() != null) {
            Log.d (TAG, "Action: " + intent.getAction());
        }
        // Only these three actions lead to a refresh; other actions still pass through
        // super.onReceive above, which routes standard widget events to their callbacks.
        if (ACTION_UPDATE_WIDGET.equals(intent.getAction())
                || AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())
                || AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(intent.getAction())) {
            // A null player means there is nothing to show, so every instance is cleared.
            CompatAudioPlayer audioPlayer = PlayListManager.getInstance(context).getNowPlaying();

            if (audioPlayer != null) {
                int audioPlayerStatus = audioPlayer.getStatus();
                updateWidget(context, audioPlayer, audioPlayerStatus);
            } else {
                clearWidget(context);
            }
        }
    }

    /**
     * Left empty: ACTION_APPWIDGET_UPDATE reaches this method through super.onReceive, but the
     * refresh itself happens in onReceive after that call.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Log.d (TAG, "onEnabled");
    }


    /**
     * Rebuilds every placed instance of this widget, not a single id. The status argument decides
     * the play/pause state and whether progress tracking starts.
     */
    protected void updateWidget(final Context context, final CompatAudioPlayer audioPlayer, int audioPlayerStatus) {
        final ComponentName widget = getComponentName(context);
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        final int[] allWidgetIds = appWidgetManager.getAppWidgetIds(widget);

        Log.d (TAG, "allWidgetIds: " + allWidgetIds.length);

        for (int id : allWidgetIds) {
            // Instances are handled only on API 16 and above, since getAppWidgetOptions, which
            // supplies the sizes, does not exist below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Prepare the widget views and push the update.
                Bundle options = appWidgetManager.getAppWidgetOptions(id);
                int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
                int minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);

                Log.d (TAG, "minHeight :" + minHeight);
                Log.d (TAG, "minWidth : " + minWidth);

                // A new RemoteViews is built per instance so that each gets the layout for its own
                // size.
                RemoteViews widgetView = getRemoteViews(context, minWidth, minHeight);

                setWidgetViews(context, audioPlayer.getCurrentSong(), audioPlayerStatus, widgetView);

                setWidgetIntents(context, audioPlayer.getCurrentSong(), widgetView);

                String imageArtUrl = UrlManager.getInstance(context)
                        .getUrlForSong(context, audioPlayer.getCurrentSong());

                if (allWidgetIds.length > 0) {
                    // The target updates only this instance, using this widgetView; the bitmap
                    // arrives asynchronously, usually after updateAppWidget below has already
                    // shown text and buttons.
                    AppWidgetTarget target = new AppWidgetTarget(context, widgetView, R.id.imageArt,
                            getArtWidth(minHeight), getArtHeight(minHeight),
                            new int[]{id});

                    Glide.with(context)
                            .load(imageArtUrl)
                            .asBitmap()
                            .fitCenter()
                            .listener(new RequestListener<String, Bitmap>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                    Glide.with(context).load(R.drawable.defalut_art).asBitmap().into(target);
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(target);
                }

                appWidgetManager.updateAppWidget(id, widgetView);

            }
        }

        // Status 9: playing
        if (audioPlayerStatus == 9) {
            updateProgress(context, audioPlayer);
        }
    }

    /**
     * Storing a fresh token makes the new thread the current one, so any thread started earlier
     * exits at its next loop check, within about a second. The Handler is created on the thread
     * that calls this method, which for broadcasts and widget callbacks is the main thread, so
     * posted updates run there.
     */
    private void updateProgress(final Context context, final CompatAudioPlayer audioPlayer) {
        mDoProgressUpdate = true;
        final Object token = new Object();
        sProgressToken = token;
        final ComponentName widget = getComponentName(context);
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        final Handler handler = new Handler();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each pass needs three things: the player still playing, the flag still set,
                    // and this thread's token still current; a later broadcast clearing the flag,
                    // or a newer thread replacing the token, ends the loop.
                    while (audioPlayer.isPlaying() && mDoProgressUpdate && token == sProgressToken) {
                        int allWidgetIds[] = appWidgetManager.getAppWidgetIds(widget);
                        for (int id : allWidgetIds) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                Bundle options = appWidgetManager.getAppWidgetOptions(id);

                                int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
                                int minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
                                final RemoteViews widgetView = getRemoteViews(context, minWidth, minHeight);

                                // Both track length and current time are divided by 1000, so max
                                // and progress share one scale; e.g. 245000 and 61000 become 245
                                // and 61.
                                widgetView.setProgressBar(R.id.progress_bar, audioPlayer.getTrackLength() / 1000, (audioPlayer.getTrackCurrentTime() / 1000), false);

                                // partiallyUpdateAppWidget merges only the progress change into
                                // the shown views, keeping title, art and buttons as they are.
                                Runnable progUpdate = new Runnable() {
                                    @Override
                                    public void run() {
                                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                                        appWidgetManager.partiallyUpdateAppWidget(id, widgetView);
                                    }
                                };

                                handler.post(progUpdate);
                            }
                        }
                        // One second between passes; an interrupt or any other exception falls to
                        // the catch below and ends the thread.
                        Thread.sleep(1000);
                    }
                    Log.d(TAG, "Progress update stopped");
                } catch (Exception e) {
                    Log.d(TAG, "Progress update Exception");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Tapping the container opens MediaPlayerActivity; the forward and rewind buttons send
     * broadcast intents built by WidgetUtil.
     */
    protected void setWidgetIntents(Context context, Song song, RemoteViews widgetView) {
        widgetView.setOnClickPendingIntent(R.id.widgetContainer, getMainPendingIntent(context, song));
        widgetView.setOnClickPendingIntent(R.id.forwardButton, WidgetUtil.buildWidgetPendingIntent(context, WidgetUtil.buildIntent(context, " com.example.musicplayer.NEXT")));
        widgetView.setOnClickPendingIntent(R.id.rewindButton, WidgetUtil.buildWidgetPendingIntent(context, WidgetUtil.buildIntent(context, " com.example.musicplayer.PREVIOUS")));
    }

    /**
     * With request code 0 and FLAG_UPDATE_CURRENT, repeated calls reuse one PendingIntent for this
     * activity intent rather than adding new ones.
     */
    private PendingIntent getMainPendingIntent(Context context, Song song) {
        Intent mediaPlayerIntent = getWidgetIntent(context);
        return PendingIntent.getActivity(context, 0, mediaPlayerIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Only one of the play and pause buttons is visible at a time, and only that one gets a click
     * intent: pause while status is 9, play otherwise.
     */
    private void setWidgetViews(Context context, Song song, int audioPlayerStatus, RemoteViews widgetView) {
        widgetView.setTextViewText(R.id.titleLabel, song.getSongTitle());
        widgetView.setTextViewText(R.id.infoLabel, song.getAlbumName());
        // Status 9: playing
        if (audioPlayerStatus == 9) {
            widgetView.setViewVisibility(R.id.playButton, View.GONE);
            widgetView.setViewVisibility(R.id.pauseButton, View.VISIBLE);
            widgetView.setOnClickPendingIntent(R.id.pauseButton, WidgetUtil.buildWidgetPendingIntent(context,
                    WidgetUtil.buildIntent(context, " com.example.musicplayer.PAUSE")));

        } else {
            widgetView.setViewVisibility(R.id.pauseButton, View.GONE);
            widgetView.setViewVisibility(R.id.playButton, View.VISIBLE);
            widgetView.setOnClickPendingIntent(R.id.playButton, WidgetUtil.buildWidgetPendingIntent(context,
                    WidgetUtil.buildIntent(context, " com.example.musicplayer.PLAY")));
        }
    }

    /**
     * Maps minHeight to the art request size: below 200 gives 300, 200 to 299 gives 400, 300 to
     * 399 gives 500, and 400 or more gives 200.
     */
    protected int getArtHeight(int minHeight) {
        return minHeight >= 200 ? minHeight < 300 ? 400 : minHeight < 400 ? 500 : 200 : 300;
    }

    /**
     * Same mapping as getArtHeight and also keyed on minHeight, so the art request is always
     * square.
     */
    protected int getArtWidth(int minHeight) {
        return minHeight >= 200 ? minHeight < 300 ? 400 : minHeight < 400 ? 500 : 200 : 300;
    }

    @NonNull
    protected ComponentName getComponentName(Context context) {
        return new ComponentName(context, PlayerWidgetMedium.class);
    }

    private Intent getWidgetIntent(Context context) {
        Intent mediaPlayerIntent = new Intent(context, MediaPlayerActivity.class);
        return mediaPlayerIntent;
    }

    /**
     * Pushes each instance's size-matched layout with no song text, art or click intents set,
     * replacing whatever that instance showed.
     */
    protected void clearWidget(Context context) {
        ComponentName widget = getComponentName(context);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(widget);

        Log.d(TAG, "allWidgetIds: " + allWidgetIds.length);

        for (int id : allWidgetIds) {
            Bundle options = appWidgetManager.getAppWidgetOptions(id);

            int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
            int minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);

            Log.d(TAG, "minHeight :" + minHeight);
            Log.d(TAG, "minWidth : " + minWidth);

            RemoteViews widgetView = getRemoteViews(context, minWidth, minHeight);

            appWidgetManager.updateAppWidget(id, widgetView);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        Log.d (TAG, "Options changed");
        appWidgetManager.getAppWidgetOptions(appWidgetId);

        // Refreshes every instance, not only appWidgetId, by the same path as onReceive.
        CompatAudioPlayer audioPlayer = PlayListManager.getInstance(context).getNowPlaying();

        if (audioPlayer != null) {
            int audioPlayerStatus = audioPlayer.getStatus();
            updateWidget(context, audioPlayer, audioPlayerStatus);
        } else {
            clearWidget(context);
        }

        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    /**
     * The minimum sizes, in dp, become cell counts for each axis. Rows pick the layout family, and
     * exactly three columns picks a three-column variant; e.g. minWidth 250 and minHeight 110 give
     * 3 columns and 1 row, so widget_small_three_column. Three rows, like five or more, fall to
     * widget_large_300; only exactly four rows gives widget_large.
     */
    private RemoteViews getRemoteViews(Context context, int minWidth, int minHeight) {
        int rows = getCellsForSize(minHeight);
        int columns = getCellsForSize(minWidth);

        RemoteViews widgetView;
        if (rows == 1) {
            if (columns == 3) {
                widgetView = new RemoteViews(context.getPackageName(),
                        R.layout.widget_small_three_column);
            } else {
                widgetView = new RemoteViews(context.getPackageName(),
                        R.layout.widget_small);
            }
        } else if (rows == 2) {
            if (columns == 3) {
                widgetView = new RemoteViews(context.getPackageName(),
                        R.layout.widget_medium_three_column);
            } else {
                widgetView = new RemoteViews(context.getPackageName(),
                        R.layout.widget_medium);
            }
        } else if (rows == 4) {
            widgetView = new RemoteViews(context.getPackageName(),
                    R.layout.widget_large);
        } else {
            widgetView = new RemoteViews(context.getPackageName(),
                    R.layout.widget_large_300);
        }
        return widgetView;
    }

    /**
     * Returns the smallest count c, at least 1, with 70 * (c + 1) - 30 >= size; e.g. up to 110
     * gives 1, 111 to 180 gives 2, and 181 to 250 gives 3. Zero or negative sizes give 1.
     */
    private static int getCellsForSize(int size) {
        int n = 2;
        while (70 * n - 30 < size) {
            ++n;
        }
        return n - 1;
    }

}
