/*
 * Intro page for choosing list or grid layout. initUI shows the saved choice. A click writes the
 * choice for both albums and artists to AppSetting and redraws the selection, so the display
 * matches what is stored.
 */
package brisarix.github.io.musicplayer.startup;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.fragments.AbsBaseFragment;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.ThemeConfig;

/**
 * Intro page: shows albums and artists as a list (rows) or a grid (columns).
 */
public class ListOrGridSelectionFragment extends AbsBaseFragment implements View.OnClickListener {

    private static final String TAG = "ListOrGridSelectionFragment";

    @BindView(R.id.rows_button)
    View mRowsButton;

    @BindView(R.id.columns_button)
    View mColumnsButton;

    @BindView(R.id.rows_icon)
    ImageView mRowsIcon;

    @BindView(R.id.columns_icon)
    ImageView mColumnsIcon;

    @BindView(R.id.checkbox_rows)
    View mRowsCheckBox;

    @BindView(R.id.checkbox_columns)
    View mColumnsCheckBox;

    public static ListOrGridSelectionFragment newInstance() {
        return new ListOrGridSelectionFragment();
    }

    @Override
    protected void initUI(View rootView, Bundle savedInstanceState) {
        // The albums setting alone decides the initial state; onClick writes the same value to
        // both settings.
        showSelection(AppSetting.shouldDisplayAlbumsInList());
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than the rows button counts as choosing columns.
        boolean inList = v.getId() == R.id.rows_button;
        AppSetting.setDisplayAlbumsInList(inList);
        AppSetting.setDisplayArtistsInList(inList);
        showSelection(inList);
    }

    /**
     * INVISIBLE rather than GONE keeps the unchosen checkbox's space, so the layout does not shift
     * between choices.
     */
    private void showSelection(boolean inList) {
        mRowsCheckBox.setVisibility(inList ? View.VISIBLE : View.INVISIBLE);
        mColumnsCheckBox.setVisibility(inList ? View.INVISIBLE : View.VISIBLE);
        ThemeConfig themeConfig = AppSetting.getThemeConfigs();
        // The chosen icon takes the accent colour and the other takes the main text colour; the
        // two always hold opposite colours.
        mRowsIcon.setColorFilter(inList ? themeConfig.getAccentColor() : themeConfig.getMainTextColor());
        mColumnsIcon.setColorFilter(inList ? themeConfig.getMainTextColor() : themeConfig.getAccentColor());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_grid_or_list_fragment;
    }

    @Override
    protected void initDataSource(FragmentActivity activity, Bundle savedInstanceState) {
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
