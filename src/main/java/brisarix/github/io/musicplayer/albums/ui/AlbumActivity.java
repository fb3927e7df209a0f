/*
 * Shows one album: it reads the album passed in the launching intent, puts its song list and a
 * mini player into the layout's containers, and fills the header with the album title and artwork.
 * The back button closes the screen.
 */
package brisarix.github.io.musicplayer.albums.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.albums.core.Album;
import brisarix.github.io.musicplayer.homescreen.BaseMusicPlayerActivity;
import brisarix.github.io.musicplayer.playback.ui.MiniPlayerFragment;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public class AlbumActivity extends BaseMusicPlayerActivity implements View.OnClickListener {
    /**
     * Extra key for a serializable Album, also used by AlbumFragment's arguments and by the
     * adapter that starts this screen.
     */
    public static final String KEY_ALBUM = "KEY_ALBUM";
    private ImageButton mBackButton;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_album;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mini player is added whether or not an album was passed.
        addFragmentToView(R.id.mini_player_container, MiniPlayerFragment.newInstance());

        Album album = (Album) getIntent().getSerializableExtra(KEY_ALBUM);
        // Without an album extra, the song list and header stay empty, but the back button is
        // still wired.
        if (album != null) {
            addFragmentToView(R.id.second_fragment_container, AlbumFragment.newInstance(album));
            loadAlbumInfo(album);
        }
        mBackButton = (ImageButton) findViewById(R.id.back_button);
        mBackButton.setOnClickListener(this);
    }

    private void loadAlbumInfo(Album album) {
        //Load album info
        CustomFontTextView albumNameLabel = (CustomFontTextView) findViewById(R.id.album_name);
        albumNameLabel.setText(album.getTitle());
        ImageView albumImage = (ImageView) findViewById(R.id.albumArt);
        // Glide loads the artwork asynchronously and crops it to fill the view.
        Glide.with(this)
                .load(album.getArtworkUrl())
                .centerCrop()
                .into(albumImage);
    }

    @Override
    public void onClick(View view) {
        // Only the back button registers this listener, so any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
        }
    }
}
