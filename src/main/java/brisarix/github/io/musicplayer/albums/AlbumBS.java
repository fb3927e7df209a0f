/*
 * Shows one album in a bottom sheet created through newInstance, which stores the album id in the
 * fragment arguments. onViewCreated reads that id, binds the album and its cover, and hands the
 * four action buttons to the base class. It then loads the album's tracks on a worker thread and
 * assigns them to the inherited mTracks back on the main thread. Play now does not use mTracks and
 * asks EonRepo to build the queue from the album id.
 */
package brisarix.github.io.musicplayer.albums;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.base.AbsTrackListBS;
import brisarix.github.io.musicplayer.databinding.BsAlbumBinding;
import brisarix.github.io.musicplayer.glide.RemoteGlideRequest;
import brisarix.github.io.musicplayer.loaders.AlbumTracksLoader;
import brisarix.github.io.musicplayer.model.Album;
import brisarix.github.io.musicplayer.model.Track;

/**
 * Bottom sheet for one album: play, shuffle, add to the queue or to a playlist.
 */
public class AlbumBS extends AbsTrackListBS {

    private static final String KEY_ALBUM_ID = "KEY_ALBUM_ID";

    private BsAlbumBinding mBinding;
    private long mAlbumId;

    public static AlbumBS newInstance(long albumId) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ALBUM_ID, albumId);
        AlbumBS albumBS = new AlbumBS();
        albumBS.setArguments(bundle);
        return albumBS;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.bs_album, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read here rather than in onCreateView, so the id is taken only once the view exists and
        // binding can follow.
        mAlbumId = requireArguments().getLong(KEY_ALBUM_ID);
        Album album = Album.fromId(view.getContext(), mAlbumId);
        // An id that no longer resolves to an album closes the sheet and skips the cover, the
        // buttons and the track load. dismissAllowingStateLoss avoids an exception if the
        // fragment's state has already been saved.
        if (album == null) {
            dismissAllowingStateLoss();
            return;
        }
        mBinding.setAlbum(album);
        mBinding.executePendingBindings();
        RemoteGlideRequest.Builder.from(Glide.with(this), album.getAlbumCover()).build().centerCrop().into(mBinding.thumbnail);
        setButtons(mBinding.playNowButton, mBinding.shuffleButton, mBinding.addToQueueButton, mBinding.addToPlaylistButton);
        // The load runs off the main thread, and only the assignment is posted back to the main
        // thread. Until it finishes, mTracks keeps its previous value.
        Eon.instance.workerThread().execute(() -> {
            List<Track> tracks = new AlbumTracksLoader(mAlbumId).getAllItems();
            Eon.instance.mainThread().execute(() -> mTracks = tracks);
        });
    }

    @Override
    protected void playNow() {
        // Queues by album id alone, so playing does not depend on the background track load having
        // finished.
        EonRepo.instance().openNewQueueFromAlbum(mAlbumId);
    }
}
