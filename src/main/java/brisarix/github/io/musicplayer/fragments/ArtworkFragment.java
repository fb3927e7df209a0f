/*
 * Shows the artwork, title and artist of the track at one queue position, and produces the
 * adaptive background that other player code asks for. The position arrives in the arguments.
 * initDataSource looks the track up in the shared repository, and startGlideLoad feeds its cover
 * into an ABTarget. The target's callbacks store either the generated wrapper or the error
 * drawable. requestPalette answers at once from that stored result, or parks its listener until
 * the load ends, when the callback hands over the result once and clears it. refresh reloads when
 * a different track sits at the position, and a long press asks the parent player fragment to pick
 * a custom artwork.
 */
package brisarix.github.io.musicplayer.fragments;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.fragments.np.AbsMPFragment;
import brisarix.github.io.musicplayer.glide.GlideLocalRequest;
import brisarix.github.io.musicplayer.glide.adaptive_background.ABListener;
import brisarix.github.io.musicplayer.glide.adaptive_background.ABTarget;
import brisarix.github.io.musicplayer.glide.adaptive_background.ABWrapper;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.views.FontCache;

public class ArtworkFragment extends AbsBaseFragment implements View.OnLongClickListener {
    private static final String TAG = "ArtworkFragment";
    /**
     * Argument key for the queue position. A missing value reads as -1, and then no track is
     * loaded.
     */
    public static final String KEY_TRACK_INDEX = "KEY_TRACK_INDEX";
    private ABTarget mABTarget;
    private ABWrapper mABWrapper;
    /**
     * Holds at most one pending palette request. A newer requestPalette call replaces it, and the
     * ABTarget callbacks clear it after answering.
     */
    private ABListener mABListener;
    /**
     * Set when the last load failed, so requestPalette can answer with mCurrentErrorDrawable
     * instead of waiting.
     */
    private boolean mABRequestFailed;
    private Drawable mCurrentErrorDrawable;
    private int mTrackPosition;
    private Track mTrack;

    @BindView(R.id.center_label_container)
    LinearLayout mDurationCenterLabelContainer;
    @BindView(R.id.center_label)
    TextView mDurationCenterLabel;
    @BindView(R.id.albumArt)
    ImageView mArtwork;
    /**
     * The layout comes from the selected now-playing skin, so these three views may be absent and
     * are checked for null before use.
     */
    @BindView(R.id.meta_container)
    @Nullable
    LinearLayout mMetaContainer;
    @BindView(R.id.songTitleLabel)
    @Nullable
    TextView mTrackTitleLabel;
    @BindView(R.id.albumDetail)
    @Nullable
    TextView mArtistLabel;

    public static ArtworkFragment newInstance(int trackPosition) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TRACK_INDEX, trackPosition);
        ArtworkFragment artworkFragment = new ArtworkFragment();
        artworkFragment.setArguments(bundle);
        return artworkFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTrackPosition = getArguments().getInt(KEY_TRACK_INDEX, -1);
        }
    }

    @Override
    protected int getLayoutResource() {
        return AppSetting.getSelectedNPSkin().getArtworkLayoutResource();
    }

    @Override
    protected void initUI(View rootView, @Nullable Bundle savedInstanceState) {
        // The selected state is what lets a TextView with marquee ellipsizing scroll its text.
        if (mTrackTitleLabel != null) {
            mTrackTitleLabel.setSelected(true);
        }
        if (mArtistLabel != null) {
            mArtistLabel.setSelected(true);
        }
        mArtwork.setOnLongClickListener(this);
        // Callbacks are dropped once the fragment is no longer added. Otherwise they record the
        // result for later requestPalette calls and hand it to a waiting listener once.
        mABTarget = new ABTarget(mArtwork) {
            @Override
            public void onABReady(ABWrapper abWrapper) {
                if (isAdded()) {
                    mABRequestFailed = false;
                    mABWrapper = abWrapper;
                    if (mABListener != null) {
                        mABListener.onABGenerated(mABWrapper);
                        mABListener = null;
                    }
                }
            }

            @Override
            public void onABFailedToLoad(Drawable errorDrawable) {
                if (isAdded()) {
                    mCurrentErrorDrawable = errorDrawable;
                    mABWrapper = null;
                    mABRequestFailed = true;
                    if (mABListener != null) {
                        // The accent color is keyed on the track's string form, the same key that
                        // colors the letter artwork, so the two match. Without a track the color
                        // is dark gray.
                        int accentColor;
                        if (mTrack != null) {
                            accentColor = ColorGenerator.MATERIAL.getColor(mTrack.toString());
                        } else {
                            accentColor = Color.DKGRAY;
                        }
                        mABListener.onABFailedToLoad(errorDrawable, accentColor,
                                mMetaContainer, mTrackTitleLabel, mArtistLabel);
                        mABListener = null;
                    }
                }
            }
        };
    }

    @Override
    protected void initDataSource(FragmentActivity context, @Nullable Bundle savedInstanceState) {
        // -1 means no position was given. A position the repository has no track for leaves the
        // fragment without artwork.
        if (mTrackPosition != -1) {
            mTrack = EonRepo.instance().getTrackAt(mTrackPosition);
            if (mTrack != null) {
                startGlideLoad(mTrack);
            }
        }
    }

    private void startGlideLoad(Track track) {
        if (isAdded()) {
            // Clearing the target first cancels any earlier request, so its result cannot land
            // after the new one.
            Glide.with(this).clear(mABTarget);
            // With dynamic artwork on, a missing cover falls back to a rectangle showing the
            // track's first character in a color derived from the track. Otherwise no error
            // drawable is set.
            if (AppSetting.useDynamicArtwork) {
                int letterColor = ColorGenerator.MATERIAL.getColor(track.toString());
                final TextDrawable letterDrawable = TextDrawable.builder().beginConfig()
                        .useFont(FontCache.getBoldTypeface())
                        .textColor(letterColor)
                        .endConfig()
                        .buildRect(track.getFirstChar(), AppSetting.getThemeConfigs().mArtworkBGColor);
                GlideLocalRequest.Builder
                        .from(Glide.with(requireContext()), track.getTrackCover())
                        .errorDrawable(letterDrawable)
                        .withAutoAB(requireContext())
                        .build().into(mABTarget);
            } else {
                GlideLocalRequest.Builder
                        .from(Glide.with(requireContext()), track.getTrackCover())
                        .withAutoAB(requireContext())
                        .build()
                        .into(mABTarget);
            }

            if (mTrackTitleLabel != null) {
                mTrackTitleLabel.setText(track.getTitle());
            }
            if (mArtistLabel != null) {
                // The album name stands in when the artist name is null.
                if (track.getArtistName() != null) {
                    mArtistLabel.setText(track.getArtistName());
                } else {
                    mArtistLabel.setText(track.getAlbumName());
                }
            }
        }
    }

    /**
     * There are three cases. A stored wrapper is delivered only if requestedId equals this
     * fragment's position: requestPalette(l, 3) on the fragment at position 3 calls
     * l.onABGenerated, while the fragment at position 4 calls nothing. A failed load is reported
     * whatever the id. While the load is still running, the listener waits in mABListener.
     */
    public void requestPalette(ABListener listener, int requestedId) {
        if (mABWrapper != null) {
            if (mTrackPosition == requestedId && listener != null) {
                listener.onABGenerated(mABWrapper);
            }
        } else if (mABRequestFailed) {
            if (listener != null) {
                int accentColor;
                if (mTrack != null) {
                    accentColor = ColorGenerator.MATERIAL.getColor(mTrack.toString());
                } else {
                    accentColor = Color.DKGRAY;
                }
                listener.onABFailedToLoad(mCurrentErrorDrawable, accentColor,
                        mMetaContainer, mTrackTitleLabel, mArtistLabel);
            }
        } else {
            mABListener = listener;
        }
    }

    public void showCenterProgress() {
        // The height scale restarts at 0, so the label grows while it fades in over 200 ms. Hiding
        // only fades alpha, so each show resets the scale again.
        mDurationCenterLabelContainer.setScaleY(0f);
        mDurationCenterLabelContainer
                .animate()
                .alpha(1f)
                .scaleY(1f)
                .setDuration(200)
                .start();

    }

    public void setCenterLabelText(String label) {
        mDurationCenterLabel.setText(label);
    }

    public void hideCenterProgressLabel() {
        mDurationCenterLabelContainer
                .animate()
                .alpha(0f)
                .setDuration(200)
                .start();
    }

    public void refresh() {
        Track track = EonRepo.instance().getTrackAt(mTrackPosition);
        if (track != null) {
            // The same track id at this position means the current load or result still applies,
            // so nothing restarts.
            if (mTrack != null && mTrack.getId() == track.getId()) {
                return;
            }
            mTrack = track;
            // Dropping the wrapper and the failure flag makes requestPalette wait for the new load
            // instead of answering with the old track's background.
            mABWrapper = null;
            mABRequestFailed = false;
            startGlideLoad(mTrack);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // The press is consumed only when the parent is the player fragment that can choose custom
        // artwork.
        if (getParentFragment() instanceof AbsMPFragment) {
            ((AbsMPFragment) getParentFragment()).selectCustomArtworkFor(mTrack);
            return true;
        }
        return false;
    }

    @Override
    protected void releaseResources() {
        // The pending Glide request is cleared before the target is dropped. The listener and
        // wrapper are released with it, so no stored result outlives the release.
        if (mABTarget != null) {
            Glide.with(this).clear(mABTarget);
        }
        mABListener = null;
        mABWrapper = null;
        mABTarget = null;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    public Track getTrack() {
        return mTrack;
    }
}
