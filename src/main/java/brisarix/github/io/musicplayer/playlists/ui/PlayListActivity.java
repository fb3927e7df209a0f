/*
 * Shows the songs of one playlist passed in through the launching intent, with a mini player, a
 * page title and a search box. onCreate reads the Playlist extra, hands it to a PlayListFragment
 * and wires the search view to that fragment's performSearch. When the extra is missing, no list
 * fragment or title is set, and the search listeners do nothing.
 */
package brisarix.github.io.musicplayer.playlists.ui;

import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.View;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.homescreen.BaseMusicPlayerActivity;
import brisarix.github.io.musicplayer.playback.ui.MiniPlayerFragment;
import brisarix.github.io.musicplayer.playlists.core.Playlist;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public class PlayListActivity extends BaseMusicPlayerActivity {

    public static final String KEY_PLAYLIST = "KEY_PLAYLIST";
    private SearchView mSearchView;
    /**
     * Stays null when the intent carries no playlist, so every search callback checks it before
     * use.
     */
    private PlayListFragment mPlayListFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_play_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragmentToView(R.id.mini_player_container, MiniPlayerFragment.newInstance());
        // Read under the same KEY_PLAYLIST key that PlayListFragment uses for its own arguments.
        Playlist playlist = (Playlist) getIntent().getSerializableExtra(KEY_PLAYLIST);
        if (playlist != null) {
            mPlayListFragment = PlayListFragment.newInstance(playlist);
            addFragmentToView(R.id.second_fragment_container, mPlayListFragment);

            CustomFontTextView playlistNameLabel = (CustomFontTextView) findViewById(R.id.page_title);
            playlistNameLabel.setText(playlist.getName());
        }
        mSearchView = (SearchView) findViewById(R.id.search_view);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Forwards every keystroke, so the list is filtered as the user types rather than
                // on submit.
                if (mPlayListFragment != null) {
                    mPlayListFragment.performSearch(newText);
                }
                // Returning false leaves the SearchView to run its own default handling as well.
                return false;
            }
        });
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                if (mPlayListFragment != null) {
                    // An empty query undoes the filter when the search box is closed, so the full
                    // playlist shows again.
                    mPlayListFragment.performSearch("");
                }
                return false;
            }
        });
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button only closes this activity and returns to whatever screen
                // launched it.
                finish();
            }
        });
    }
}
