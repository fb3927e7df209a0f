/*
 * Draws the resizable player widget, picking a small, medium or large layout from the instance's
 * reported minimum height. performUpdate cancels earlier tasks and starts one background task per
 * widget id. Each task reads the active track, fills the layout with the base class helpers,
 * blocks on a Glide load of the cover with a colour palette, and colours the widget from the
 * palette or the theme. If anything throws after the RemoteViews exists, the task still pushes the
 * widget with default art and fixed grey colours.
 */
package brisarix.github.io.musicplayer.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.glide.GlideLocalRequest;
import brisarix.github.io.musicplayer.glide.adaptive_background.ABWrapper;
import brisarix.github.io.musicplayer.glide.covers.TrackCoverArt;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.util.BitmapUtils;
import brisarix.github.io.musicplayer.util.ColorUtils;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.ViewUtils;

public class PlayerWidget extends AbsPlayerWidget {

  private static final String TAG = PlayerWidget.class.getSimpleName();

  /**
   * Tasks started by the last performUpdate on this provider instance, kept so the next update can
   * cancel them before starting fresh ones.
   */
  private List<WidgetUpdateTask> mWidgetUpdateTasks = new ArrayList<>();

  /**
   * Example: minHeight 150 gives 2 cells and widget_medium; anything from 3 cells up gets
   * widget_large.
   */
  private static int getWidgetLayout(int minHeight) {
    int widgetCellCount = getCellsForSize(minHeight);

    int layoutId;
    if (widgetCellCount == 1) {
      layoutId = R.layout.widget_small;
    } else if (widgetCellCount == 2) {
      layoutId = R.layout.widget_medium;
    } else {
      layoutId = R.layout.widget_large;
    }
    return layoutId;
  }

  /**
   * Three-argument overload used by this widget. Unlike the base version, it tints the play/pause
   * backing layer with controlsColor and colours the play and pause icons for contrast with that
   * layer rather than with the background; background alpha is 240.
   */
  protected static void updateColor(
      RemoteViews remoteView, int backgroundColor, int controlsColor) {

    int textColor = ColorUtils.getTextColorForBackground(backgroundColor);

    remoteView.setTextColor(R.id.titleLabel, textColor);
    remoteView.setTextColor(R.id.infoLabel, textColor);
    remoteView.setTextColor(R.id.next_song_label, textColor);
    remoteView.setTextColor(R.id.next_heading, textColor);

    remoteView.setInt(R.id.bgcolor, "setImageAlpha", 240);
    remoteView.setInt(R.id.bgcolor, "setColorFilter", backgroundColor);
    remoteView.setInt(R.id.playPauseBgLayer, "setColorFilter", controlsColor);

    remoteView.setInt(R.id.rewindButton, "setColorFilter", textColor);
    remoteView.setInt(R.id.playButton, "setColorFilter",
        ColorUtils.getTextColorForBackground(controlsColor));

    remoteView.setInt(R.id.pauseButton, "setColorFilter",
        ColorUtils.getTextColorForBackground(controlsColor));

    remoteView.setInt(R.id.forwardButton, "setColorFilter", textColor);
  }

  /**
   * Cancelling with true interrupts a task still blocked in the Glide get(), and the isCancelled
   * checks in doInBackground then keep a stale task from overwriting a newer one.
   */
  @Override
  protected void performUpdate(int[] allWidgetIds, int mediaStatus) {
    for (WidgetUpdateTask task : mWidgetUpdateTasks) {
      task.cancel(true);
    }
    mWidgetUpdateTasks.clear();
    for (int id : allWidgetIds) {
      WidgetUpdateTask task = new WidgetUpdateTask(id, mediaStatus);
      mWidgetUpdateTasks.add(task);
      task.execute();
    }
  }

  @Override
  protected ComponentName getComponentName(Context context) {
    return new ComponentName(context, PlayerWidget.class);
  }

  /**
   * Target cover height in pixels for the request: below 200 gives 300, below 300 gives 400, and
   * below 400 gives 600; getArtWidth applies the same steps to the width.
   */
  protected static int getArtHeight(int minHeight) {
    if (minHeight < 200) {
      return 300;
    } else if (minHeight < 300) {
      return 400;
    } else if (minHeight < 400) {
      return 600;
    } else
      return 200;
  }

  protected static int getArtWidth(int minWidth) {
    if (minWidth < 200) {
      return 300;
    } else if (minWidth < 300) {
      return 400;
    } else if (minWidth < 400) {
      return 600;
    } else
      return 200;
  }

  /**
   * Counts cells as the largest n - 1 with 70n - 30 not below size. Traces: 100 stops at n=2 (110)
   * and returns 1; 150 passes 110 and stops at 180, returning 2; 250 passes 110 and 180 and stops
   * at 250, returning 3.
   */
  private static int getCellsForSize(int size) {
    int n = 2;
    while ((70 * n) - 30 < size) {
      ++n;
    }
    return n - 1;
  }

  private static class WidgetUpdateTask extends AsyncTask<Void, Void, Void> {

    private int mId;
    private Track mTrack;
    private int mMediaStatus;

    /**
     * The active track is read once here on the calling thread, so the task draws that track even
     * if playback moves on before it runs.
     */
    public WidgetUpdateTask(int id, int mediaStatus) {
      this.mId = id;
      this.mMediaStatus = mediaStatus;
      mTrack = EonRepo.instance().getActiveTrack();
    }

    @Override
    protected void onCancelled() {
      super.onCancelled();
      Logger.d(TAG, "onCancelled");
    }

    @Override
    protected void onCancelled(Void aVoid) {
      super.onCancelled(aVoid);
      Logger.d(TAG, "onCancelled(aVoid)");
    }

    @Override
    protected Void doInBackground(Void... voids) {
      // With no active track, nothing is pushed and the widget keeps whatever it last showed.
      if (mTrack == null) {
        return null;
      }
      AppWidgetManager widgetManager = null;
      RemoteViews widgetView = null;

      int layout = R.layout.widget_small;
      try {
        widgetManager = AppWidgetManager.getInstance(Eon.instance);
        // Minimum width and height come from the options bundle that AppWidgetManager keeps for
        // this id; they drive the layout and the art request size.
        Bundle options = widgetManager.getAppWidgetOptions(mId);
        int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);

        layout = getWidgetLayout(minHeight);
        widgetView = new RemoteViews(Eon.instance.getPackageName(), layout);

        setWidgetViews(
            Eon.instance, mTrack, mMediaStatus, widgetView, AppSetting.showArtistOnWidgetFor(mId));

        setWidgetIntents(Eon.instance, widgetView);

        TrackCoverArt trackCover = mTrack.getTrackCover();

        final int widgetImageWidth = getArtWidth(minWidth);
        final int widgetImageHeight = getArtHeight(minHeight);

        // get() blocks until Glide delivers the bitmap and palette, which is why this runs in
        // doInBackground; a failed load throws into the catch below.
        ABWrapper wrapper = GlideLocalRequest.Builder
            .from(Glide.with(Eon.instance), trackCover)
            .withPalette(Eon.instance)
            .build()
            .into(widgetImageWidth, widgetImageHeight)
            .get();

        if (isCancelled()) return null;

        // Example: minWidth 150 gives width 300 and minHeight 250 gives height 400, so artDimen is
        // 400 and an oversized cover becomes a 400 by 400 square.
        int artDimen = Math.max(widgetImageWidth, widgetImageHeight);

        Logger.d(TAG, "artWidth=" + widgetImageWidth +
            " artHeight=" + widgetImageHeight +
            " artDimen=" + artDimen);

        Bitmap cover = wrapper != null ? wrapper.getBitmap() : null;

        if (cover != null) {

          Logger.d(TAG, "Bitmap size=" + cover.getByteCount());

          // A cover within both targets is kept at its own size; one that exceeds either is
          // squashed to an artDimen square, which limits the bitmap handed across processes in
          // RemoteViews.
          if (cover.getWidth() > widgetImageWidth || cover.getHeight() > widgetImageHeight) {
            cover = Bitmap.createScaledBitmap(cover, artDimen, artDimen, false);
            Logger.d(TAG, "Bitmap size after scale=" + cover.getByteCount());
          }

          // Only the small layout gets 16dp rounded corners drawn into the bitmap itself.
          widgetView.setImageViewBitmap(R.id.imageArt,
              layout == R.layout.widget_small
                  ? BitmapUtils.getRoundedCornerBitmap(cover, ViewUtils.dpToPx(16))
                  : cover);

          // Adaptive mode takes both colours from the cover palette. The transparent theme uses
          // fixed dark grey with white controls. Otherwise the theme's background is combined with
          // the cover's dominant colour for the controls. Without a cover, no colours are applied
          // here.
          if (AppSetting.adaptiveWidget) {
            updateColor(widgetView, wrapper.getDominantColor(), wrapper.getControlsColor());
          } else if (AppSetting.getThemeConfigs().getSelectedThemeId() == Theme.TRANSPARENT) {
            updateColor(widgetView, 0xFF444444, Color.WHITE);
          } else {
            updateColor(widgetView,
                AppSetting.getThemeConfigs().getPrimaryBackgroundColor(),
                wrapper.getDominantColor());
          }
        }

        if (isCancelled()) return null;

        widgetManager.updateAppWidget(mId, widgetView);

      } catch (Exception e) {

        // A cancelled task, or one that failed before the RemoteViews existed, pushes nothing.
        // Once widgetView is set, widgetManager was already assigned before it, so the fallback
        // below can use it.
        if (isCancelled() || widgetView == null) {
          e.printStackTrace();
          return null;
        }

        // Small and medium layouts get the default art with baked-in 16dp corners; large shows it
        // unrounded, matching the success path only for small.
        if (layout == R.layout.widget_small || layout == R.layout.widget_medium) {
          widgetView.setImageViewBitmap(R.id.imageArt,
              BitmapUtils.getRoundedCornerBitmap(Eon.instance,
                  R.drawable.default_art,
                  ViewUtils.dpToPx(16)));
        } else {
          widgetView.setImageViewResource(R.id.imageArt, R.drawable.default_art);
        }

        updateColor(widgetView, 0xFF444444, Color.WHITE);

        widgetManager.updateAppWidget(mId, widgetView);

        e.printStackTrace();
      }
      return null;
    }
  }
}
