/*
 * Shows one playlist, passed in the intent under KEY_PLAYLIST, in a PlayListFragment with its name
 * as the title, and adds a search bar whose text is forwarded to that fragment on every change.
 * Toolbar clicks are routed here, with unknown ids passed to the base class, and selection-mode
 * hooks from the base class are delegated to the fragment. Back and the clear button both work in
 * steps: leave selection or clear the query first, then close.
 */
package brisarix.github.io.musicplayer.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.dialogs.GuideDialogPlayList;
import brisarix.github.io.musicplayer.fragments.PlayListFragment;
import brisarix.github.io.musicplayer.model.Playlist;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.views.CustomFontTextView;
import brisarix.github.io.musicplayer.views.CustomSearchView;

public class PlayListActivity extends SelectionEnabledSlidingActivity implements TextWatcher {

    private static final String TAG = PlayListActivity.class.getSimpleName();

    /**
     * Intent extra key holding a Serializable Playlist.
     */
    public static final String KEY_PLAYLIST = "KEY_PLAYLIST";

    private PlayListFragment mPlayListFragment;
    private RelativeLayout mSearchViewContainer;
    private CustomSearchView mCustomSearchView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_play_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this extra no fragment is created, so search, selection and the guide are all
        // skipped, while the search views are still wired below.
        final Playlist playList = (Playlist) getIntent().getSerializableExtra(KEY_PLAYLIST);
        if (playList != null) {

            mPlayListFragment = PlayListFragment.newInstance(playList);
            addFragmentToView(R.id.second_fragment_container, mPlayListFragment, TAG);

            final CustomFontTextView titleLabel = findViewById(R.id.title);
            titleLabel.setText(playList.getName());

            // The guide is offered only on first creation, not after recreation, for user-created
            // playlists whose guide has not been shown yet.
            if (savedInstanceState == null) {
                if (playList.getType() == Playlist.USER_CREATED
                        && !AppSetting.playListGuideShown()) {
                    GuideDialogPlayList
                            .newInstance()
                            .show(getSupportFragmentManager());
                }
            }

        }

        mSearchViewContainer = findViewById(R.id.search_view_container);
        mCustomSearchView = findViewById(R.id.search_view);
        mCustomSearchView.hideDropDownMenu();
        mCustomSearchView.getSearchInput().addTextChangedListener(this);
        findViewById(R.id.search_button).setOnClickListener(this);
        findViewById(R.id.clear_search_query_button).setOnClickListener(this);
        findViewById(R.id.multiselection_button).setOnClickListener(this);
        findViewById(R.id.back_button).setOnClickListener(this);

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mPlayListFragment != null) {
            mPlayListFragment.performSearch(s.toString());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_button) {
            if (mPlayListFragment != null) {
                // Stops the list's scrolling, then animates the hidden search container into view.
                mPlayListFragment.stopScrolling();
            }
            TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.root), new TransitionSet().addTransition(new AutoTransition()));
            mSearchViewContainer.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.clear_search_query_button) {
            closeSearch();
        } else if (v.getId() == R.id.back_button) {
            onBackPressed();
        } else if (v.getId() == R.id.multiselection_button) {
            if (mPlayListFragment != null) {
                mPlayListFragment.startSelectionMode();
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void openMultiSelectionOptions() {
        if (mPlayListFragment != null) {
            mPlayListFragment.openSelectionOptions();
        }
    }

    @Override
    protected void disableSelection() {
        if (mPlayListFragment != null) {
            mPlayListFragment.disableSelection();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * A press while the field has text only empties it, which through onTextChanged resets the
     * search. A press on an empty field hides the search container with a transition and closes
     * the keyboard.
     */
    public void closeSearch() {
        if (mCustomSearchView.getSearchInput().getText().length() > 0) {
            mCustomSearchView.getSearchInput().setText("");
        } else {
            mPlayListFragment.stopScrolling();
            TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.root), new TransitionSet().addTransition(new AutoTransition()));
            mSearchViewContainer.setVisibility(View.GONE);
            hideSoftKeyboard();
        }
    }

    @Override
    protected void switchToSecondarySystemBarColors() {
        super.switchToSecondarySystemBarColors();
        // Removes focus from the search input together with the base class's bar-color switch.
        mCustomSearchView.getSearchInput().clearFocus();
    }


    @Override
    public void onBackPressed() {
        if (mPlayListFragment != null) {
            if (mPlayListFragment.disableSelection()) {
                return;
            }
        }
        if (mCustomSearchView != null && mCustomSearchView.getSearchInput().getText().length() > 0) {
            mCustomSearchView.getSearchInput().setText("");
        } else {
            super.onBackPressed();
        }
    }

}
