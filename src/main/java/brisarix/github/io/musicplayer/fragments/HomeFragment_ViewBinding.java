package brisarix.github.io.musicplayer.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;

/**
 * Finds HomeFragment's views after the base binding. Each lookup throws if the id is missing from
 * the layout or the view has the wrong type.
 */
public class HomeFragment_ViewBinding extends AbsBaseFragment_ViewBinding {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTopTracksRecycler = Utils.findRequiredViewAsType(source, R.id.top_tracks_recycler, "field 'mTopTracksRecycler'", RecyclerView.class);
    target.mTopArtistsRecycler = Utils.findRequiredViewAsType(source, R.id.top_artists_recycler, "field 'mTopArtistsRecycler'", RecyclerView.class);
    target.mTopArtistLabel = Utils.findRequiredViewAsType(source, R.id.top_artist_label, "field 'mTopArtistLabel'", TextView.class);
    target.mEmptyRecentsContainer = Utils.findRequiredView(source, R.id.empty_recent_card, "field 'mEmptyRecentsContainer'");
    target.mSeeAllButton = Utils.findRequiredView(source, R.id.see_all_button, "field 'mSeeAllButton'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws. The target is cleared first and each view field nulled so the
    // fragment stops holding the views, and only then does the base binding unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTracksRecycler = null;
    target.mTopArtistsRecycler = null;
    target.mTopArtistLabel = null;
    target.mEmptyRecentsContainer = null;
    target.mSeeAllButton = null;
    target.mProgressBar = null;

    super.unbind();
  }
}
