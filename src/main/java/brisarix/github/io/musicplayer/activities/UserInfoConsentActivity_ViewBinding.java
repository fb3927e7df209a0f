/*
 * Binds UserInfoConsentActivity. It fills the activity's ten view fields as required views and
 * attaches debounced click listeners to the allow and deny buttons that forward to the activity's
 * onClick. It keeps references to both buttons, so unbind can detach their listeners after
 * clearing the fields and then let the base binding unbind.
 */
package brisarix.github.io.musicplayer.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.reusable.BaseActivity_ViewBinding;

public class UserInfoConsentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserInfoConsentActivity target;

  private View allowButton;

  private View denyButton;

  public UserInfoConsentActivity_ViewBinding(UserInfoConsentActivity target) {
    // Without an explicit source view, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoConsentActivity_ViewBinding(final UserInfoConsentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or the view has the wrong type. So the
    // consent layout must contain all of these views.
    target.mAppVersion = Utils.findRequiredViewAsType(source, R.id.app_version_value, "field 'mAppVersion'", TextView.class);
    target.mAppTheme = Utils.findRequiredViewAsType(source, R.id.app_theme_value, "field 'mAppTheme'", TextView.class);
    target.mNowPlayingTheme = Utils.findRequiredViewAsType(source, R.id.np_theme_value, "field 'mNowPlayingTheme'", TextView.class);
    target.mUpgradeStatus = Utils.findRequiredViewAsType(source, R.id.pro_lock_status_value, "field 'mUpgradeStatus'", TextView.class);
    target.mFolderFilterStatus = Utils.findRequiredViewAsType(source, R.id.folder_filter_status_value, "field 'mFolderFilterStatus'", TextView.class);
    target.mDevice = Utils.findRequiredViewAsType(source, R.id.device_value, "field 'mDevice'", TextView.class);
    target.mManufacturer = Utils.findRequiredViewAsType(source, R.id.manufacturer_value, "field 'mManufacturer'", TextView.class);
    target.mAndroidVersion = Utils.findRequiredViewAsType(source, R.id.android_version_value, "field 'mAndroidVersion'", TextView.class);
    target.mConsentCheckbox = Utils.findRequiredViewAsType(source, R.id.consent_checkbox, "field 'mConsentCheckbox'", CheckBox.class);
    target.mControlsBar = Utils.findRequiredViewAsType(source, R.id.controls_bar, "field 'mControlsBar'", LinearLayout.class);
    // The buttons are looked up as plain views, because only their clicks matter. The label
    // describes the onClick binding in any error message.
    view = Utils.findRequiredView(source, R.id.allow_button, "method 'onClick'");
    allowButton = view;
    // The debouncing listener suppresses a rapid repeat click, so one quick double tap does not
    // run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deny_button, "method 'onClick'");
    denyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoConsentActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppVersion = null;
    target.mAppTheme = null;
    target.mNowPlayingTheme = null;
    target.mUpgradeStatus = null;
    target.mFolderFilterStatus = null;
    target.mDevice = null;
    target.mManufacturer = null;
    target.mAndroidVersion = null;
    target.mConsentCheckbox = null;
    target.mControlsBar = null;

    // Removing the listeners stops the buttons from keeping a reference to the activity after
    // unbinding.
    allowButton.setOnClickListener(null);
    allowButton = null;
    denyButton.setOnClickListener(null);
    denyButton = null;

    super.unbind();
  }
}
