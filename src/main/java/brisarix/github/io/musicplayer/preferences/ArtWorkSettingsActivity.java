/*
 * Album art settings screen with three controls: a switch for automatic album art download, an
 * entry for choosing default art, and a network-type choice. Tapping the switch's container flips
 * the switch, which fires onCheckedChanged. That handler stores the setting, bumps the app's
 * artwork version and forces the repository to reload. The network choice opens a QuestionDialog
 * tagged with REQUEST_NETWORK_TYPE, whose positive and negative callbacks store 100 or 0 and
 * refresh the summary label.
 */
package brisarix.github.io.musicplayer.preferences;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.dialogs.QuestionDialog;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.views.CustomFontSwitch;

public class ArtWorkSettingsActivity extends AbsSettingsActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, QuestionDialog.QuestionListener {

    private final static String TAG = ArtWorkSettingsActivity.class.getSimpleName();
    /**
     * This code tags the network question, so the dialog callbacks ignore results meant for other
     * requests.
     */
    private static final int REQUEST_NETWORK_TYPE = 7391;
    private CustomFontSwitch mDownloadAlbumArt;

    private void setCurrentNetworkSummary() {
        int currentChoice = AppSetting.getNetworkChoice();
        TextView selectedNetwork = (TextView) findViewById(R.id.selected_network_label);
        // Only 100 reads as Wi-Fi only, while 0 and any other stored value show Wi-Fi plus
        // cellular data.
        if (currentChoice == 100) {
            selectedNetwork.setText(getString(R.string.wifi_only));
        } else {
            selectedNetwork.setText(getString(R.string.wifi_cellular_data));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_art_work_settings;
    }

    @Override
    protected boolean usesDynamicStatusBar() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.download_album_art) {

            // Every change reaches here, whether it comes from the switch itself or from its
            // container, so the version bump and reloadData(true) run on each toggle.
            AppSetting.setAutoDownloadAlbumArt(isChecked);
            Eon.instance.incrementArtworkVersion();
            EonRepo.instance().reloadData(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.download_album_art_container:
                // Setting the checked state in code still calls onCheckedChanged, because the
                // listener is attached in onCreate.
                if (mDownloadAlbumArt.isChecked()) {
                    mDownloadAlbumArt.setChecked(false);
                } else {
                    mDownloadAlbumArt.setChecked(true);
                }
                Eon.instance.incrementArtworkVersion();
                break;
            case R.id.back_button:
                finish();
                break;
            case R.id.select_default_art_container:
                SelectAlbumArtDialog.newInstance().show(getSupportFragmentManager(), null);
                break;
            case R.id.network_choice:
                // REQUEST_NETWORK_TYPE is handed back as the requestCode of the positive and
                // negative callbacks below.
                QuestionDialog.newInstance(getString(R.string.network_type),
                        getString(R.string.network_choice_desc),
                        true,
                        getString(R.string.wifi_only),
                        getString(R.string.wifi_cellular_data),
                        true, REQUEST_NETWORK_TYPE).show(getSupportFragmentManager());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.album_art_title));
        mDownloadAlbumArt = (CustomFontSwitch) findViewById(R.id.download_album_art);
        LinearLayout downLoadAlbumArtContainer = (LinearLayout) findViewById(R.id.download_album_art_container);
        LinearLayout selectDefaultContainer = (LinearLayout) findViewById(R.id.select_default_art_container);
        // The initial state is set before the listener is attached, so restoring the saved value
        // does not trigger a reload or a version bump.
        mDownloadAlbumArt.setChecked(AppSetting.autoDownloadAlbumArt());
        mDownloadAlbumArt.setOnCheckedChangeListener(this);
        downLoadAlbumArtContainer.setOnClickListener(this);
        selectDefaultContainer.setOnClickListener(this);
        findViewById(R.id.network_choice).setOnClickListener(this);
        setCurrentNetworkSummary();
    }

    @Override
    protected boolean usesDynamicNavBar() {
        return false;
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
        if (requestCode == REQUEST_NETWORK_TYPE) {
            // The negative answer stores 0, which setCurrentNetworkSummary shows as Wi-Fi plus
            // cellular data.
            AppSetting.setNetworkChoice(0);
            setCurrentNetworkSummary();
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        if (requestCode == REQUEST_NETWORK_TYPE) {
            // The positive answer stores 100, the one value the summary shows as Wi-Fi only.
            AppSetting.setNetworkChoice(100);
            setCurrentNetworkSummary();
        }
    }
}
