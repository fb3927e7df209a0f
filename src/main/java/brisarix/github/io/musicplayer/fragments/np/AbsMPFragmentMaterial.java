/*
 * Adds a floating play/pause button to the player screen and turns its taps into playback commands
 * for AudioPlayerService. initUI installs a PlayPauseDrawable on the button. setupPlayPauseButton
 * then switches the drawable's shape and stores, in the button's tag, the command the next tap
 * should send. onClick reads that tag back and starts the service with it as the intent action,
 * while taps on other views fall through to the superclass handler.
 */
package brisarix.github.io.musicplayer.fragments.np;

import brisarix.github.io.musicplayer.audio_playback.AudioPlayerService;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.PlayPauseDrawable;

/**
 * Player fragment with a floating play/pause button driven by a
 * {@link PlayPauseDrawable}.
 */
public abstract class AbsMPFragmentMaterial extends AbsMPFragment {

    @BindView(R.id.playPauseButton)
    FloatingActionButton mPlayPauseButton;

    /**
     * Created in initUI only when an activity is present; shared by the state and color methods
     * below.
     */
    private PlayPauseDrawable mPlayPauseDrawable;

    @Override
    protected void initUI(View rootView, Bundle savedInstanceState) {
        super.initUI(rootView, savedInstanceState);
        if (getActivity() != null) {
            mPlayPauseDrawable = new PlayPauseDrawable(getActivity());
            mPlayPauseButton.setImageDrawable(mPlayPauseDrawable);
        }
    }

    @Override
    @OnClick(R.id.playPauseButton)
    public void onClick(View view) {
        // Views other than the play button, and the play button before any tag has been set, go to
        // super.onClick.
        if (view.getId() == R.id.playPauseButton && view.getTag() != null) {
            String tag = view.getTag().toString();
            if (tag.equals(" brisarix.github.io.musicplayer.PLAY")) {
                sendMediaIntent(" brisarix.github.io.musicplayer.PLAY");
            } else if (tag.equals(" brisarix.github.io.musicplayer.PAUSE")) {
                sendMediaIntent(" brisarix.github.io.musicplayer.PAUSE");
            }
        } else {
            super.onClick(view);
        }
    }

    /**
     * The command travels as the intent action to the player service.
     */
    private void sendMediaIntent(String action) {
        // Without an activity there is no context to start the service from, so the tap is
        // ignored.
        if (getActivity() != null) {
            getActivity().startService(new Intent(getActivity(), AudioPlayerService.class).setAction(action));
        }
    }

    @Override
    protected void setupPlayPauseButton(final boolean pause) {
        // Must run after initUI has created the drawable. For example, pause=true shows the pause
        // shape and tags the button with the PAUSE command, so the next tap pauses playback.
        super.setupPlayPauseButton(pause);
        if (pause) {
            mPlayPauseDrawable.setPause(true);
            mPlayPauseButton.setTag(" brisarix.github.io.musicplayer.PAUSE");
        } else {
            mPlayPauseDrawable.setPlay(true);
            mPlayPauseButton.setTag(" brisarix.github.io.musicplayer.PLAY");
        }
    }

    void updatePlayPauseDrawableColor(int playButtonBackground, int playButtonArrow) {
        if (mPlayPauseDrawable != null) {
            // SRC_ATOP paints the arrow color only over the drawable's existing pixels, so its
            // shape and transparency are kept.
            mPlayPauseDrawable.setColorFilter(playButtonArrow, PorterDuff.Mode.SRC_ATOP);
        }

        if (mPlayPauseButton != null) {
            mPlayPauseButton.setBackgroundTintList(ColorStateList.valueOf(playButtonBackground));
        }
    }

}
