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

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.adapters.AlbumsAdapter;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.base.AbsRoundedBottomSheet;
import brisarix.github.io.musicplayer.databinding.BsArtistBinding;
import brisarix.github.io.musicplayer.dialogs.AddToPlayListDialog;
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
public class ArtistBS extends AbsRoundedBottomSheet implements View.OnClickListener {

    private static final String KEY_ARTIST_ID = "KEY_ARTIST_ID";

    private BsArtistBinding mBinding;
    private long mArtistId;
    private List<Track> mTracks;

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
        if (artist == null) {
            dismissAllowingStateLoss();
            return;
        }
        mBinding.setArtist(artist);
        mBinding.executePendingBindings();
        RemoteGlideRequest.Builder.from(Glide.with(this), artist.getArtistCover()).build().centerCrop().into(mBinding.thumbnail);
        mBinding.playNowButton.setOnClickListener(this);
        mBinding.shuffleButton.setOnClickListener(this);
        mBinding.addToQueueButton.setOnClickListener(this);
        mBinding.addToPlaylistButton.setOnClickListener(this);
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
        mBinding.recycler.setNestedScrollingEnabled(false);
        Eon.instance.workerThread().execute(() -> {
            List<Track> tracks = new ArtistTracksLoader(mArtistId).getAllItems();
            List<Album> albums = new ArtistAlbumsLoader(mArtistId).getAllItems();
            Eon.instance.mainThread().execute(() -> {
                mTracks = tracks;
                if (mBinding != null && isAdded()) showAlbums(albums);
            });
        });
    }

    private void showAlbums(List<Album> albums) {
        AlbumsAdapter albumsAdapter = new AlbumsAdapter(requireContext(), albums, false, true);
        albumsAdapter.setRecyclerClickListener((album, v, position) -> {
            IntentUtils.startAlbumActivity(getActivity(), album);
            dismissAllowingStateLoss();
        });
        mBinding.recycler.setAdapter(albumsAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.play_now_button) {
            EonRepo.instance().openNewQueueFromArtist(mArtistId);
        } else if (mTracks == null || mTracks.isEmpty()) {
            return;
        } else if (id == R.id.shuffle_button) {
            EonRepo.instance().openNewQueueWithShuffle(mTracks);
        } else if (id == R.id.add_to_queue_button) {
            int added = EonRepo.instance().appendTracksToActiveQueue(mTracks);
            showMessage(added > 0 ? String.format(getString(R.string.song_added_to_label), added, getString(R.string.play_queue_label)) : getString(R.string.duplicate_track), R.drawable.ic_info_outline_white_24dp);
        } else if (id == R.id.add_to_playlist_button) {
            ArrayList<Integer> trackIds = new ArrayList<>();
            for (Track track : mTracks) trackIds.add(track.getId());
            AddToPlayListDialog.newInstance(trackIds, false, true, true).show(getParentFragmentManager());
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }
}
