/*
 * Connects the general settings activity to its layout. It looks up each switch, radio button,
 * radio group and label by id and stores it in the activity's fields. It also routes clicks on the
 * headset-reconnect container to the activity's onClick through a debouncing listener. unbind
 * clears those fields and that listener, then lets the parent binding unbind.
 */
package brisarix.github.io.musicplayer.preferences;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.reusable.BaseActivity_ViewBinding;

public class GeneralSettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GeneralSettingsActivity target;

  private View headsetReconnectContainerView;

  /**
   * Searches the activity's whole window, using its decor view as the root of the lookup.
   */
  public GeneralSettingsActivity_ViewBinding(GeneralSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GeneralSettingsActivity_ViewBinding(final GeneralSettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class; the quoted text names the field in that error.
    target.mHeadsetReconnect = Utils.findRequiredViewAsType(source, R.id.headset_reconnect_switch, "field 'mHeadsetReconnect'", SwitchCompat.class);
    target.mEqualizerSwitch = Utils.findRequiredViewAsType(source, R.id.equalizer_switch, "field 'mEqualizerSwitch'", SwitchCompat.class);
    target.mScreenAlwaysOn = Utils.findRequiredViewAsType(source, R.id.screen_always_on_switch, "field 'mScreenAlwaysOn'", SwitchCompat.class);
    target.mShuffleSwitch = Utils.findRequiredViewAsType(source, R.id.shuffle_always_on_switch, "field 'mShuffleSwitch'", SwitchCompat.class);
    target.mResumeAfterCallSwitch = Utils.findRequiredViewAsType(source, R.id.resume_after_call_switch, "field 'mResumeAfterCallSwitch'", SwitchCompat.class);
    target.mExcludeWhatsappSwitch = Utils.findRequiredViewAsType(source, R.id.exclude_whatsapp_switch, "field 'mExcludeWhatsappSwitch'", SwitchCompat.class);
    target.mHeadsetReceiverAlways = Utils.findRequiredViewAsType(source, R.id.headset_receiver_always, "field 'mHeadsetReceiverAlways'", RadioButton.class);
    target.mHeadsetReceiverActive = Utils.findRequiredViewAsType(source, R.id.headset_receiver_active, "field 'mHeadsetReceiverActive'", RadioButton.class);
    target.mHeadsetReceiverGroup = Utils.findRequiredViewAsType(source, R.id.headset_receiver_type_group, "field 'mHeadsetReceiverGroup'", RadioGroup.class);
    target.mEqualizeDesc = Utils.findRequiredViewAsType(source, R.id.currently_selected_equalizer, "field 'mEqualizeDesc'", TextView.class);
    // Only the container's click is wired here; the back button and the duration filter get the
    // activity as their listener in its onCreate.
    view = Utils.findRequiredView(source, R.id.headset_reconnect_setting_container, "method 'onClick'");
    headsetReconnectContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is read into a local before the field is cleared, so a second unbind finds null and
    // throws instead of clearing twice.
    GeneralSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadsetReconnect = null;
    target.mEqualizerSwitch = null;
    target.mScreenAlwaysOn = null;
    target.mShuffleSwitch = null;
    target.mResumeAfterCallSwitch = null;
    target.mExcludeWhatsappSwitch = null;
    target.mHeadsetReceiverAlways = null;
    target.mHeadsetReceiverActive = null;
    target.mHeadsetReceiverGroup = null;
    target.mEqualizeDesc = null;

    headsetReconnectContainerView.setOnClickListener(null);
    headsetReconnectContainerView = null;

    // The parent unbinds last, after this class has released its own fields and listener.
    super.unbind();
  }
}
