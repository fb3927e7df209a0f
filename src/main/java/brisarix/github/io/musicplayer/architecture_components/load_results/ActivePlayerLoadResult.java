/*
 * Bundles the state a player screen needs after a load: the active track, the player, two UI flags
 * and a tag set by the caller.
 */
package brisarix.github.io.musicplayer.architecture_components.load_results;

import brisarix.github.io.musicplayer.audio_playback.AudioPlayer;
import brisarix.github.io.musicplayer.model.Track;

public class ActivePlayerLoadResult {

    private String mTag;

    private Track mActiveTrack;

    private AudioPlayer mAudioPlayer;

    private boolean mAnimateFavoriteButton;

    private boolean mForceUpdateUI;

    public ActivePlayerLoadResult(Track track, AudioPlayer audioPlayer, boolean forceUpdateUI, boolean animateFavoriteBtn, String tag) {
        mAudioPlayer = audioPlayer;
        mAnimateFavoriteButton = animateFavoriteBtn;
        mForceUpdateUI = forceUpdateUI;
        mActiveTrack = track;
        mTag = tag;
    }

    public String getTag() {
        return mTag;
    }

    public boolean animateFavoriteButton() {
        return mAnimateFavoriteButton;
    }

    public boolean forceUpdateUI() {
        return mForceUpdateUI;
    }

    public void setForceUpdateUI(boolean isForceUpdateUI) {
        mForceUpdateUI = isForceUpdateUI;
    }

    /**
     * A non-null player wins: its current track is returned even if it differs from the track
     * passed in, which is used only when no player was given.
     */
    public Track getActiveTrack() {
        if (null != mAudioPlayer) {
            return mAudioPlayer.getCurrentTrack();
        }

        return mActiveTrack;
    }

    public AudioPlayer getAudioPlayer() {
        return mAudioPlayer;
    }

}
