/*
 * Fills LyricsFragment's five view fields from the root view by id, and unbind sets them back to
 * null. Each lookup throws when the id is missing or the view has the wrong type, naming the field
 * in the message.
 */
package brisarix.github.io.musicplayer.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;

public class LyricsFragment_ViewBinding implements Unbinder {
  private LyricsFragment target;

  public LyricsFragment_ViewBinding(LyricsFragment target, View source) {
    this.target = target;

    target.mLyricsLabel = Utils.findRequiredViewAsType(source, R.id.lyrics_label, "field 'mLyricsLabel'", TextView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mProgressMessage = Utils.findRequiredViewAsType(source, R.id.progress_message, "field 'mProgressMessage'", TextView.class);
    target.mNotFoundIcon = Utils.findRequiredViewAsType(source, R.id.not_found_icon, "field 'mNotFoundIcon'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LyricsFragment target = this.target;
    // Clearing target makes unbind single-use, so a second call fails here instead of silently
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLyricsLabel = null;
    target.mEmptyView = null;
    target.mProgressMessage = null;
    target.mNotFoundIcon = null;
    target.mProgressBar = null;
  }
}
