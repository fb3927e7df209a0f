/*
 * Binds AbsBaseFragment's two view fields by id and clears them again on unbind.
 */
package brisarix.github.io.musicplayer.fragments;

import android.view.View;

import butterknife.Unbinder;

import brisarix.github.io.musicplayer.R;

public class AbsBaseFragment_ViewBinding implements Unbinder {
  private AbsBaseFragment target;

  public AbsBaseFragment_ViewBinding(AbsBaseFragment target, View source) {
    this.target = target;

    // findViewById returns null when the layout lacks an id, which is why the fragment null-checks
    // both fields.
    target.mFakeStatusBar = source.findViewById(R.id.fake_status_bar);
    target.mBackButton = source.findViewById(R.id.back_button);
  }

  @Override
  public void unbind() {
    AbsBaseFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFakeStatusBar = null;
    target.mBackButton = null;
  }
}
