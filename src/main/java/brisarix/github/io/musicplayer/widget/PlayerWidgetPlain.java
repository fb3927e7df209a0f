/*
 * Draws the fixed-layout player widget, whose cover is a square sized to the device's shorter
 * screen side. Like the resizable widget, performUpdate cancels earlier tasks and starts one
 * background task per widget id. Each task fills widget_plain with the base class text, button and
 * intent helpers, blocks on a Glide bitmap load, and pushes the result. No colours are set when
 * this succeeds. If loading fails after the RemoteViews exists, default art and dark grey
 * base-class colours are pushed instead.
 */
package brisarix.github.io.musicplayer.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.AsyncTask;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.glide.GlideLocalRequest;
import brisarix.github.io.musicplayer.glide.covers.TrackCoverArt;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.ViewUtils;

public class PlayerWidgetPlain extends AbsPlayerWidget {

  private static final String TAG = PlayerWidgetPlain.class.getSimpleName();

  /**
   * Tasks from the last performUpdate on this provider instance, cancelled before a new round
   * starts.
   */
  private List<WidgetUpdateTask> mWidgetUpdateTasks = new ArrayList<>();

  @Override
  protected ComponentName getComponentName(Context context) {
    return new ComponentName(context, PlayerWidgetPlain.class);
  }

  /**
   * Cancelling with interruption stops a task blocked on the image load, so an older task cannot
   * push after a newer one.
   */
  @Override
  protected void performUpdate(int[] allWidgetIds, int mediaStatus) {
    for (WidgetUpdateTask task : mWidgetUpdateTasks) {
      task.cancel(true);
    }
    mWidgetUpdateTasks.clear();
    for (int widgetId : allWidgetIds) {
      WidgetUpdateTask task = new WidgetUpdateTask(widgetId, mediaStatus);
      mWidgetUpdateTasks.add(task);
      task.execute();
    }
  }

  private static class WidgetUpdateTask extends AsyncTask<Void, Void, Void> {

    private Track mTrack;
    private int mWidgetId;
    private int mMediaStatus;

    /**
     * Captures the active track on the calling thread; a null track makes the task a no-op.
     */
    public WidgetUpdateTask(int widgetId, int mediaStatus) {
      this.mWidgetId = widgetId;
      this.mMediaStatus = mediaStatus;
      this.mTrack = EonRepo.instance().getActiveTrack();
    }

    @Override
    protected Void doInBackground(Void... voids) {
      if (mTrack == null) {
        return null;
      }

      AppWidgetManager widgetManager = null;
      RemoteViews widgetView = null;
      try {
        widgetManager = AppWidgetManager.getInstance(Eon.instance);

        // Unlike the resizable widget, the instance's size options are not read: every instance
        // uses widget_plain.
        widgetView = new RemoteViews(Eon.instance.getPackageName(), R.layout.widget_plain);

        setWidgetViews(Eon.instance,
            mTrack,
            mMediaStatus,
            widgetView,
            AppSetting.showArtistOnWidgetFor(mWidgetId));

        setWidgetIntents(Eon.instance, widgetView);

        TrackCoverArt cover = mTrack.getTrackCover();

        // Use smallest dimension
        Point screenSize = ViewUtils.getScreenSize(Eon.instance);
        // Example: a 1080 by 2340 screen gives px 1080, so the cover is requested as a 1080 by
        // 1080 square.
        final int px = Math.min(screenSize.x, screenSize.y);

        Logger.d(TAG, "widgetImageSize=" + px);

        // override and into both request px by px, and get() blocks until the bitmap arrives or
        // throws into the catch below.
        Bitmap bitmap = GlideLocalRequest.Builder
            .from(Glide.with(Eon.instance), cover)
            .asBitmap()
            .build()
            .override(px, px).into(px, px).get();

        // Checked after the blocking load and again before pushing, so a task cancelled by a newer
        // update exits without touching the widget.
        if (isCancelled()) {
          return null;
        }

        if (bitmap != null) {
          Logger.d(TAG, "Bitmap size=" + bitmap.getByteCount());
          // Scale down bitmaps larger than the target size
          if (bitmap.getWidth() > px || bitmap.getHeight() > px) {
            bitmap = Bitmap.createScaledBitmap(bitmap, px, px, false);
            Logger.d(TAG, "Bitmap size after scale=" + bitmap.getByteCount());
          }
          widgetView.setImageViewBitmap(R.id.imageArt, bitmap);
        }

        if (isCancelled()) return null;

        widgetManager.updateAppWidget(mWidgetId, widgetView);

      } catch (Exception e) {

        if (isCancelled() || widgetView == null) {
          e.printStackTrace();
          return null;
        }

        widgetView.setImageViewResource(R.id.imageArt, R.drawable.default_art);
        // The fallback uses the base class's two-argument updateColor, so text and icons take the
        // contrast colour for dark grey.
        updateColor(widgetView, Color.DKGRAY);

        widgetManager.updateAppWidget(mWidgetId, widgetView);

        e.printStackTrace();
      }
      return null;
    }
  }
}
