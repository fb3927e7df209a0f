/*
 * Shows the page for one artist. initUI reads the artist id from the launching Intent and looks
 * the artist up. If found, it mounts an ArtistFragment in the second container; if no id was
 * passed, the activity finishes instead. bindData then fills the header image, the toolbar and
 * floating headers, and the three text views from that same Artist. The remaining overrides answer
 * the base header screen's queries from mArtist and pass menu and selection actions to the
 * fragment. Both mArtist and mArtistFragment stay null when the lookup fails, and the methods that
 * forward to the fragment check for that.
 */
package brisarix.github.io.musicplayer.artists;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.glide.covers.AbsCoverArt;
import brisarix.github.io.musicplayer.model.Artist;
import brisarix.github.io.musicplayer.powermenu.IconPowerMenuItem;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.reusable.HeaderScrollActivity;
import brisarix.github.io.musicplayer.util.MediaStoreUtils;

/**
 * Activity which hosts the {@link ArtistFragment} for a single artist.
 */
public class ArtistActivity extends HeaderScrollActivity {

    private static final String TAG = "ArtistActivity";

    /**
     * Intent extra key for the artist id as a long; ArtistFragment reuses the same key for its
     * argument bundle.
     */
    public static final String KEY_ARTIST = "KEY_ARTIST";

    /**
     * These three views are bound as optional, so a layout without the id leaves the field null;
     * loadArtistInfo checks each one before use.
     */
    @BindView(R.id.album_name)
    TextView mTitle;

    @BindView(R.id.album_year)
    TextView mYear;

    @BindView(R.id.number_of_songs)
    TextView mTrackCount;

    private Artist mArtist;

    private ArtistFragment mArtistFragment;

    @Override
    protected int getLayoutResId() {
        // Reuses the album screen layout, so album_name, album_year and number_of_songs show the
        // artist name, album count and track count.
        return R.layout.activity_album;
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);

        // -1 is the default when the extra is missing, and then the activity finishes. A present
        // id whose lookup returns null keeps the screen open with no fragment and no header data.
        long artistId = getIntent().getLongExtra(KEY_ARTIST, -1);
        if (artistId != -1) {
            mArtist = MediaStoreUtils.getArtistById(artistId);
            if (mArtist != null) {
                mArtistFragment = ArtistFragment.newInstance(mArtist);
                addFragmentToView(R.id.second_fragment_container, mArtistFragment, TAG);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void bindData() {
        // When the lookup in initUI failed, nothing is bound, so the header stays empty instead of
        // dereferencing a null artist.
        if (mArtist != null) {
            loadHeaderImage(mArtist.toString(), mArtist.getFirstChar());
            loadArtistInfo(mArtist);
        }
    }

    @Override
    protected long getArtistId() {
        // -1 tells the base class there is no artist, the same value used as the missing-extra
        // default.
        return mArtist != null ? mArtist.getId() : -1;
    }

    @Override
    protected long getAlbumId() {
        // An artist page has no single album, so this is always -1.
        return -1;
    }

    private void loadArtistInfo(final Artist info) {
        if (getToolbarHeaderView() != null) {
            getToolbarHeaderView().bindTo(info);
        }

        if (getFloatHeaderView() != null) {
            getFloatHeaderView().bindTo(info);
        }

        if (mTitle != null) {
            mTitle.setText(info.getName());
        }

        if (mYear != null) {
            // The album-count line appears only when the setting is on and the count is non-null;
            // otherwise the view is set to GONE so it takes no space. For example, 3 albums
            // formats the albums string with 3.
            if (AppSetting.shouldDisplayArtistAlbumCount() && info.getNumberOfAlbums() != null) {
                mYear.setText(String.format(getString(R.string.albums), info.getNumberOfAlbums()));
            } else {
                mYear.setVisibility(View.GONE);
            }
        }

        if (mTrackCount != null) {
            // Here only the setting decides; the track count is formatted straight into the
            // number_of_songs string, or the view is removed.
            if (AppSetting.shouldDisplayArtistNoOfSongs()) {
                mTrackCount.setText(String.format(
                        getString(R.string.number_of_songs),
                        info.getNumberOfTracks()));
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
    protected String getFirstChar() {
        if (mArtist != null) {
            return mArtist.getFirstChar();
        }
        // '?' is the placeholder letter shown when there is no artist.
        return "?";
    }

    @Override
    protected String getArtworkKey() {
        if (mArtist != null) {
            return mArtist.getKey();
        }
        return null;
    }

    @Override
    protected int getArtworkRequestCode() {
        return 987;
    }

    @Override
    protected void onMenuSelected(int position, IconPowerMenuItem item) {
        // The base class handles the item first, then the fragment acts on the same item; for
        // SHUFFLE it starts a shuffled queue of the artist's tracks.
        super.onMenuSelected(position, item);
        if (mArtistFragment != null) {
            mArtistFragment.handleMenuClick(position, item);
        }
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Clearing the reference turns later menu and selection forwarding into no-ops.
        mArtistFragment = null;
    }

    @Override
    protected boolean updateCustomCover() {
        // After a custom cover is set, the artwork version is bumped and the artist's cover
        // refreshed. Then the artist page, the artist list, the home feed and search results are
        // reloaded, and the notification and lock-screen artwork is updated for this artist.
        // Returning true reports the update as handled.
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
}
