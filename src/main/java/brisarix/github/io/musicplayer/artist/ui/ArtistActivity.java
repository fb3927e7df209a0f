/*
 * Shows one artist's albums. onCreate places the mini player, and when the launching Intent
 * carries a serialized Artist under KEY_ARTIST, it also places an ArtistFragment and puts the
 * artist's name in the header. The back button finishes the activity.
 */
package brisarix.github.io.musicplayer.artist.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.artist.core.Artist;
import brisarix.github.io.musicplayer.homescreen.BaseMusicPlayerActivity;
import brisarix.github.io.musicplayer.playback.ui.MiniPlayerFragment;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public class ArtistActivity extends BaseMusicPlayerActivity
        implements View.OnClickListener {

    /**
     * Extra key shared with ArtistFragment, which stores the same Artist in its own arguments
     * under this name.
     */
    public static final String KEY_ARTIST = "KEY_ARTIST";

    private ImageButton mBackButton;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_album; //Reuse album layout
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addFragmentToView(R.id.mini_player_container, MiniPlayerFragment.newInstance());

        // When the extra is missing the cast yields null, and the screen keeps only the mini
        // player and the back button.
        Artist artist = (Artist) getIntent().getSerializableExtra(KEY_ARTIST);

        if (artist != null) {
            addFragmentToView(R.id.second_fragment_container, ArtistFragment.newInstance(artist));
            loadArtistInfo(artist);
        }

        mBackButton = (ImageButton) findViewById(R.id.back_button);
        mBackButton.setOnClickListener(this);
    }

    /**
     * The reused album layout's album_name label holds the artist name instead of an album title.
     */
    private void loadArtistInfo(Artist artist) {
        CustomFontTextView albumNameLabel = (CustomFontTextView) findViewById(R.id.album_name);
        albumNameLabel.setText(artist.getName());
        ImageView albumArtView = (ImageView) findViewById(R.id.albumArt);
    }

    @Override
    public void onClick(View view) {
        // Only back_button is handled; clicks on any other view do nothing.
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
        }
    }
}
