/*
 * Screen for one genre: it adds the mini player, shows the genre passed in the intent as a
 * fragment with its name as page title, and forwards search text to that fragment. Without a
 * KEY_GENRE extra no genre fragment or title is set, and search input goes nowhere.
 */
package brisarix.github.io.musicplayer.genre.ui;

import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.View;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.genre.core.Genre;
import brisarix.github.io.musicplayer.homescreen.BaseMusicPlayerActivity;
import brisarix.github.io.musicplayer.playback.ui.MiniPlayerFragment;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public class GenreActivity extends BaseMusicPlayerActivity {

    /**
     * Intent extra key; the value is read back as a Serializable Genre, which is how GenresAdapter
     * and GenresNativeAdapter put it.
     */
    public static final String KEY_GENRE = "KEY_GENRE";

    private SearchView mSearchView;
    private GenreFragment mGenreFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_genre;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The mini player is added whether or not a genre was passed.
        addFragmentToView(R.id.mini_player_container, MiniPlayerFragment.newInstance());

        Genre genre = (Genre) getIntent().getSerializableExtra(KEY_GENRE);
        if (genre != null) {
            mGenreFragment = GenreFragment.newInstance(genre);
            addFragmentToView(R.id.second_fragment_container, mGenreFragment);
            CustomFontTextView genreLabel = (CustomFontTextView) findViewById(R.id.page_title);
            genreLabel.setText(genre.getName());
        }

        mSearchView = (SearchView) findViewById(R.id.search_view);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (mGenreFragment != null) {
                    // Every text change filters the list; returning false leaves SearchView's
                    // default handling in place.
                    mGenreFragment.performSearch(s);
                }
                return false;
            }
        });
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                if (mGenreFragment != null) {
                    // Closing the search passes an empty query, which the adapter's filter treats
                    // as restoring the full list.
                    mGenreFragment.performSearch("");
                }
                return false;
            }
        });

        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
