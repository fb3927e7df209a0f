/*
 * Binds the three list views of AbsScrollableRVFragment from the inflated layout after the parent
 * binding has run, failing if any required id is missing or has the wrong type. unbind clears
 * those fields and the target, then delegates to the parent binding.
 */
package brisarix.github.io.musicplayer.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.hmomeni.progresscircula.ProgressCircula;

import brisarix.github.io.musicplayer.R;

public class AbsScrollableRVFragment_ViewBinding extends AbsBaseFragment_ViewBinding {
  private AbsScrollableRVFragment target;

  public AbsScrollableRVFragment_ViewBinding(AbsScrollableRVFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_content_view, "field 'mEmptyView'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressCircula.class);
  }

  @Override
  public void unbind() {
    AbsScrollableRVFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mProgressBar = null;

    super.unbind();
  }
}
