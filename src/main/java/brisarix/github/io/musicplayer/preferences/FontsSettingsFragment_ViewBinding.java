/*
 * Binds the add-custom-font button in the fragment's view so its clicks reach the fragment's
 * onClick, after the parent binding has done its own setup on the same view, and undoes this in
 * unbind. Clicks pass through a debouncing listener, so a quick burst of taps reaches onClick
 * once.
 */
package brisarix.github.io.musicplayer.preferences;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.fragments.AbsScrollableRVFragment_ViewBinding;

public class FontsSettingsFragment_ViewBinding extends AbsScrollableRVFragment_ViewBinding {
  private FontsSettingsFragment target;

  private View addCustomFontFabView;

  public FontsSettingsFragment_ViewBinding(final FontsSettingsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_custom_font_fab, "method 'onClick'");
    addCustomFontFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here because the first one cleared target, so the listener removal and
    // the parent unbind each run only once.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    addCustomFontFabView.setOnClickListener(null);
    addCustomFontFabView = null;


    super.unbind();
  }
}
