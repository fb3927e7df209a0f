/*
 * Renders the rounded player home-screen widget. For each widget id, a background task builds a
 * RemoteViews with the active track's labels, a play or pause button and click intents. It then
 * loads the cover art through Glide as a circle with palette colors and pushes the views to
 * AppWidgetManager. performUpdate cancels and clears the tasks from the previous call before
 * starting one new task per id. Colors come from the palette when adaptive widgets are on, and
 * from the selected theme otherwise. An exception after the views exist falls back to the default
 * art in dark gray and white.
 */
package brisarix.github.io.musicplayer.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.audio_playback.AudioPlayerService;
import brisarix.github.io.musicplayer.glide.GlideLocalRequest;
import brisarix.github.io.musicplayer.glide.adaptive_background.ABWrapper;
import brisarix.github.io.musicplayer.glide.covers.TrackCoverArt;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.util.BitmapUtils;
import brisarix.github.io.musicplayer.util.CircleTransform;
import brisarix.github.io.musicplayer.util.ColorUtils;
import brisarix.github.io.musicplayer.util.IntentUtils;
import brisarix.github.io.musicplayer.util.ViewUtils;

public class PlayerWidgetRounded extends AbsPlayerWidget {

// Log tag
    private static final String TAG = PlayerWidgetRounded.class.getSimpleName();
// Pending update tasks, one per widget instance
    private final List<WidgetUpdateTask> mWidgetUpdateTasks = new ArrayList<>();
// Sets the track labels and the play/pause button of the widget
    protected static void setWidgetViews(Context context, Track track,
                                         int mediaStatus,
                                         RemoteViews rv,
                                         boolean isArtist) {
        rv.setTextViewText(R.id.titleLabel, track.getTitle());
        // The second label shows the artist when isArtist is true, otherwise the album name; track
        // must be non-null, which doInBackground ensures by returning early.
        rv.setTextViewText(R.id.infoLabel,
                isArtist ? track.getArtistName() : track.getAlbumName());

        // When the player is playing, show pause button
        if (mediaStatus == AudioPlayerService.MEDIA_PLAYING){
            // Only one of the two buttons is visible at a time, and only the visible one gets a
            // click intent; any status other than MEDIA_PLAYING, such as paused or stopped, shows
            // the play button.
            rv.setViewVisibility(R.id.playButton, View.GONE);
            rv.setViewVisibility(R.id.pauseButton, View.VISIBLE);
            rv.setOnClickPendingIntent(R.id.pauseButton, IntentUtils.
                    buildPendingIntent(context, IntentUtils.buildIntent(context,
                            " brisarix.github.io.musicplayer.PAUSE")));
        } else {
            rv.setViewVisibility(R.id.pauseButton, View.GONE);
            rv.setViewVisibility(R.id.playButton, View.VISIBLE);

            rv.setOnClickPendingIntent(R.id.playButton,
                    IntentUtils.buildPendingIntent(context,
                            IntentUtils.buildIntent(context, " brisarix.github.io.musicplayer.PLAY")));
        }
    }
// Function to update and set widget colors
    protected static void updateColor(RemoteViews view, int bgColor, int tintColor){
        // Labels and the rewind and forward icons use a color picked for contrast against bgColor,
        // while the play and pause icons are contrasted against tintColor because they sit on the
        // tinted playPauseBgLayer.
        int textColor = ColorUtils.getTextColorForBackground(bgColor);
        view.setTextColor(R.id.titleLabel, textColor);
        view.setTextColor(R.id.infoLabel, textColor);

        view.setTextColor(R.id.next_song_label, textColor);
        view.setTextColor(R.id.next_heading, textColor);

        // Alpha 240 out of 255 leaves the background image slightly see-through, and the color
        // filter then recolors it to bgColor.
        view.setInt(R.id.bgcolor, "setImageAlpha", 240);
        view.setInt(R.id.bgcolor, "setColorFilter", bgColor);
        view.setInt(R.id.playPauseBgLayer, "setColorFilter", tintColor);
        view.setInt(R.id.rewindButton, "setColorFilter", textColor);
        view.setInt(R.id.playButton, "setColorFilter",
                ColorUtils.getTextColorForBackground(tintColor));
        view.setInt(R.id.pauseButton, "setColorFilter",
                ColorUtils.getTextColorForBackground(tintColor));
        view.setInt(R.id.forwardButton, "setColorFilter", textColor);
    }

    @Override
    protected void performUpdate(int[] appWidgetIds, int mediaStatus) {
        // cancel(true) may interrupt a task still blocked on its art load, and the isCancelled
        // checks in doInBackground then stop it before it writes stale views; clearing the list
        // leaves only the tasks from this call.
        for (WidgetUpdateTask widgetUpdateTask : mWidgetUpdateTasks){
            widgetUpdateTask.cancel(true);
        }
        mWidgetUpdateTasks.clear();
        // Each id gets its own task, so widgets of different sizes request art at their own
        // dimensions.
        for (int appWidgetId : appWidgetIds) {
            WidgetUpdateTask widgetUpdateTask = new WidgetUpdateTask(appWidgetId,
                    mediaStatus);
            mWidgetUpdateTasks.add(widgetUpdateTask);
            widgetUpdateTask.execute();
        }
    }

    @Override
    protected ComponentName getComponentName(Context context) {
        return new ComponentName(context, PlayerWidgetRounded.class);
    }

    /**
     * Maps the widget's minimum height to the requested art height: for example 180 gives 300, 250
     * gives 400, 350 gives 600, and 400 or more gives 200.
     */
    protected static int getArtHeight(int height) {
        if (height < 200) return 300;
        if (height < 300) return 400;
        if (height < 400) return 600;
        return 200;
    }

    /**
     * Same thresholds as getArtHeight, applied to the minimum width.
     */
    protected static int getArtWidth(int value) {
        if (value < 200) return 300;
        if (value < 300) return 400;
        if (value < 400) return 600;
        return 200;
    }

    private static int getCellsForSize(int size) {
        int n = 2;
        while (70 * n - 30 < size) {
            ++n;
        }
        return n - 1;
    }

    private static class WidgetUpdateTask extends AsyncTask<Void, Void, Void> {
        private final int mId;
        private final Track mTrack;
        private final int mMediaStatus;

        public WidgetUpdateTask(int mId, int mediaStatus) {
            this.mId = mId;
            this.mMediaStatus = mediaStatus;
            // The track is read when the task is built on the calling thread, so a later track
            // change does not alter this task; a newer performUpdate call replaces it instead.
            mTrack = EonRepo.instance().getActiveTrack();
        }

        @Override
        protected Void doInBackground(Void... v) {
            // With no active track, the widget is left as it is.
            if (mTrack == null) return null;

            // Both are declared outside the try so the catch block can reuse them; if the failure
            // comes before the layout is built, rv stays null and no fallback is sent.
            RemoteViews rv = null;
            AppWidgetManager appWidgetManager = null;

            try {

                appWidgetManager = AppWidgetManager.getInstance(Eon.instance);
                Bundle options = appWidgetManager.getAppWidgetOptions(mId);
                // A key missing from the options bundle yields 0, which the size helpers map to
                // 300.
                final int width = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
                final int height = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);

                rv = new RemoteViews(Eon.instance.getPackageName(), R.layout.widget_rounded);

                // The artist-or-album choice is a per-widget setting looked up by this widget's
                // id.
                setWidgetViews(Eon.instance, mTrack, mMediaStatus, rv,
                        AppSetting.showArtistOnWidgetFor(mId));
                setWidgetIntents(Eon.instance, rv);

                TrackCoverArt coverImg = mTrack.getTrackCover();
                // Load the cover with a circle transform and palette colors, sized for the widget
                int artWidth = getArtWidth(width);
                int artHeight = getArtHeight(height);

                // get() blocks this background thread until the Glide load finishes; a failed load
                // throws into the catch block below.
                ABWrapper adaptive = GlideLocalRequest.Builder.from(Glide.with(Eon.instance), coverImg)
                        .withPalette(Eon.instance)
                        .build()
                        .transform(new CircleTransform(Eon.instance))
                        .into(artWidth, artHeight)
                        .get();

                // Stop if the task was cancelled while the art was loading
                if (isCancelled()) return null;

                // Example: width 250 and height 180 request 400 by 300 art, so hqArtSize is 400.
                int hqArtSize = Math.max(artWidth, artHeight);
                Bitmap adaptiveBitmap = adaptive != null ? adaptive.getBitmap() : null;

                if (adaptiveBitmap != null) {
                    // The bitmap is rescaled to a hqArtSize square only when it exceeds the
                    // request on either side; with a 400 by 300 request, a 500 by 500 result
                    // becomes 400 by 400, while 300 by 300 is used as is.
                    boolean useAdaptive = adaptiveBitmap.getWidth() > artWidth ||
                            adaptiveBitmap.getHeight() > artHeight;

                    Bitmap updatedAlbumArt = useAdaptive
                            ? Bitmap.createScaledBitmap(adaptiveBitmap,
                            hqArtSize, hqArtSize, false)
                            : adaptiveBitmap;

                    // Show the loaded art on the widget
                    rv.setImageViewBitmap(R.id.imageArt, updatedAlbumArt);

                    // Set colors
                    if (AppSetting.adaptiveWidget){
                        // The palette's dominant color fills the background and its controls color
                        // tints the play and pause layer.
                        updateColor(rv, adaptive.getDominantColor(), adaptive.getControlsColor());
                    } else {
                        // The transparent theme gets fixed dark gray and white; other themes use
                        // their primary background color with the cover's dominant color as the
                        // tint.
                        if (AppSetting.getThemeConfigs().getSelectedThemeId() == Theme.TRANSPARENT){
                            updateColor(rv, Color.DKGRAY, Color.WHITE);
                        } else {
                            updateColor(rv,
                                    AppSetting.getThemeConfigs().getPrimaryBackgroundColor(),
                                    adaptive.getDominantColor());
                        }
                    }
                }

                // Checked again just before publishing, because the scaling and color work ran
                // after the previous check.
                if (isCancelled()) return null;

                // When no bitmap came back, the views are still sent with the new text and
                // buttons, but art and colors stay at the layout's defaults.
                appWidgetManager.updateAppWidget(mId, rv);
            } catch (Exception e) {
                // Fall back to the default art and colors
                if (!isCancelled() && rv != null){
                    // The fallback rounds the default art with a radius of 150 dp converted to
                    // pixels, and is skipped for a cancelled task so it cannot overwrite a newer
                    // update.
                    rv.setImageViewBitmap(R.id.imageArt, BitmapUtils
                            .getRoundedCornerBitmap(Eon.instance, R.drawable.default_art,
                                    ViewUtils.dpToPx(150)));
                    updateColor(rv, Color.DKGRAY, Color.WHITE);
                    appWidgetManager.updateAppWidget(mId, rv);
                }
                e.printStackTrace();
            }

            return null;
        }
    }
}
