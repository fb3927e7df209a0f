/*
 * Settings screen with two switches that write the album and artist list-display choices straight
 * to AppSetting as they are toggled. onCreate snapshots both values and sets the switches from
 * them. finish, reached by back press or the back view, compares the snapshots with the current
 * settings and marks AppSetting dirty if either differs.
 */
package brisarix.github.io.musicplayer.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class HomeScreenPreferences extends AbsSettingsActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Artists-as-list value read in onCreate; finish compares it with the stored setting to detect
     * a change.
     */
    private boolean mDisplayArtistsAsList;

    private boolean mDisplayAlbumsAsList;

    @Override
    public void finish() {
        boolean hasChanged = false;

        boolean displayAlbumsList = AppSetting.shouldDisplayAlbumsInList();
        boolean displayArtistsList = AppSetting.shouldDisplayArtistsInList();

        // For example, an albums snapshot of false and a stored value of true sets the dirty flag
        // once; toggling a switch and back again leaves nothing flagged.
        if (mDisplayAlbumsAsList != displayAlbumsList) {
            mDisplayAlbumsAsList = displayAlbumsList;
            hasChanged = true;
        }

        if (mDisplayArtistsAsList != displayArtistsList) {
            mDisplayArtistsAsList = displayArtistsList;
            hasChanged = true;
        }

        if (hasChanged) {
            AppSetting.setIsDirty(true);
        }

        super.finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home_screen_preferences;
    }

    @Override
    public void onBackPressed() {
        // Back presses go through finish so the change check runs for them too.
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch writes its new state at once; the snapshot fields stay untouched so finish
        // can still see the difference.
        switch (buttonView.getId()) {
            case R.id.artists_in_list_switch:
                AppSetting.setDisplayArtistsInList(isChecked);
                break;

            case R.id.albums_in_list_switch:
                AppSetting.setDisplayAlbumsInList(isChecked);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.homescreen_title));

        findViewById(R.id.screen_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeScreenPreferences.this, ScreensSortActivity.class));
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        SwitchCompat albumsInList = (SwitchCompat) findViewById(R.id.albums_in_list_switch);
        SwitchCompat artistsInList = (SwitchCompat) findViewById(R.id.artists_in_list_switch);

        mDisplayAlbumsAsList = AppSetting.shouldDisplayAlbumsInList();
        mDisplayArtistsAsList = AppSetting.shouldDisplayArtistsInList();

        albumsInList.setChecked(mDisplayAlbumsAsList);
        artistsInList.setChecked(mDisplayArtistsAsList);

        // Listeners are attached after setChecked so applying the initial state does not write
        // back to AppSetting.
        albumsInList.setOnCheckedChangeListener(this);
        artistsInList.setOnCheckedChangeListener(this);
    }
}
