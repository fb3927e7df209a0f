/*
 * Keeps a home-screen player widget in step with playback: onReceive reacts to the app's own
 * update broadcast and to framework widget events, settles on a playback status, and hands every
 * placed instance's id to the subclass through performUpdate. Subclasses supply their
 * ComponentName and do the drawing, using the shared static helpers. Those helpers fill in track
 * text, show either play or pause, attach click intents for opening the app and for the transport
 * buttons, and tint text and icons for contrast with a background colour.
 */
package brisarix.github.io.musicplayer.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.MainActivity;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.audio_playback.AudioPlayerService;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.util.ColorUtils;
import brisarix.github.io.musicplayer.util.IntentUtils;

public abstract class AbsPlayerWidget extends AppWidgetProvider {

  /**
   * Custom broadcast action that onReceive accepts alongside the framework update, enabled and
   * options-changed actions; KEY_MEDIA_STATUS below is the int extra that may carry the playback
   * status with it.
   */
  public static final String ACTION_UPDATE_WIDGET =
      "brisarix.github.io.musicplayer.UPDATE_WIDGET";
  public static final String KEY_MEDIA_STATUS =
      "brisarix.github.io.musicplayer.KEY_MEDIA_STATUS";

  /**
   * Any other action, such as widget deletion, is passed to the superclass only and causes no
   * redraw.
   */
  public void onReceive(Context context, Intent intent) {
    super.onReceive(context, intent);

    if (intent.getAction() == null) {
      return;
    }

    if (intent.getAction().equals(ACTION_UPDATE_WIDGET) ||
        intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE) ||
        intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_ENABLED) ||
        intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)) {

      // getIntExtra returns 0 when the extra is absent, and that 0 sends the lookup to the
      // repository instead. An explicit status of 0 is treated the same way.
      final int statusFromIntent = intent.getIntExtra(KEY_MEDIA_STATUS, 0);

      final int status = statusFromIntent == 0
          ? tryToGetMediaStatus()
          : statusFromIntent;

      updateWidget(context, status);
    }
  }

  /**
   * Asks AppWidgetManager for every placed instance of the subclass's component, so one call
   * redraws all of them; with no instances placed, performUpdate is not called at all.
   */
  protected void updateWidget(final Context context, final int mediaStatus) {
    final ComponentName componentName = getComponentName(context);

    final int[] allWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(componentName);

    if (allWidgetIds.length > 0) {
      performUpdate(allWidgetIds, mediaStatus);
    }
  }

  /**
   * Receives a non-empty id array and the resolved status; implementations push RemoteViews for
   * each id.
   */
  protected abstract void performUpdate(int[] allWidgetIds, int mediaStatus);

  protected abstract ComponentName getComponentName(Context context);

  private int tryToGetMediaStatus() {
    return EonRepo.instance().getPlaybackStatus();
  }

  /**
   * The whole container opens the main screen, while the forward and rewind buttons get pending
   * intents built from action strings by IntentUtils. Play and pause are wired separately in
   * setWidgetViews because only one of them is visible at a time.
   */
  protected static void setWidgetIntents(Context context, RemoteViews widgetView) {

    widgetView.setOnClickPendingIntent(R.id.widgetContainer, getMainPendingIntent(context));

    widgetView.setOnClickPendingIntent(R.id.forwardButton,
        IntentUtils.buildPendingIntent(
            context,
            IntentUtils.buildIntent(context, " brisarix.github.io.musicplayer.NEXT")));

    widgetView.setOnClickPendingIntent(R.id.rewindButton,
        IntentUtils.buildPendingIntent(
            context,
            IntentUtils.buildIntent(context, " brisarix.github.io.musicplayer.PREVIOUS")));
  }

  /**
   * FLAG_IMMUTABLE only exists from API 23, hence the version check. With request code 0 and
   * FLAG_UPDATE_CURRENT, repeated calls reuse one pending intent and refresh its extras rather
   * than stacking new ones.
   */
  protected static PendingIntent getMainPendingIntent(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      return PendingIntent.getActivity(
          context,
          0,
          getWidgetIntent(context),
          PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    } else return PendingIntent.getActivity(
        context,
        0,
        getWidgetIntent(context),
        PendingIntent.FLAG_UPDATE_CURRENT);
  }

  /**
   * showArtist picks the artist name or the album name for the second line. Playing shows pause
   * and hides play; any other status does the reverse, and only the visible button gets a click
   * intent.
   */
  protected static void setWidgetViews(
      Context context, Track track, int status, RemoteViews widgetView, boolean showArtist) {

    widgetView.setTextViewText(R.id.titleLabel, track.getTitle());
    widgetView.setTextViewText(R.id.infoLabel, showArtist
        ? track.getArtistName()
        : track.getAlbumName());

    if (status == AudioPlayerService.MEDIA_PLAYING) {
      widgetView.setViewVisibility(R.id.playButton, View.GONE);
      widgetView.setViewVisibility(R.id.pauseButton, View.VISIBLE);

      widgetView.setOnClickPendingIntent(R.id.pauseButton,
          IntentUtils.buildPendingIntent(
              context,
              IntentUtils.buildIntent(context, " brisarix.github.io.musicplayer.PAUSE")));
    } else {
      widgetView.setViewVisibility(R.id.pauseButton, View.GONE);
      widgetView.setViewVisibility(R.id.playButton, View.VISIBLE);

      widgetView.setOnClickPendingIntent(R.id.playButton,
          IntentUtils.buildPendingIntent(
              context,
              IntentUtils.buildIntent(context, " brisarix.github.io.musicplayer.PLAY")));
    }
  }
  /**
   * Text and icon tint come from ColorUtils' contrast colour for the background, so labels stay
   * readable on light or dark tints.
   */
  protected static void updateColor(RemoteViews remoteView, int backgroundColor) {

    int textColor = ColorUtils.getTextColorForBackground(backgroundColor);

    remoteView.setTextColor(R.id.titleLabel, textColor);
    remoteView.setTextColor(R.id.infoLabel, textColor);
    remoteView.setTextColor(R.id.next_song_label, textColor);
    remoteView.setTextColor(R.id.next_heading, textColor);

    // 200 of 255 leaves the background image partly see-through before the colour filter tints it.
    remoteView.setInt(R.id.bgcolor, "setImageAlpha", 200);
    remoteView.setInt(R.id.bgcolor, "setColorFilter", backgroundColor);
    remoteView.setInt(R.id.rewindButton, "setColorFilter", textColor);
    remoteView.setInt(R.id.playButton, "setColorFilter", textColor);
    remoteView.setInt(R.id.pauseButton, "setColorFilter", textColor);
    remoteView.setInt(R.id.forwardButton, "setColorFilter", textColor);
  }

  /**
   * Carries KEY_SHOULD_EXPAND so MainActivity can open expanded; CLEAR_TOP brings an existing
   * MainActivity forward and drops activities above it.
   */
  private static Intent getWidgetIntent(Context context) {
    final Intent intent = new Intent(context, MainActivity.class);
    intent.putExtra("KEY_SHOULD_EXPAND", true);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    return intent;
  }
}
