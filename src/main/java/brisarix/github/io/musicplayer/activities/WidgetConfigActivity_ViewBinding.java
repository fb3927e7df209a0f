/*
 * Binds WidgetConfigActivity. It requires the show-artist switch and routes debounced clicks on
 * the add-widget button to the activity's onClick. unbind clears the switch field, detaches the
 * button's listener, and then lets the base binding unbind.
 */
package brisarix.github.io.musicplayer.activities;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.reusable.BaseActivity_ViewBinding;

public class WidgetConfigActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WidgetConfigActivity target;

  private View addWidgetButton;

  public WidgetConfigActivity_ViewBinding(WidgetConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WidgetConfigActivity_ViewBinding(final WidgetConfigActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup throws if the layout lacks this id or the view is not a SwitchCompat.
    target.mShowArtistSwitch = Utils.findRequiredViewAsType(source, R.id.show_artist_on_widget_switch, "field 'mShowArtistSwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.add_widget_button, "method 'onClick'");
    addWidgetButton = view;
    // The debouncing listener drops a rapid repeat tap, so one quick double tap runs onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WidgetConfigActivity target = this.target;
    // A repeated unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShowArtistSwitch = null;

    // The listener is detached, so the button no longer keeps a reference to the activity.
    addWidgetButton.setOnClickListener(null);
    addWidgetButton = null;

    super.unbind();
  }
}
