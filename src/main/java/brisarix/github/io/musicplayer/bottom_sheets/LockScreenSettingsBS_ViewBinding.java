/*
 * Connects LockScreenSettingsBS to its layout for ButterKnife. The constructor finds each required
 * view in the inflated source, casts the four toggles into the fragment's fields, and attaches
 * listeners. The toggles forward checked changes to target.onCheckedChanged, and the four
 * containers plus the dismiss button forward clicks to target.onClick. Every view that received a
 * listener is kept in its own field so that unbind can detach the listeners and drop all
 * references. unbind may run only once.
 */
package brisarix.github.io.musicplayer.bottom_sheets;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomFontCheckBox;

/**
 * ViewBinder -> LockScreenSettingsBS -> R.layout.lock_screen_bottom_sheet.
 * This ViewBinder declaration is for ButterKnife plugin to work properly
 */
public class LockScreenSettingsBS_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LockScreenSettingsBS target;

  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  private View viewArtistImageBg;
  private View viewAlbumImageBg;
  private View viewBlurBg;
  private View viewCustomLockScreenSwitch;
  private View viewBlurBgContainer;
  private View viewArtistImageBgContainer;
  private View viewAlbumImageBgContainer;
  private View viewCustomLockScreenContainer;
  private View viewDismiss;

  /**
   * Each required lookup fails with an error naming the field or method from its description text
   * if the id is missing from the layout.
   */
  public LockScreenSettingsBS_ViewBinding(final LockScreenSettingsBS target, View source) {
    this.target = target;

    View view;
    // Each toggle gets its own anonymous listener, all forwarding to the same fragment method,
    // which then switches on the view id.
    view = Utils.findRequiredView(source, R.id.artist_image_bg_lock_screen, "field 'mArtistImageLockScreenBg' and method 'onCheckedChanged'");
    target.mArtistImageLockScreenBg = Utils.castView(view, R.id.artist_image_bg_lock_screen, "field 'mArtistImageLockScreenBg'", CustomFontCheckBox.class);
    viewArtistImageBg = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_image_bg_lock_screen, "field 'mAlbumArtAsLocScreenBG' and method 'onCheckedChanged'");
    target.mAlbumArtAsLocScreenBG = Utils.castView(view, R.id.album_image_bg_lock_screen, "field 'mAlbumArtAsLocScreenBG'", CustomFontCheckBox.class);
    viewAlbumImageBg = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.blur_bg_lock_screen, "field 'mBlurLockScreen' and method 'onCheckedChanged'");
    target.mBlurLockScreen = Utils.castView(view, R.id.blur_bg_lock_screen, "field 'mBlurLockScreen'", CustomFontCheckBox.class);
    viewBlurBg = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cls_switch, "field 'mCustomLockScreenSwitch' and method 'onCheckedChanged'");
    target.mCustomLockScreenSwitch = Utils.castView(view, R.id.cls_switch, "field 'mCustomLockScreenSwitch'", SwitchCompat.class);
    viewCustomLockScreenSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    // DebouncingOnClickListener drops clicks that come in too quickly after another, so a double
    // tap toggles a row only once.
    view = Utils.findRequiredView(source, R.id.blur_bg_lock_screen_container, "method 'onClick'");
    viewBlurBgContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.artist_image_bg_lock_screen_container, "method 'onClick'");
    viewArtistImageBgContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_image_bg_lock_screen_container, "method 'onClick'");
    viewAlbumImageBgContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_lock_screen_setting_container, "method 'onClick'");
    viewCustomLockScreenContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The dismiss button is bound only for clicks; no field in the fragment points to it.
    view = Utils.findRequiredView(source, R.id.dismiss_properties_sheet, "method 'onClick'");
    viewDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LockScreenSettingsBS target = this.target;
    // A second unbind throws instead of failing later on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so the stored state already shows the bindings are gone.
    this.target = null;

    // Nulling the fragment's fields keeps it from holding the views after they are unbound.
    target.mArtistImageLockScreenBg = null;
    target.mAlbumArtAsLocScreenBG = null;
    target.mBlurLockScreen = null;
    target.mCustomLockScreenSwitch = null;

    ((CompoundButton) viewArtistImageBg).setOnCheckedChangeListener(null);
    viewArtistImageBg = null;
    ((CompoundButton) viewAlbumImageBg).setOnCheckedChangeListener(null);
    viewAlbumImageBg = null;
    ((CompoundButton) viewBlurBg).setOnCheckedChangeListener(null);
    viewBlurBg = null;
    ((CompoundButton) viewCustomLockScreenSwitch).setOnCheckedChangeListener(null);
    viewCustomLockScreenSwitch = null;
    // Click listeners are removed from the containers so a late click cannot reach a fragment
    // whose fields are now null.
    viewBlurBgContainer.setOnClickListener(null);
    viewBlurBgContainer = null;
    viewArtistImageBgContainer.setOnClickListener(null);
    viewArtistImageBgContainer = null;
    viewAlbumImageBgContainer.setOnClickListener(null);
    viewAlbumImageBgContainer = null;
    viewCustomLockScreenContainer.setOnClickListener(null);
    viewCustomLockScreenContainer = null;
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
  }
}
