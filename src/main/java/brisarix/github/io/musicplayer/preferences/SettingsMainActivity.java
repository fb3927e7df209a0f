/*
 * Main settings menu. Each entry view found in the layout gets this activity as its click
 * listener, and onClick routes by view id to a settings activity, a dialog fragment, a promo
 * sheet, the rating page, the purchase screen or a share chooser. Every lookup is null-checked, so
 * the layout can omit any entry. The remove-ads entry is hidden when AppType reports premium.
 */
package brisarix.github.io.musicplayer.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.PurchaseActivity;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.promos.PlumaPromoBS;
import brisarix.github.io.musicplayer.util.AppType;
import brisarix.github.io.musicplayer.util.IntentUtils;

public class SettingsMainActivity extends AbsSettingsActivity implements View.OnClickListener {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(getString(R.string.setting_title));
    View backButton = findViewById(R.id.back_button);
    if (backButton != null) {
      backButton.setOnClickListener(this);
    }

    View general = findViewById(R.id.general);
    if (general != null) {
      general.setOnClickListener(this);
    }

    View lookAndFeel = findViewById(R.id.look_and_feel);
    if (lookAndFeel != null) {
      lookAndFeel.setOnClickListener(this);
    }

    View mediaScan = findViewById(R.id.media_scan);
    if (mediaScan != null) {
      mediaScan.setOnClickListener(this);
    }

    View selectFolders = findViewById(R.id.select_folders);
    if (selectFolders != null) {
      selectFolders.setOnClickListener(this);
    }

    View albumArt = findViewById(R.id.album_art);
    if (albumArt != null) {
      albumArt.setOnClickListener(this);
    }

    View rateAndReview = findViewById(R.id.rate_review);
    if (rateAndReview != null) {
      rateAndReview.setOnClickListener(this);
    }

    View shareApp = findViewById(R.id.share_app);
    if (shareApp != null) {
      shareApp.setOnClickListener(this);
    }

    // Visibility is set explicitly in both branches, so the entry shows only for non-premium users
    // whatever the layout default is.
    View removeAds = findViewById(R.id.remove_ads);
    if (removeAds != null) {
      removeAds.setOnClickListener(this);
      if (AppType.isPremium()) {
        removeAds.setVisibility(View.GONE);
      } else {
        removeAds.setVisibility(View.VISIBLE);
      }
    }

    View about = findViewById(R.id.about);
    if (about != null) {
      about.setOnClickListener(this);
    }

    View contactUs = findViewById(R.id.contact_us);
    if (contactUs != null) {
      contactUs.setOnClickListener(this);
    }

    View otherApps = findViewById(R.id.other_apps);
    if (otherApps != null) {
      otherApps.setOnClickListener(this);
    }
  }

  /**
   * Builds a plain-text share intent whose body is the share message followed by a store listing
   * address built from getPackageName(), so the link matches the installed package. A chooser lets
   * the user pick the target app.
   */
  private void shareApp() {
    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
    sharingIntent.setType("text/plain");
    String shareBody = getString(R.string.share_app_message) + "!! https://play" +
        ".google.com/store/apps/details?id=" + getPackageName();
    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
    startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_app_label)));
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.setting_main;
  }

  @Override
  public void onClick(View view) {
    // Ids handled here match those registered in onCreate. A click on a view whose id has no case
    // does nothing.
    switch (view.getId()) {
      case R.id.about:
        startActivity(new Intent(this, AboutPreferencesActivity.class));
        break;
      case R.id.album_art:
        startActivity(new Intent(this, ArtWorkSettingsActivity.class));
        break;
      case R.id.back_button:
        // Back simply finishes this activity and returns to the previous screen.
        finish();
        break;
      case R.id.contact_us:
        startActivity(new Intent(this, ContactUsActivity.class));
        break;
      case R.id.general:
        startActivity(new Intent(this, GeneralSettingsActivity.class));
        break;
      case R.id.look_and_feel:
        startActivity(new Intent(this, LookAndFeelPreferencesActivity.class));
        break;
      case R.id.media_scan:
        // Media scan opens as a dialog fragment over this screen, shown with a null tag, instead
        // of starting a new activity.
        MediaScanFragment.newInstance().show(getSupportFragmentManager(), null);
        break;
      case R.id.other_apps:
        // An analytics event is logged through the application instance before the promo bottom
        // sheet is shown.
        IntentUtils.logFirebaseEvent(Eon.instance, "init_pref_pluma_promo");
        PlumaPromoBS.newInstance().show(getSupportFragmentManager());
        break;
      case R.id.rate_review:
        IntentUtils.openAppRating(getPackageName(), this);
       break;
      case R.id.remove_ads:
        startActivity(new Intent(this, PurchaseActivity.class));
        break;
      case R.id.select_folders:
        startActivity(new Intent(this, ChooseFoldersActivity.class));
        break;
      case R.id.share_app:
        shareApp();
        break;
    }
  }
}
