/*
 * Shows one genre's content in a GenreFragment under a title with the genre name, plus a search
 * bar that filters that fragment as the user types. The genre comes from the intent extra
 * KEY_GENRE; when it is absent, no fragment is added and every later call that would reach the
 * fragment is skipped. The search button reveals the search container with an animated transition,
 * and the clear button first empties the query, then hides the bar. Selection actions and the back
 * key go to the fragment before the base activity handles them.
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
import brisarix.github.io.musicplayer.fragments.GenreFragment;
import brisarix.github.io.musicplayer.model.Genre;
import brisarix.github.io.musicplayer.views.CustomFontTextView;
import brisarix.github.io.musicplayer.views.CustomSearchView;

public class GenreActivity extends SelectionEnabledSlidingActivity implements TextWatcher, View.OnClickListener {

    public static final String KEY_GENRE = "KEY_GENRE";
    private static final String TAG = GenreActivity.class.getSimpleName();
    private CustomSearchView mCustomSearchView;
    private RelativeLayout mSearchViewContainer;
    private GenreFragment mGenreFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSearchViewContainer = findViewById(R.id.search_view_container);
        Genre genre = (Genre) getIntent()
                .getSerializableExtra(KEY_GENRE);
        // Without the extra, mGenreFragment stays null, which is why each method below checks it.
        if (genre != null) {
            mGenreFragment = GenreFragment.newInstance(genre);
            addFragmentToView(R.id.second_fragment_container, mGenreFragment, TAG);
            ((CustomFontTextView) findViewById(R.id.title)).setText(genre.getName());
        }
        mCustomSearchView = findViewById(R.id.search_view);
        mCustomSearchView.hideDropDownMenu();
        // This activity is the watcher, so every edit reaches onTextChanged.
        mCustomSearchView.getSearchInput().addTextChangedListener(this);
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.search_button).setOnClickListener(this);
        findViewById(R.id.clear_search_query_button).setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_genre;
    }

    /**
     * Also takes focus off the search input whenever the base class switches to the secondary bar
     * colors.
     */
    @Override
    protected void switchToSecondarySystemBarColors() {
        super.switchToSecondarySystemBarColors();
        mCustomSearchView.getSearchInput().clearFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Receives the whole current text after each edit, so emptying the field in closeSearch passes
     * an empty string to performSearch.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mGenreFragment != null) {
            mGenreFragment.performSearch(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Handles the two search buttons and returns; any other click goes on to the base class's
     * onClick.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_button) {
            if (mGenreFragment != null) {
                mGenreFragment.stopScrolling();
            }
            if (mSearchViewContainer != null) {
                ViewGroup rootView = findViewById(R.id.root);
                TransitionSet transition = new TransitionSet()
                        .addTransition(new AutoTransition());
                // beginDelayedTransition must run before the visibility change so that the change
                // is animated.
                TransitionManager.beginDelayedTransition(rootView, transition);
                mSearchViewContainer.setVisibility(View.VISIBLE);
            }
            return;
        } else if (v.getId() == R.id.clear_search_query_button) {
            closeSearch();
            return;
        }
        super.onClick(v);
    }

    @Override
    protected void openMultiSelectionOptions() {
        if (mGenreFragment != null) {
            mGenreFragment.openSelectionOptions();
        }
    }

    @Override
    protected void disableSelection() {
        if (mGenreFragment != null) {
            mGenreFragment.disableSelection();
        }
    }

    /**
     * Works in two steps. With text present, it only empties the input, which refreshes the
     * results through onTextChanged. When the input is already empty, it hides the search
     * container with a transition and closes the keyboard.
     */
    public void closeSearch() {
        if (mCustomSearchView.getSearchInput().getText().length() > 0) {
            mCustomSearchView.getSearchInput().setText("");
        } else {
            if (mGenreFragment != null) {
                mGenreFragment.stopScrolling();
            }
            ViewGroup rootView = findViewById(R.id.root);
            TransitionSet transition = new TransitionSet()
                    .addTransition(new AutoTransition());
            TransitionManager.beginDelayedTransition(rootView, transition);
            mSearchViewContainer.setVisibility(View.GONE);
            hideSoftKeyboard();
        }
    }

    /**
     * If the fragment's disableSelection returns true, the back press is consumed there; otherwise
     * the default back behavior runs.
     */
    @Override
    public void onBackPressed() {
        if (mGenreFragment != null) {
            if (mGenreFragment.disableSelection()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
