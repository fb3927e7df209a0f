/*
 * Searches for cover art for one album or one artist, shows a preview, and saves the chosen image.
 * newInstance stores the ids in the arguments. initDataSource loads the Album or Artist, fills the
 * inputs and starts a FetchArtworkTask. That task reports back through onImageUrlLoaded or
 * onImageUrlFetchFailed, and the result it found is kept in mLastFMEntity for the save button.
 * Saving runs a DownloadArtworkTask, which ends in onImageSaved or onImageSaveFailed. When both an
 * album and an artist load, the album wins in every branch.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import java.lang.ref.WeakReference;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.glide.covers.AlbumCoverArt;
import brisarix.github.io.musicplayer.glide.covers.ArtistCoverArt;
import brisarix.github.io.musicplayer.glide.covers.AbsCoverArt;
import brisarix.github.io.musicplayer.interfaces.ArtworkUpdateListener;
import brisarix.github.io.musicplayer.lastfm.AlbumResponse;
import brisarix.github.io.musicplayer.lastfm.ArtistCorrectionResponse;
import brisarix.github.io.musicplayer.lastfm.ArtistResponse;
import brisarix.github.io.musicplayer.lastfm.DeezerArtistResponse;
import brisarix.github.io.musicplayer.lastfm.EonCache;
import brisarix.github.io.musicplayer.lastfm.LastFMEntity;
import brisarix.github.io.musicplayer.lastfm.RestService;
import brisarix.github.io.musicplayer.model.Album;
import brisarix.github.io.musicplayer.model.Artist;
import brisarix.github.io.musicplayer.model.CustomCoverUri;
import brisarix.github.io.musicplayer.util.Logger;

/**
 * The listener is the host activity or parent fragment, found by createListener. The four holder
 * views act as panels that the callbacks show and hide to move between searching, preview, error
 * and finished states.
 */
public class ArtworkDownloadDialog extends AbsListenerDialog<ArtworkUpdateListener> implements View.OnClickListener {
    private static final String TAG = "ArtworkDownloadDialog";

    /**
     * Keys into the arguments Bundle written by newInstance and read back in initDataSource.
     */
    private static final String KEY_ARTIST = "KEY_ARTIST_ID";
    private static final String KEY_ALBUM = "KEY_ALBUM_ID";

    @BindView(R.id.preview_holder)
    View mPreviewHolder;
    @BindView(R.id.progress_holder)
    View mSearchHolder;
    @BindView(R.id.error_holder)
    View mErrorHolder;
    @BindView(R.id.save_controls_holder)
    View mSaveControlsHolder;

    @BindView(R.id.album_input_holder)
    View mAlbumInputHolder;
    @BindView(R.id.artist_input_holder)
    View mArtistInputHolder;

    @BindView(R.id.album_input)
    EditText mAlbumInput;
    @BindView(R.id.artist_input)
    EditText mArtistInput;

    @BindView(R.id.preview_title)
    TextView mPreviewTitle;
    @BindView(R.id.progress_title)
    TextView mProgressTitle;
    @BindView(R.id.error_title)
    TextView mErrorTitle;
    @BindView(R.id.close_button)
    TextView mCloseButton;
    @BindView(R.id.cancel_search)
    TextView mCancelSearchButton;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.art_preview)
    ImageView mPreview;

    /**
     * Latest successful search result. It is null until a search succeeds and again after
     * releaseResources, and the save button refuses to run while it is null.
     */
    private LastFMEntity mLastFMEntity;

    /**
     * -1 marks an id that was not given; both ids are overwritten from the arguments whenever
     * arguments exist.
     */
    private long mArtistId = -1;
    private long mAlbumId = -1;

    private Album mAlbum;
    private Artist mArtist;

    public ArtworkDownloadDialog() {
    }

    /**
     * Pass -1 for whichever id does not apply, so that only the other model is loaded.
     */
    public static ArtworkDownloadDialog newInstance(long albumId, long artistId) {
        Bundle args = new Bundle();
        args.putLong(KEY_ARTIST, artistId);
        args.putLong(KEY_ALBUM, albumId);
        ArtworkDownloadDialog artworkDownloadDialog = new ArtworkDownloadDialog();
        artworkDownloadDialog.setArguments(args);
        return artworkDownloadDialog;
    }

    @Override
    protected ArtworkUpdateListener createListener() {
        // The activity is checked before the parent fragment; null is returned when neither
        // implements the interface.
        if (getActivity() instanceof ArtworkUpdateListener) {
            return (ArtworkUpdateListener) getActivity();
        } else if (getParentFragment() instanceof ArtworkUpdateListener) {
            return (ArtworkUpdateListener) getParentFragment();
        }
        return null;
    }

    @Override
    protected void initDataSource() {
        super.initDataSource();

        if (getArguments() != null) {
            mArtistId = getArguments().getLong(KEY_ARTIST);
            mAlbumId = getArguments().getLong(KEY_ALBUM);
        }

        if (mAlbumId != -1) mAlbum = Album.fromId(getContext(), mAlbumId);
        if (mArtistId != -1) mArtist = Artist.fromId(getContext(), mArtistId);

        Logger.d(TAG, "Loading for album=" + mAlbum + " id=" + mAlbumId + " artist=" + mArtist + " artistId=" + mArtistId);

        // In album mode both inputs are prefilled; in artist-only mode the album input is hidden
        // so only the artist name can be edited.
        if (mAlbum != null) {
            mAlbumInput.setText(mAlbum.title);
            mArtistInput.setText(mAlbum.artist);

            mArtistInputHolder.setVisibility(View.VISIBLE);
        } else if (mArtist != null) {
            mArtistInput.setText(mArtist.getName());

            mArtistInputHolder.setVisibility(View.VISIBLE);
            mAlbumInputHolder.setVisibility(View.GONE);
        }

        // If neither model loaded, the title reads "unknown" and no task is started, so the
        // progress panel stays up.
        mProgressTitle.setText(String.format(getString(R.string.searching_for), generateTitle(mAlbum, mArtist)));

        if (mAlbum != null) {
            new FetchArtworkTask(this.mAlbum.title, this.mAlbum.artist, this).execute();
        } else if (mArtist != null) {
            // A null album makes FetchArtworkTask take its artist-only branch.
            new FetchArtworkTask(null, this.mArtist.getName(), this).execute();
        }
    }

    @Override
    protected Class<ArtworkUpdateListener> getListenerClass() {
        return ArtworkUpdateListener.class;
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.dialog_download_artwork;
    }

    @Override
    protected void initUI(View view) {

    }

    private void onImageUrlLoaded(LastFMEntity entity, final String criteria1, final String criteria2) {
        // The task can finish after the dialog is detached; without this guard the view updates
        // and requireActivity would fail.
        if (!isAdded()) return;

        this.mLastFMEntity = entity;

        mSearchHolder.setVisibility(View.GONE);
        mErrorHolder.setVisibility(View.GONE);
        mPreviewHolder.setVisibility(View.VISIBLE);
        mSaveControlsHolder.setVisibility(View.VISIBLE);

        mPreviewTitle.setText(R.string.loading_preview);

        String dbKey = generateDbKey();

        AbsCoverArt coverArt = null;

        // With a db key, the Glide signature comes from a cover built like the one that will be
        // saved, but without summary or content. Without a key, the signature is the URL string;
        // String.valueOf turns a null URL into "null" rather than throwing.
        if (dbKey != null) {
            CustomCoverUri cover = new CustomCoverUri(dbKey, mLastFMEntity.getLargeImageUrl(), null, null);

            if (mAlbum != null) {
                coverArt = new AlbumCoverArt(mAlbum, cover);
            } else if (mArtist != null) {
                coverArt = new ArtistCoverArt(mArtist, cover);
            }
        }

        // RESOURCE makes Glide keep only the decoded resource in its disk cache, not the raw
        // download.
        RequestBuilder<Drawable> requestBuilder = Glide.with(requireActivity())
                .load(mLastFMEntity.getLargeImageUrl())
                .placeholder(R.drawable.default_art)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(
                            GlideException e,
                            Object o,
                            Target<Drawable> target,
                            boolean b
                    ) {
                        // Returning false lets Glide apply its own failure handling; the title
                        // then stays on the loading text.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(
                            Drawable d,
                            Object o,
                            Target<Drawable> target,
                            DataSource dataSource,
                            boolean b
                    ) {
                        // The title changes to the search criteria only once the image has
                        // actually loaded, and only while the dialog is still attached.
                        if (isAdded())
                            mPreviewTitle.setText(generateTitle(criteria1, criteria2));
                        return false;
                    }
                });
        Key key = coverArt != null ? coverArt.getSignature() : new ObjectKey(String.valueOf(mLastFMEntity.getLargeImageUrl()));
        requestBuilder.signature(key).into(mPreview);
    }

    /**
     * Resets the inputs to the model's own values, not the text the user typed, then focuses the
     * editable field so another search can be typed at once.
     */
    private void onImageUrlFetchFailed(final String criteria1, final String criteria2) {
        if (isAdded()) {
            mSearchHolder.setVisibility(View.GONE);
            mErrorHolder.setVisibility(View.VISIBLE);
            mPreviewHolder.setVisibility(View.GONE);

            mProgressTitle.setText(getString(R.string.error));
            mErrorTitle.setText(String.format(getString(R.string.art_loopup_failed), generateTitle(criteria1, criteria2)));

            if (mAlbum != null) {
                mAlbumInputHolder.setVisibility(View.VISIBLE);
                mArtistInputHolder.setVisibility(View.VISIBLE);

                mAlbumInput.setText(mAlbum.title);
                mArtistInput.setText(mAlbum.artist);

                // Places the cursor at the end of the prefilled text before the keyboard opens.
                mAlbumInput.setSelection(mAlbumInput.getText().length());
                showSoftKeyboard(mAlbumInput);
            } else if (mArtist != null) {
                mArtistInputHolder.setVisibility(View.VISIBLE);
                mAlbumInputHolder.setVisibility(View.GONE);

                mArtistInput.setText(mArtist.getName());
                mArtistInput.setSelection(mArtistInput.getText().length());

                showSoftKeyboard(mArtistInput);
            }
        }
    }

    /**
     * Reuses the progress panel as the final status line, with the spinner and cancel hidden, so
     * the only way on is the close button.
     */
    private void onImageSaved() {
        if (isAdded()) {
            mSearchHolder.setVisibility(View.VISIBLE);
            mErrorHolder.setVisibility(View.GONE);
            mPreviewHolder.setVisibility(View.VISIBLE);
            mSaveControlsHolder.setVisibility(View.GONE);

            mProgressTitle.setText(R.string.save_success);
            mProgressBar.setVisibility(View.GONE);
            mCancelSearchButton.setVisibility(View.GONE);
            mCloseButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same layout as onImageSaved; only the message differs.
     */
    private void onImageSaveFailed() {
        if (isAdded()) {
            mSearchHolder.setVisibility(View.VISIBLE);
            mErrorHolder.setVisibility(View.GONE);
            mPreviewHolder.setVisibility(View.VISIBLE);
            mSaveControlsHolder.setVisibility(View.GONE);

            mProgressTitle.setText(R.string.art_save_failed);
            mProgressBar.setVisibility(View.GONE);
            mCancelSearchButton.setVisibility(View.GONE);
            mCloseButton.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({
            R.id.cancel_download,
            R.id.save_button,
            R.id.try_again,
            R.id.discard_button,
            R.id.cancel_search,
            R.id.close_button})
    @Optional
    @Override
    public void onClick(View view) {
        // Every click handled here comes from the bound ids listed above; @Optional lets binding
        // skip any of them that the layout lacks.
        switch (view.getId()) {
            case R.id.try_again: {
                mSearchHolder.setVisibility(View.VISIBLE);
                mPreviewHolder.setVisibility(View.GONE);
                mErrorHolder.setVisibility(View.GONE);

                String newCriteria1 = null;
                String newCriteria2 = null;

                // Empty inputs become null. For example, album "Blue" with an empty artist gives
                // criteria ("Blue", null); FetchArtworkTask matches neither branch, returns null
                // and the error panel comes back.
                if (mAlbumInput.getText().length() > 0) {
                    newCriteria1 = mAlbumInput.getText().toString();
                    hideSoftKeyboard(mAlbumInput);
                }

                if (mArtistInput.getText().length() > 0) {
                    newCriteria2 = mArtistInput.getText().toString();
                    hideSoftKeyboard(mArtistInput);
                }

                mProgressTitle.setText(String.format(getString(R.string.searching_for), generateTitle(newCriteria1, newCriteria2)));

                new FetchArtworkTask(newCriteria1, newCriteria2, this).execute();
                break;
            }
            // Both cancel buttons dismiss without notifying the listener.
            case R.id.cancel_download:
            case R.id.cancel_search: {
                dismissAllowingStateLoss();
                break;
            }
            case R.id.close_button: {
                // The listener is told only here, after the save outcome has been shown.
                if (getListener() != null) getListener().onArtworkUpdated();
                dismissAllowingStateLoss();
                break;
            }
            case R.id.save_button: {
                String key = generateDbKey();
                Logger.d(TAG, "Saving with key=" + key);
                // The key is null when neither model loaded, and a null URL means there is nothing
                // to download; either case ends the dialog with an error toast.
                if (mLastFMEntity == null || mLastFMEntity.getLargeImageUrl() == null || key == null) {
                    showToast(getString(R.string.error));
                    dismissAllowingStateLoss();
                    return;
                }

                mSearchHolder.setVisibility(View.VISIBLE);
                mSaveControlsHolder.setVisibility(View.GONE);
                mCancelSearchButton.setVisibility(View.GONE);
                mProgressTitle.setText(getString(R.string.wait_label));
                mProgressTitle.setVisibility(View.VISIBLE);

                // Unlike the preview cover, the saved cover also carries the search result's
                // summary and content.
                CustomCoverUri cover = new CustomCoverUri(key, mLastFMEntity.getLargeImageUrl(), mLastFMEntity.getSummary(), mLastFMEntity.getContent());
                new DownloadArtworkTask(cover, this).execute();
                break;
            }
            // Drops the preview and returns to the error panel with the criteria currently typed,
            // so the user can edit and try again.
            case R.id.discard_button: {
                mSearchHolder.setVisibility(View.GONE);
                mPreviewHolder.setVisibility(View.GONE);
                mErrorHolder.setVisibility(View.VISIBLE);

                String criteria1 = null;
                String criteria2 = null;

                if (mAlbumInput.getText().length() > 0) criteria1 = mAlbumInput.getText().toString();
                if (mArtistInput.getText().length() > 0)
                    criteria2 = mArtistInput.getText().toString();

                mErrorTitle.setText(String.format(getString(R.string.art_loopup_failed), generateTitle(criteria1, criteria2)));

                if (mAlbum != null) {
                    mAlbumInputHolder.setVisibility(View.VISIBLE);
                    mAlbumInput.setSelection(mAlbumInput.getText().length());
                    showSoftKeyboard(mAlbumInput);
                } else if (mArtist != null) {
                    mArtistInputHolder.setVisibility(View.VISIBLE);

                    mArtistInput.setSelection(mArtistInput.getText().length());
                    showSoftKeyboard(mArtistInput);
                }
                break;
            }
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Hides the keyboard from both inputs, since either may hold focus, before the dialog goes
        // away.
        hideSoftKeyboard(mArtistInput);
        hideSoftKeyboard(mAlbumInput);
        super.dismissAllowingStateLoss();
    }

    /**
     * Album artwork key first, then artist key. Both preview and save use this, so the preview
     * signature and the saved cover share a key.
     */
    private String generateDbKey() {
        if (mAlbum != null) {
            return mAlbum.getArtWorkKey();
        } else if (mArtist != null) {
            return mArtist.getKey();
        }

        return null;
    }

    /**
     * For example, title "Blue" by "Rain" gives "Blue (Rain)"; an artist alone gives just the
     * name.
     */
    private String generateTitle(Album album, Artist artist) {
        if (album != null) {
            return album.title + " (" + album.artist + ")";
        } else if (artist != null) {
            return artist.getName();
        }

        return "unknown";
    }

    /**
     * ("Blue", "Rain") gives "Blue (Rain)", (null, "Rain") gives "Rain", and ("Blue", null) gives
     * an empty string, since an album without an artist is not shown.
     */
    private String generateTitle(String criteria1, String criteria2) {
        if (criteria1 != null && criteria2 != null) {
            return criteria1 + " (" + criteria2 + ")";
        } else if (criteria2 != null) {
            return criteria2;
        }

        return "";
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();

        mAlbum = null;
        mArtist = null;
        mLastFMEntity = null;
    }

    /**
     * Runs the search off the main thread. The dialog is held weakly so a running request does not
     * keep a dismissed dialog in memory.
     */
    private static class FetchArtworkTask extends AsyncTask<Void, Void, LastFMEntity> {
        private final WeakReference<ArtworkDownloadDialog> mArtworkDownloadDialogWeakReference;
        private final RestService mRestService;
        private final String mAlbum;
        private final String mArtist;

        FetchArtworkTask(String album, String artist, ArtworkDownloadDialog dialog) {
            this.mAlbum = album;
            this.mArtist = artist;
            this.mArtworkDownloadDialogWeakReference = new WeakReference<>(dialog);
            // Each task builds its own RestService.
            this.mRestService = new RestService();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // If the dialog is already gone, the task is cancelled before it starts; under
            // AsyncTask rules a cancelled task gets onCancelled instead of onPostExecute.
            if (mArtworkDownloadDialogWeakReference.get() == null)
                cancel(false);
        }

        @Override
        protected LastFMEntity doInBackground(Void... params) {
            try {
                // Album search needs both names. The artist name is first passed through
                // getAutoCorrectArtist, and a null correction body keeps the typed name. The album
                // result counts only if findLargeImageUrl reports a large image.
                if (mAlbum != null && mArtist != null) {
                    String artist = mArtist;
                    ArtistCorrectionResponse correctionResponse = mRestService.getLastFMApi()
                            .getAutoCorrectArtist(mArtist)
                            .execute()
                            .body();
                    if (correctionResponse != null) {
                        artist = correctionResponse.getCorrectedName();
                        Logger.d(TAG, "Artist autocorrected to:" + artist);
                    }
                    AlbumResponse albumResponse =
                            mRestService.getLastFMApi()
                                    .getAlbum(mAlbum, artist)
                                    .execute().body();
                    LastFMEntity entity = null;

                    if (albumResponse != null) {
                        entity = albumResponse.getAlbum();
                        Logger.d(TAG, "Loaded album " + entity.getName() + " have " + entity.getImages().size() + " images");
                        if (entity.findLargeImageUrl()) {
                            return entity;
                        }
                    }

                    return null;

                } else if (mArtist != null) {
                    ArtistResponse response = mRestService.getLastFMApi()
                            .getArtist(mArtist)
                            .execute()
                            .body();

                    LastFMEntity entity = null;

                    if (response != null) {
                        entity = response.getArtist();
                        Logger.d(TAG, "Loaded artist " + entity.getName() + " id=" + entity.getId() + " have " + entity.getImages().size() + " images");
                        DeezerArtistResponse artistResponse =
                                mRestService.getDeezerApi()
                                        .getArtist(mArtist)
                                        .execute()
                                        .body();
                        if (artistResponse != null && artistResponse.artists != null && artistResponse.artists.size() > 0) {
                            String largestUrl = artistResponse.artists.get(0).getCoverUrl();
                            Logger.d(TAG, "Artist cover Url=" + largestUrl);
                            entity.setLargestImage(largestUrl);
                            return entity;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(LastFMEntity entity) {
            super.onPostExecute(entity);
            // The dialog may have been collected while the request ran; in that case the result is
            // dropped.
            if (mArtworkDownloadDialogWeakReference.get() != null) {
                ArtworkDownloadDialog dialog = mArtworkDownloadDialogWeakReference.get();
                if (entity != null) {
                    // Passes the criteria actually searched, so the preview and error titles show
                    // what was searched rather than the model's stored names.
                    dialog.onImageUrlLoaded(entity, mAlbum, mArtist);
                } else {
                    dialog.onImageUrlFetchFailed(mAlbum, mArtist);
                }
            }
        }
    }

    /**
     * Downloads the chosen image and records the cover, then reports success as a Boolean.
     */
    private static class DownloadArtworkTask extends AsyncTask<Void, Void, Boolean> {
        private final CustomCoverUri mCover;
        private final WeakReference<ArtworkDownloadDialog> mArtworkDownloadDialogWeakReference;

        DownloadArtworkTask(CustomCoverUri cover, ArtworkDownloadDialog dialog) {
            this.mCover = cover;
            this.mArtworkDownloadDialogWeakReference = new WeakReference<>(dialog);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (mArtworkDownloadDialogWeakReference.get() == null)
                cancel(false);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // The cover's URI is replaced with the value saveImageFromUrl returns before
                // saveArtwork runs, so the stored cover holds that value and not the remote URL.
                String newUri = EonCache.saveImageFromUrl(mCover.getUri());
                mCover.setUri(newUri);
                EonRepo.instance().saveArtwork(mCover);
                return true;
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean isSaved) {
            super.onPostExecute(isSaved);
            if (mArtworkDownloadDialogWeakReference.get() != null) {
                ArtworkDownloadDialog dialog = mArtworkDownloadDialogWeakReference.get();
                // doInBackground returns only true or false, so unboxing here cannot meet a null.
                if (isSaved) {
                    dialog.onImageSaved();
                } else {
                    dialog.onImageSaveFailed();
                }
            }
        }
    }
}
