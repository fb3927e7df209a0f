/*
 * Configures a newly placed home-screen widget: onCreate takes its id from the launching intent,
 * and the add button stores the show-artist choice for that id, refreshes widgets through the
 * repository, then returns the id with RESULT_OK and closes.
 */
package brisarix.github.io.musicplayer.activities;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.reusable.BaseActivity;

public class WidgetConfigActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.show_artist_on_widget_switch)
    SwitchCompat mShowArtistSwitch;

    /**
     * Set only in onCreate; stays 0 when the intent has no extras, and becomes
     * INVALID_APPWIDGET_ID when the extras lack the id key.
     */
    private int mAppWidgetId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_widget_config;
    }

    @OnClick(R.id.add_widget_button)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_widget_button) {
            // With the switch unchecked nothing is written and no refresh runs, so any earlier
            // setting for this id stays as it was.
            if (mShowArtistSwitch.isChecked()) {
                AppSetting.setShowArtistOnWidget(mAppWidgetId);
                EonRepo.instance().updateWidget(this);
            }
            // The widget host reads the widget id back from the result extras when the
            // configuration finishes.
            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
            setResult(RESULT_OK, resultValue);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        final Bundle extras = intent.getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected boolean usesDynamicNavBar() {
        return false;
    }
}
