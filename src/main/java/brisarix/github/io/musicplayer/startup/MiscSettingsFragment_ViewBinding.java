/*
 * Binds four SwitchCompat fields of MiscSettingsFragment to views found in a source view, and
 * forwards each switch's check changes to the fragment's single onCheckedChanged method. The
 * binding keeps its own reference to each view. unbind uses these references to detach the
 * listeners after it nulls the fragment's fields, and then calls the base unbind.
 */
package brisarix.github.io.musicplayer.startup;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.fragments.AbsBaseFragment_ViewBinding;

public class MiscSettingsFragment_ViewBinding extends AbsBaseFragment_ViewBinding {
  private MiscSettingsFragment target;

  /**
   * These view references let unbind remove the listeners even after the target's fields have been
   * nulled.
   */
  private View screenOnSwitchView;

  private View downloadAlbumArtSwitchView;

  private View systemEqualizerSwitchView;

  private View systemStyleNotificationView;

  public MiscSettingsFragment_ViewBinding(final MiscSettingsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string is only used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.screen_on_switch, "field 'mScreenOnSwitch' and method 'onCheckedChanged'");
    // castView checks that the view is a SwitchCompat, and the cast to CompoundButton below relies
    // on the same view.
    target.mScreenOnSwitch = Utils.castView(view, R.id.screen_on_switch, "field 'mScreenOnSwitch'", SwitchCompat.class);
    screenOnSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // All four switches call the same handler, and the button argument tells the fragment
        // which switch changed.
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_album_art_switch, "field 'mDownloadAlbumArtSwitch' and method 'onCheckedChanged'");
    target.mDownloadAlbumArtSwitch = Utils.castView(view, R.id.download_album_art_switch, "field 'mDownloadAlbumArtSwitch'", SwitchCompat.class);
    downloadAlbumArtSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_equalizer_switch, "field 'mSystemEqualizer' and method 'onCheckedChanged'");
    target.mSystemEqualizer = Utils.castView(view, R.id.system_equalizer_switch, "field 'mSystemEqualizer'", SwitchCompat.class);
    systemEqualizerSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_style_notification, "field 'mSystemStyleNotifications' and method 'onCheckedChanged'");
    target.mSystemStyleNotifications = Utils.castView(view, R.id.system_style_notification, "field 'mSystemStyleNotifications'", SwitchCompat.class);
    systemStyleNotificationView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    MiscSettingsFragment target = this.target;
    // unbind may run only once per binding; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a failure later in unbind still marks this binding
    // as used.
    this.target = null;

    target.mScreenOnSwitch = null;
    target.mDownloadAlbumArtSwitch = null;
    target.mSystemEqualizer = null;
    target.mSystemStyleNotifications = null;

    ((CompoundButton) screenOnSwitchView).setOnCheckedChangeListener(null);
    // The listener is removed first, so a later check change on the view cannot call back into an
    // unbound fragment.
    screenOnSwitchView = null;
    ((CompoundButton) downloadAlbumArtSwitchView).setOnCheckedChangeListener(null);
    downloadAlbumArtSwitchView = null;
    ((CompoundButton) systemEqualizerSwitchView).setOnCheckedChangeListener(null);
    systemEqualizerSwitchView = null;
    ((CompoundButton) systemStyleNotificationView).setOnCheckedChangeListener(null);
    systemStyleNotificationView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
