/*
 * ButterKnife view binding that fills the header activity's view fields from a root view and
 * clears them again on unbind, after first letting the parent binding do its own fields. Optional
 * lookups leave a field null when the view is absent, and plain findViewById does the same.
 * Required lookups fail if the view is missing. Calling unbind a second time throws.
 */
package brisarix.github.io.musicplayer.reusable;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.SelectionEnabledSlidingActivity_ViewBinding;
import brisarix.github.io.musicplayer.views.HeaderView;

public class HeaderScrollActivity_ViewBinding extends SelectionEnabledSlidingActivity_ViewBinding {
  private HeaderScrollActivity target;

  public HeaderScrollActivity_ViewBinding(HeaderScrollActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public HeaderScrollActivity_ViewBinding(HeaderScrollActivity target, View source) {
    super(target, source);

    this.target = target;

    // Optional bindings give null when the layout lacks the id, which is why the activity
    // null-checks these fields.
    target.toolbarHeaderView = Utils.findOptionalViewAsType(source, R.id.toolbar_header_view, "field 'toolbarHeaderView'", HeaderView.class);
    target.floatHeaderView = Utils.findOptionalViewAsType(source, R.id.float_header_view, "field 'floatHeaderView'", HeaderView.class);
    target.appBarLayout = Utils.findOptionalViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findOptionalViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // Required bindings throw if the view is missing, using the field description in the message,
    // so every layout for this activity must contain these three ids.
    target.mHeaderImageView = Utils.findRequiredViewAsType(source, R.id.albumArt, "field 'mHeaderImageView'", ImageView.class);
    target.mMenuButton = Utils.findRequiredViewAsType(source, R.id.overflow_button, "field 'mMenuButton'", ImageView.class);
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'mBackButton'", ImageView.class);
    // Plain lookups, so these fields are null in layouts without the ids.
    target.mTopBar = source.findViewById(R.id.action_bar_container);
    target.mArtContainer = source.findViewById(R.id.art_container);
  }

  @Override public void unbind() {
    HeaderScrollActivity target = this.target;
    // The target reference is the only marker of a live binding; once cleared, a repeat unbind is
    // rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarHeaderView = null;
    target.floatHeaderView = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mHeaderImageView = null;
    target.mMenuButton = null;
    target.mBackButton = null;
    target.mTopBar = null;
    target.mArtContainer = null;

    super.unbind();
  }
}
