/*
 * Shows one artist in a bottom sheet made by newInstance, which puts the artist id in the fragment
 * arguments. onViewCreated resolves the artist, binds it with its cover and gives the four action
 * buttons to the base class. It then loads the artist's tracks and albums on a worker thread and
 * returns to the main thread to store the tracks in mTracks and fill a horizontal album list.
 * Tapping an album opens its screen and closes the sheet. Play now builds a queue from the artist
 * id alone.
 */
package brisarix.github.io.musicplayer.artists;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.adapters.AlbumsAdapter;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.base.AbsTrackListBS;
import brisarix.github.io.musicplayer.databinding.BsArtistBinding;
import brisarix.github.io.musicplayer.glide.RemoteGlideRequest;
import brisarix.github.io.musicplayer.loaders.ArtistAlbumsLoader;
import brisarix.github.io.musicplayer.loaders.ArtistTracksLoader;
import brisarix.github.io.musicplayer.model.Album;
import brisarix.github.io.musicplayer.model.Artist;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.util.IntentUtils;

/**
 * Bottom sheet for one artist: play, shuffle, add to the queue or to a playlist, and the artist's
 * albums.
 */
public class ArtistBS extends AbsTrackListBS {

    private static final String KEY_ARTIST_ID = "KEY_ARTIST_ID";

    private BsArtistBinding mBinding;
    private long mArtistId;

    public static ArtistBS newInstance(long artistId) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ARTIST_ID, artistId);
        ArtistBS artistBS = new ArtistBS();
        artistBS.setArguments(bundle);
        return artistBS;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.bs_artist, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mArtistId = requireArguments().getLong(KEY_ARTIST_ID);
        Artist artist = Artist.fromId(view.getContext(), mArtistId);
        // A missing artist closes the sheet straight away and skips the cover, the list setup and
        // all loading.
        if (artist == null) {
            dismissAllowingStateLoss();
            return;
        }
        mBinding.setArtist(artist);
        mBinding.executePendingBindings();
        RemoteGlideRequest.Builder.from(Glide.with(this), artist.getArtistCover()).build().centerCrop().into(mBinding.thumbnail);
        setButtons(mBinding.playNowButton, mBinding.shuffleButton, mBinding.addToQueueButton, mBinding.addToPlaylistButton);
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
        // Turned off so the list's scrolling is not passed on to a nested-scrolling parent.
        mBinding.recycler.setNestedScrollingEnabled(false);
        // Both loaders run one after the other in the same worker task, so the main-thread update
        // waits for both lists.
        Eon.instance.workerThread().execute(() -> {
            List<Track> tracks = new ArtistTracksLoader(mArtistId).getAllItems();
            List<Album> albums = new ArtistAlbumsLoader(mArtistId).getAllItems();
            Eon.instance.mainThread().execute(() -> {
                mTracks = tracks;
                // The view may be gone by the time the load finishes. onDestroyView nulls
                // mBinding, and isAdded guards against a detached fragment, which matters because
                // showAlbums calls requireContext. mTracks is assigned in either case.
                if (mBinding != null && isAdded()) showAlbums(albums);
            });
        });
    }

    private void showAlbums(List<Album> albums) {
        AlbumsAdapter albumsAdapter = new AlbumsAdapter(requireContext(), albums, false, true);
        // Starts the album screen and then closes this sheet, using the album passed to the click.
        albumsAdapter.setRecyclerClickListener((album, v, position) -> {
            IntentUtils.startAlbumActivity(getActivity(), album);
            dismissAllowingStateLoss();
        });
        mBinding.recycler.setAdapter(albumsAdapter);
    }

    @Override
    protected void playNow() {
        // Like the album sheet, this queues by id rather than from mTracks, so it does not wait
        // for the background load.
        EonRepo.instance().openNewQueueFromArtist(mArtistId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the views. It is also the condition the load callback
        // checks before touching the album list.
        mBinding = null;
    }
}
