/*
 * Shows one artist on the album screen's scrolling header layout. initUI reads the artist id from
 * the intent, looks the artist up through MediaStoreUtils and embeds an ArtistFragment. bindData
 * then loads the header image and info text. Unlike AlbumActivity, the artist is loaded in initUI,
 * so bindData only has data once that call has set mArtist. Menu clicks and selection actions go
 * to the fragment, and the artwork getters answer from mArtist with null, "?" or -1 when it is
 * absent.
 */
package brisarix.github.io.musicplayer.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.fragments.ArtistFragment;
import brisarix.github.io.musicplayer.glide.covers.AbsCoverArt;
import brisarix.github.io.musicplayer.model.Artist;
import brisarix.github.io.musicplayer.powermenu.IconPowerMenuItem;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.reusable.HeaderScrollActivity;
import brisarix.github.io.musicplayer.util.MediaStoreUtils;

public class ArtistActivity extends HeaderScrollActivity {
    public static final String KEY_ARTIST = "KEY_ARTIST";
    private static final String TAG = ArtistActivity.class.getSimpleName();
    /**
     * These three views are bound optionally, so each may be null when the layout lacks it;
     * loadArtistInfo checks before use.
     */
    @BindView(R.id.album_name)
    TextView mTitle;
    @BindView(R.id.number_of_songs)
    TextView mTrackCount;
    @BindView(R.id.album_year)
    TextView mYear;
    private Artist mArtist;
    private ArtistFragment mArtistFragment;

    @Override
    protected void openMultiSelectionOptions() {
        if (mArtistFragment != null) {
            mArtistFragment.openSelectionOptions();
        }
    }

    @Override
    protected void disableSelection() {
        if (mArtistFragment != null) {
            mArtistFragment.disableSelection();
        }
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);

        // -1 marks a missing extra and closes the screen; a valid id whose lookup returns null
        // leaves mArtist null, so no fragment is added and bindData does nothing.
        long artistId = getIntent().getLongExtra(KEY_ARTIST, -1);
        if (artistId != -1) {
            mArtist = MediaStoreUtils.getArtistById(artistId);
            if (mArtist != null) {
                addFragmentToView(R.id.second_fragment_container,
                        mArtistFragment = ArtistFragment.newInstance(mArtist),
                        TAG);
            }

        } else {
            finish();
        }
    }

    @Override
    protected void bindData() {
        if (mArtist != null) {
            loadHeaderImage(mArtist.toString(),
                    mArtist.getFirstChar());
            loadArtistInfo(mArtist);
        }
    }

    @Override
    protected long getArtistId() {
        if (mArtist != null) {
            return mArtist.getId();
        }

        return -1;
    }

    @Override
    protected long getAlbumId() {
        // An artist screen has no single album, so -1 is returned as the no-album value.
        return -1;
    }

    @Override
    protected int getArtworkRequestCode() {
        return 987;
    }

    /**
     * Fills both headers and the info views; mYear is reused here to show the album count rather
     * than a year.
     */
    private void loadArtistInfo(Artist artist) {
        if (getToolbarHeaderView() != null) {
            getToolbarHeaderView().bindTo(artist);
        }
        if (getFloatHeaderView() != null) {
            getFloatHeaderView().bindTo(artist);
        }

        if (mTitle != null) {
            mTitle.setText(artist.getName());
        }

        if (mYear != null) {
            // The album count appears only when the setting allows it and the count is non-null;
            // e.g. a count of 3 is formatted into the albums string, else the view is hidden.
            if (AppSetting.shouldDisplayArtistAlbumCount() && artist.getNumberOfAlbums() != null) {
                mYear.setText(String.format(getString(R.string.albums), artist.getNumberOfAlbums()));
            } else {
                mYear.setVisibility(View.GONE);
            }
        }

        if (mTrackCount != null) {
            // Unlike the album count, the track count is gated by the setting alone.
            if (AppSetting.shouldDisplayArtistNoOfSongs()) {
                mTrackCount.setText(String.format(getString(R.string.number_of_songs), artist.getNumberOfTracks()));
            } else {
                mTrackCount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected AbsCoverArt getArtCover() {
        if (mArtist != null) {
            return mArtist.getArtistCover();
        }
        return null;
    }

    @Override
    protected boolean updateCustomCover() {
        // Bumps the artwork version, refreshes the artist's cover and forces the artist,
        // all-artists, home feed and search data to reload so they show the new art, then updates
        // the notification and lock screen artwork; returns true as handled.
        Eon.instance.incrementArtworkVersion();
        mArtist.refreshCover();
        EonRepo.instance().forceReloadArtistData();
        EonRepo.instance().forceReloadAllArtists();
        EonRepo.instance().forceReloadHomeFeed();
        EonRepo.instance().forceReloadSearchResults();
        EonRepo.instance().updateNotificationLockScreenArtwork(mArtist);
        return true;
    }

    @Override
    protected String getArtworkKey() {
        if (mArtist != null) {
            return mArtist.getKey();
        }
        return null;
    }

    @Override
    protected String getFirstChar() {
        if (mArtist != null) {
            return mArtist.getFirstChar();
        }
        return "?";
    }

    @Override
    protected void onMenuSelected(int position, IconPowerMenuItem item) {
        super.onMenuSelected(position, item);
        if (mArtistFragment != null) {
            mArtistFragment.handleMenuClick(position, item);
        }
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Clearing the fragment reference turns the forwarding methods into no-ops after release.
        mArtistFragment = null;
    }

    @Override
    protected int getLayoutResId() {
        // Reuses the album screen's layout, so the same view ids are looked up as in
        // AlbumActivity.
        return R.layout.activity_album;
    }
}
