/*
 * Shows one album on a scrolling header screen: bindData reads the album id from the launching
 * intent, loads the album, fills the header image and info views, and embeds an AlbumFragment for
 * its content. loadAlbumInfo only writes to the text views that initUI found, which exist only in
 * the landscape layout. Menu clicks, multi-selection and back presses are forwarded to the
 * fragment. The artwork getters feed the base class from mAlbum, falling back to null, "?" or -1
 * while no album is loaded.
 */
package brisarix.github.io.musicplayer.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.fragments.AlbumFragment;
import brisarix.github.io.musicplayer.glide.covers.AbsCoverArt;
import brisarix.github.io.musicplayer.model.Album;
import brisarix.github.io.musicplayer.powermenu.IconPowerMenuItem;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.reusable.HeaderScrollActivity;
import brisarix.github.io.musicplayer.util.Logger;

public class AlbumActivity extends HeaderScrollActivity {
    /**
     * Intent extra holding the album id as a long; bindData reads it with -1 as the missing value.
     */
    public static final String KEY_ALBUM = "KEY_ALBUM";
    private static final String TAG = AlbumActivity.class.getSimpleName();

    /**
     * Set in bindData; stays null when the id is missing or no album matches it, which the getters
     * below check before use.
     */
    private Album mAlbum;

    private TextView mTitle, mYear, mTrackCount;
    private AlbumFragment mAlbumFragment;

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        // The landscape marker view decides whether the info text views exist; otherwise the
        // fields stay null and loadAlbumInfo skips them.
        if (findViewById(R.id.landscape) != null) {
            mTitle = findViewById(R.id.album_name);
            mYear = findViewById(R.id.album_year);
            mTrackCount = findViewById(R.id.number_of_songs);
        }
    }

    @Override
    protected void bindData() {
        // Both a missing id (-1) and an id that yields no album fall through to the error toast
        // and finish below.
        long albumId = getIntent().getLongExtra(KEY_ALBUM, -1);
        if (albumId != -1) {
            Logger.d(TAG, "album id=" + albumId);
            mAlbum = Album.fromId(this, albumId);
            if (mAlbum != null) {
                loadHeaderImage(mAlbum.getArtWorkKey(),
                        mAlbum.getFirstChar());
                loadAlbumInfo(mAlbum);
                addFragmentToView(R.id.second_fragment_container,
                        mAlbumFragment = AlbumFragment.newInstance(mAlbum),
                        TAG);
                // Returning here skips the error path; reaching the toast means the album could
                // not be loaded.
                return;
            }
        }

        Toast.makeText(this, getString(R.string.error_loading_album), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected AbsCoverArt getArtCover() {
        if (mAlbum != null) {
            return mAlbum.getAlbumCover();
        }
        return null;
    }

    @Override
    protected boolean updateCustomCover() {
        // Refreshes the album's cover, bumps the global artwork version and forces each listed
        // repository data set to reload so other screens pick up the new art, then pushes it to
        // the notification and lock screen. Returns true to report the change as handled.
        mAlbum.refreshCover();
        Eon.instance.incrementArtworkVersion();
        EonRepo.instance().forceReloadAlbumTracks();
        EonRepo.instance().forceReloadAllAlbums();
        EonRepo.instance().forceReloadHomeFeed();
        EonRepo.instance().forceReloadArtistData();
        EonRepo.instance().forceReloadSearchResults();
        EonRepo.instance().forceReloadAllTracks();
        EonRepo.instance().forceReloadPlayQueue();
        EonRepo.instance().updateNotificationLockScreenArtwork(mAlbum);
        return true;
    }

    @Override
    protected String getArtworkKey() {
        if (mAlbum != null) {
            return mAlbum.getArtWorkKey();
        }

        return null;
    }

    @Override
    protected String getFirstChar() {
        if (mAlbum != null) {
            return mAlbum.getFirstChar();
        }

        // Fallback letter for the header while no album is loaded.
        return "?";
    }

    /**
     * Binds the album to the toolbar and floating headers when present and fills the landscape
     * text views; each view is null-checked because it may be absent from the current layout.
     */
    private void loadAlbumInfo(Album album) {
        if (getToolbarHeaderView() != null) {
            getToolbarHeaderView().bindTo(album);
        }

        if (getFloatHeaderView() != null) {
            getFloatHeaderView().bindTo(album);
        }

        if (mTitle != null) {
            mTitle.setText(album.title);
        }

        if (mYear != null) {
            // The year shows only when the setting allows it and the album has a release year,
            // e.g. 2004 formatted into the released_year string; otherwise the view is hidden.
            if (AppSetting.shouldDisplayAlbumReleaseYear() && album.releaseYear != null) {
                mYear.setText(String.format(getString(R.string.released_year), album.releaseYear));
            } else {
                mYear.setVisibility(View.GONE);
            }
        }

        if (mTrackCount != null) {
            // The track count is hidden when the setting is off or when the album's title equals
            // the all-songs label.
            if (AppSetting.shouldDisplayAlbumNoOfSongs() && !getString(R.string.all_songs_label).equals(album.title)) {
                mTrackCount.setText(String.format(getString(R.string.number_of_songs), album.tracksCount));
            } else {
                mTrackCount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A true result from the fragment's disableSelection consumes the back press; otherwise,
        // or with no fragment, normal back handling runs.
        if (mAlbumFragment == null || !mAlbumFragment.disableSelection()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onMenuSelected(int position, IconPowerMenuItem item) {
        super.onMenuSelected(position, item);
        if (mAlbumFragment != null) {
            mAlbumFragment.handleMenuClick(position, item);
        }
    }

    @Override
    protected long getArtistId() {
        if (mAlbum != null) {
            return mAlbum.artistId;
        }
        return -1;
    }

    @Override
    protected long getAlbumId() {
        if (mAlbum != null) {
            return mAlbum.id;
        }
        return -1;
    }

    @Override
    protected void openMultiSelectionOptions() {
        if (mAlbumFragment != null) {
            mAlbumFragment.openSelectionOptions();
        }
    }

    @Override
    protected void disableSelection() {
        if (mAlbumFragment != null) {
            mAlbumFragment.disableSelection();
        }
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Dropping the fragment reference after the base release turns the forwarding methods
        // above into no-ops.
        mAlbumFragment = null;
    }

    @Override
    protected int getArtworkRequestCode() {
        // Request code for this screen's artwork request; ArtistActivity returns a different one.
        return 963;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_album;
    }
}
