/*
 * Wires a MediaScanFragment to its inflated views. The constructor finds six required views by id
 * and casts them into the fragment's fields, then routes clicks on the cancel and start buttons to
 * the fragment's onClick through debouncing listeners. unbind reverses this once: it nulls the
 * fragment's fields and detaches both listeners, and a second call throws.
 */
package brisarix.github.io.musicplayer.preferences;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomButton;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public class MediaScanFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as already cleared.
   */
  private MediaScanFragment target;

  /**
   * Kept only so unbind can remove the listener attached here.
   */
  private View cancelButtonView;

  private View startButtonView;

  public MediaScanFragment_ViewBinding(final MediaScanFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", CustomFontTextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitle'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mSuccessIcon = Utils.findRequiredViewAsType(source, R.id.success_icon, "field 'mSuccessIcon'", ImageView.class);
    target.mStartContainer = Utils.findRequiredViewAsType(source, R.id.start_container, "field 'mStartContainer'", LinearLayout.class);
    target.mProgressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'mProgressContainer'", LinearLayout.class);
    View view;
    // The cancel button both fills a field and gets a listener, so it is found once as a plain
    // View and cast separately.
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'mCancelButton' and method 'onClick'");
    target.mCancelButton = Utils.castView(view, R.id.cancel_button, "field 'mCancelButton'", CustomButton.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The start button has no field and is held only to attach and later drop its listener.
    view = Utils.findRequiredView(source, R.id.start_button, "method 'onClick'");
    startButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MediaScanFragment target = this.target;
    // A repeated call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSubTitle = null;
    target.mProgressBar = null;
    target.mSuccessIcon = null;
    target.mStartContainer = null;
    target.mProgressContainer = null;
    target.mCancelButton = null;

    // The anonymous listeners capture target, so clearing them stops the views from holding the
    // fragment.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    startButtonView.setOnClickListener(null);
    startButtonView = null;
  }
}
