/*
 * Callback interface with one method, onSessionToken, that delivers a MediaSessionCompat to its
 * implementer.
 */
package brisarix.github.io.musicplayer.android_auto;

import android.support.v4.media.session.MediaSessionCompat;

/**
 * Receives the player service's media session once the service is bound.
 */
public interface MediaSessionListener {

    void onSessionToken(MediaSessionCompat mediaSession);
}
