/*
 * Fills BaseActivity's three optional view fields from a root view and clears them on unbind.
 * Every lookup tolerates a missing view, leaving the field null.
 */
package brisarix.github.io.musicplayer.reusable;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private brisarix.github.io.musicplayer.reusable.BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(brisarix.github.io.musicplayer.reusable.BaseActivity target) {
    // Uses the window's decor view as root, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(brisarix.github.io.musicplayer.reusable.BaseActivity target,
      View source) {
    this.target = target;

    target.mFakeStatusBar = source.findViewById(R.id.fake_status_bar);
    target.mBackButton = source.findViewById(R.id.back_button);
    target.mTitle = Utils.findOptionalViewAsType(source, R.id.screen_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    brisarix.github.io.musicplayer.reusable.BaseActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than repeat the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFakeStatusBar = null;
    target.mBackButton = null;
    target.mTitle = null;
  }
}
