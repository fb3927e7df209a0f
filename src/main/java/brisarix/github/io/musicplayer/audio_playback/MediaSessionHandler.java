/*
 * Owns the MediaSessionCompat that exposes the player's state and metadata to the system and the
 * lock screen. The constructor builds the session with the service's callback, routes media-button
 * broadcasts to MediaButtonReceiver and starts in the stopped state. update reads the
 * AudioPlayer's current state. When lock-screen artwork is on and playback is running, it starts a
 * Glide load into a MediaSessionTarget or MediaSessionABTarget, which is given the session, track
 * and seek position. Otherwise it sets the playback state and artwork-free metadata directly.
 * updateSeekPosition changes only the state, and once releaseMediaSession has run, every update
 * becomes a no-op.
 */
package brisarix.github.io.musicplayer.audio_playback;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;

import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.glide.GlideLocalRequest;
import brisarix.github.io.musicplayer.glide.MediaSessionABTarget;
import brisarix.github.io.musicplayer.glide.MediaSessionTarget;
import brisarix.github.io.musicplayer.glide.RemoteGlideRequest;
import brisarix.github.io.musicplayer.glide.covers.ArtistCoverArt;
import brisarix.github.io.musicplayer.model.Artist;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.util.MediaStoreUtils;

public class MediaSessionHandler {

  /**
   * The actions advertised with every playback state this class sets, so the same transport
   * controls stay on offer whether playing, paused or stopped.
   */
  public static final long MEDIA_SESSION_ACTIONS =
      PlaybackStateCompat.ACTION_PLAY
          | PlaybackStateCompat.ACTION_PAUSE
          | PlaybackStateCompat.ACTION_PLAY_PAUSE
          | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
          | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
          | PlaybackStateCompat.ACTION_SEEK_TO
          | PlaybackStateCompat.ACTION_FAST_FORWARD
          | PlaybackStateCompat.ACTION_REWIND;

  private static final String TAG = "MediaSessionHandler";

  /**
   * True only when the caller asked for lock-screen artwork and either the album-image or the
   * artist-image setting is on; the constructor and refreshLockScreenBG both apply this rule.
   */
  private boolean mShouldDisplayLockscreenImage;

  /**
   * The latest Glide target, kept so the next update can clear it before starting a new load.
   */
  private CustomTarget mSimpleTarget;

  private MediaSessionCompat mMediaSessionCompat;

  public MediaSessionHandler(
      Context context,
      AudioPlayerService.MediaSessionCallBack mediaSessionCallBack,
      boolean shouldDisplayLockScreenBG) {

    mShouldDisplayLockscreenImage = shouldDisplayLockScreenBG;

    if (mShouldDisplayLockscreenImage) {
      mShouldDisplayLockscreenImage =
          AppSetting.shouldUseAlbumImageLockScreen()
              || AppSetting.shouldUseArtistImageLockScreen();
    }

    mMediaSessionCompat = initMediaSession(context, mediaSessionCallBack);
  }

  /**
   * Returns null when the artist cannot be found or has no cover, which makes the caller fall back
   * to the track cover. The artist request has the track's file path set as its backup load path.
   * Blur selects MediaSessionABTarget, and otherwise a plain bitmap load into MediaSessionTarget
   * is used, both with the 600, 600 size arguments.
   */
  private CustomTarget createArtistImageTarget(
      Context context, Track track, MediaSessionCompat mediaSessionCompat, int currentSeek) {
    Artist artist = MediaStoreUtils.getArtistById(track.getArtistId());
    if (artist != null) {
      ArtistCoverArt coverArt = artist.getArtistCover();
      if (coverArt != null) {
        coverArt.setBackupLoadPath(track.getFilePath());
        if (AppSetting.sBlurLockScreen) {
          return RemoteGlideRequest.Builder.from(Glide.with(context), coverArt)
              .lowPriority()
              .withBlur(context)
              .build()
              .into(
                  new MediaSessionABTarget(
                      context, mediaSessionCompat, track, true, currentSeek, 600, 600));
        } else {
          return RemoteGlideRequest.Builder.from(Glide.with(context), coverArt)
              .lowPriority()
              .asBitmap()
              .build()
              .into(
                  new MediaSessionTarget(
                      context, mediaSessionCompat, track, true, currentSeek, 600, 600));
        }
      }
    }
    return null;
  }

  /**
   * The artist image is tried only when its setting is on, and the track cover is used whenever
   * that yields no target.
   */
  private CustomTarget createLockScreenBGTarget(
      Context context, Track track, MediaSessionCompat mediaSessionCompat, int currentSeek) {
    CustomTarget target = null;
    if (AppSetting.sUseArtistImageLockScreen) {
      target = createArtistImageTarget(context, track, mediaSessionCompat, currentSeek);
    }
    if (target == null) {
      target = createTrackImageTarget(context, track, mediaSessionCompat, currentSeek);
    }
    return target;
  }

  /** Will create a new SimpleTarget. An old target of same type should be cleared. */
  private CustomTarget createTrackImageTarget(
      Context context, Track track, MediaSessionCompat mediaSessionCompat, int currentSeek) {
    // Same choice as for the artist image: blur uses MediaSessionABTarget, and no blur uses a
    // bitmap load into MediaSessionTarget.
    if (AppSetting.sBlurLockScreen) {
      return GlideLocalRequest.Builder.from(Glide.with(context), track.getTrackCover())
          .lowPriority()
          .withBlur(context)
          .build()
          .into(
              new MediaSessionABTarget(
                  context, mediaSessionCompat, track, true, currentSeek, 600, 600));
    } else {
      return GlideLocalRequest.Builder.from(Glide.with(context), track.getTrackCover())
          .lowPriority()
          .asBitmap()
          .build()
          .into(
              new MediaSessionTarget(
                  context, mediaSessionCompat, track, true, currentSeek, 600, 600));
    }
  }

  /**
   * The title and duration are always set, artist (under both artist and album-artist keys) and
   * album only when they are non-null, and the album art is explicitly null.
   */
  private MediaMetadataCompat getCurrentMetaData(Track track) {
    MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
    builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, track.getTitle());
    if (track.getArtistName() != null) {
      builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, track.getArtistName());
      builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, track.getArtistName());
    }
    if (track.getAlbumName() != null) {
      builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, track.getAlbumName());
    }
    builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, track.getDuration());
    builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, null);
    return builder.build();
  }

  private MediaSessionCompat initMediaSession(
      Context ctx, AudioPlayerService.MediaSessionCallBack mediaSessionCallBack) {
    // With no context the session stays null, and update, updateSeekPosition and
    // refreshLockScreenBG then do nothing.
    if (ctx == null) return null;
    Logger.d(TAG, "MediaSession does not exist, creating now...");
    ComponentName componentName =
        new ComponentName(ctx.getPackageName(), MediaButtonReceiver.class.getName());
    Intent mediaButtonIntent =
        new Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(componentName);
    // The same broadcast PendingIntent goes to the constructor and to setMediaButtonReceiver, so
    // media buttons reach MediaButtonReceiver.
    PendingIntent mediaPendingIntent =
        PendingIntent.getBroadcast(ctx.getApplicationContext(), 0, mediaButtonIntent, 0);
    MediaSessionCompat mediaSessionCompat =
        new MediaSessionCompat(ctx, TAG, componentName, mediaPendingIntent);
    mediaSessionCompat.setCallback(mediaSessionCallBack);
    mediaSessionCompat.setFlags(
        MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
            | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
    PlaybackStateCompat playbackState =
        new PlaybackStateCompat.Builder()
            .setActions(MEDIA_SESSION_ACTIONS)
            .setState(PlaybackStateCompat.STATE_STOPPED, -1, 0)
            .build();
    mediaSessionCompat.setMediaButtonReceiver(mediaPendingIntent);
    mediaSessionCompat.setPlaybackState(playbackState);
    mediaSessionCompat.setActive(true);
    return mediaSessionCompat;
  }

  /**
   * Sets the state first and then the metadata. An Exception is printed and an OutOfMemoryError
   * triggers a gc; either way it returns, leaving whatever the session last held.
   */
  private void updateMediaSession(
      MediaSessionCompat mediaSessionCompat,
      boolean isPlaying,
      int currentSeek,
      MediaMetadataCompat mediaMetadataCompat) {
    if (mediaSessionCompat == null) return;
    try {
      PlaybackStateCompat playbackState =
          new PlaybackStateCompat.Builder()
              .setActions(MediaSessionHandler.MEDIA_SESSION_ACTIONS)
              .setState(
                  isPlaying ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED,
                  currentSeek,
                  1.0f)
              .build();
      mediaSessionCompat.setPlaybackState(playbackState);
      mediaSessionCompat.setMetadata(mediaMetadataCompat);
    } catch (Exception e) {
      e.printStackTrace();
      return;
    } catch (OutOfMemoryError oom) {
      System.gc();
      return;
    }
  }

  public MediaSessionCompat getMediaSessionCompat() {
    return mMediaSessionCompat;
  }

  public void refreshLockScreenBG(
      Context context, AudioPlayer audioPlayer, boolean shouldDisplayLockscreenBG) {

    mShouldDisplayLockscreenImage = shouldDisplayLockscreenBG;

    if (mShouldDisplayLockscreenImage) {
      mShouldDisplayLockscreenImage =
          AppSetting.shouldUseAlbumImageLockScreen()
              || AppSetting.shouldUseArtistImageLockScreen();
    }

    if (mMediaSessionCompat != null) {
      update(context, audioPlayer);
    }
  }

  /**
   * Acts only on an active session. After that the field is null, so a repeat call and every later
   * update do nothing.
   */
  public void releaseMediaSession() {
    if (mMediaSessionCompat != null && mMediaSessionCompat.isActive()) {
      mMediaSessionCompat.setActive(false);
      mMediaSessionCompat.release();
      mMediaSessionCompat = null;
      Logger.d(TAG, "mMediaSessionCompat released.");
    }
  }

  /**
   * Reads isPlaying, the seek position and the track once, up front, so the task posted to the
   * main thread works from that snapshot. A null track leaves the session unchanged, and any
   * exception is printed.
   */
  public void update(Context context, AudioPlayer audioPlayer) {
    if (mMediaSessionCompat == null) {
      Logger.d(TAG, "MediaSession is null, nothing to update.");
      return;
    }
    try {
      boolean isPlaying = audioPlayer.isPlaying();
      int currentSeek = audioPlayer.getTrackCurrentTime();
      Track track = audioPlayer.getCurrentTrack();
      if (track == null) {
        Logger.d(TAG, "track == null, nothing to update.");
        return;
      }
      Logger.d(TAG, "updatingMediaSession for=" + track + " isPlaying=" + isPlaying);
      // On this path nothing is set on the session here; the new target is given the track and
      // seek position to work with.
      if (mShouldDisplayLockscreenImage && isPlaying) {
        Eon.instance
            .mainThread()
            .execute(
                () -> {
                  // Clearing the previous target cancels its load, so an earlier track's image
                  // cannot reach the session after the new one; both the clear and the
                  // reassignment happen on the main thread.
                  if (mSimpleTarget != null) {
                    Glide.with(context).clear(mSimpleTarget);
                  }
                  mSimpleTarget =
                      createLockScreenBGTarget(
                          context, track, mMediaSessionCompat, currentSeek);
                });
      } else {
        // Without artwork, or while paused, the state and metadata are pushed at once and the
        // artwork stays null.
        updateMediaSession(
            mMediaSessionCompat, isPlaying, currentSeek, getCurrentMetaData(track));
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Used when the position changes without a track change; like update, it skips a released
   * session or a null track and prints any exception.
   */
  public void updateSeekPosition(AudioPlayer audioPlayer) {
    if (mMediaSessionCompat == null) {
      Logger.d(TAG, "MediaSession is null, nothing to update.");
      return;
    }
    try {
      int currentSeek = audioPlayer.getTrackCurrentTime();
      Track track = audioPlayer.getCurrentTrack();
      if (track == null) {
        Logger.d(TAG, "track == null, nothing to update.");
        return;
      }
      // A seek changes only the state and position. The metadata, with any lock-screen artwork
      // already on the session, stays as it is.
      mMediaSessionCompat.setPlaybackState(
          new PlaybackStateCompat.Builder()
              .setActions(MEDIA_SESSION_ACTIONS)
              .setState(
                  audioPlayer.isPlaying()
                      ? PlaybackStateCompat.STATE_PLAYING
                      : PlaybackStateCompat.STATE_PAUSED,
                  currentSeek,
                  1.0f)
              .build());
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
