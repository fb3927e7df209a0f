/*
 * Hosts a SearchFragment in a sliding, selection-enabled screen, sets the root background from the
 * theme, and hands the base class's selection hooks to the fragment.
 */
package brisarix.github.io.musicplayer.activities;

import android.os.Bundle;
import android.view.View;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.fragments.SearchFragment;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class SearchActivity extends SelectionEnabledSlidingActivity {

    private static final String TAG = SearchActivity.class.getSimpleName();

    private SearchFragment mSearchFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.search_activity;
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The fragment is created only on first creation. After recreation the restored
        // fragment is looked up by its container.
        if (savedInstanceState == null) {
            mSearchFragment = new SearchFragment();
            addFragmentToView(R.id.second_fragment_container, mSearchFragment, TAG);
        } else {
            // The cast assumes the container holds the SearchFragment added on first creation.
            mSearchFragment = (SearchFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.second_fragment_container);
        }
    }


    @Override
    public void onPlayQueueButtonClicked() {

    }


    @Override
    protected void applyThemeColors(ThemeConfig themeConfig) {
        super.applyThemeColors(themeConfig);
        View rootView = findViewById(R.id.root);
        // The root background follows the theme's primary background color when the layout has a
        // root view.
        if (rootView != null) {
            rootView.setBackgroundColor(themeConfig.getPrimaryBackgroundColor());
        }
    }

    @Override
    protected void openMultiSelectionOptions() {
        // Both selection hooks do nothing until the fragment is assigned in onPostCreate.
        if (mSearchFragment != null) {
            mSearchFragment.openSelectionOptions();
        }
    }

    @Override
    protected void disableSelection() {
        if (mSearchFragment != null) {
            mSearchFragment.disableSelection();
        }
    }

}
