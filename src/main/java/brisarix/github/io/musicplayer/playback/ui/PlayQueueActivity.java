/*
 * Screen that hosts PlayQueueFragment under a fixed "Now Playing" title, with a search box and
 * buttons to go back or save the queue. Each text change is passed straight to the fragment's
 * performSearch, and closing the search passes an empty query. The save button delegates to the
 * fragment's saveCurrentPlayQueue, and the back button finishes the activity.
 */
package brisarix.github.io.musicplayer.playback.ui;

import android.os.Bundle;
import androidx.appcompat.widget.SearchView;
import android.view.View;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.homescreen.BaseMusicPlayerActivity;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public class PlayQueueActivity extends BaseMusicPlayerActivity implements View.OnClickListener {

    private PlayQueueFragment mPlayQueueFragment;
    private SearchView mSearchView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_play_queue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((CustomFontTextView) findViewById(R.id.page_title)).setText("Now Playing");

        // Kept in a field so the search and save handlers can reach it; each handler checks it for
        // null first.
        mPlayQueueFragment = PlayQueueFragment.newInstance();
        addFragmentToView(R.id.second_fragment_container, mPlayQueueFragment);

        mSearchView = (SearchView) findViewById(R.id.search_view);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to SearchView's default handling; filtering
                // already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                if (mPlayQueueFragment != null) {
                    mPlayQueueFragment.performSearch(query);
                }
                // Filtering runs on every keystroke, so the queue narrows as the user types.
                return false;
            }
        });
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                if (mPlayQueueFragment != null) {
                    mPlayQueueFragment.performSearch("");
                }
                // Returning false lets SearchView clear and collapse as usual.
                return false;
            }
        });


        findViewById(R.id.back_button).setOnClickListener(this);
        findViewById(R.id.save_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;

            case R.id.save_button:
                if (mPlayQueueFragment != null) {
                    mPlayQueueFragment.saveCurrentPlayQueue();
                }
                break;

            default:
                break;
        }
    }
}
