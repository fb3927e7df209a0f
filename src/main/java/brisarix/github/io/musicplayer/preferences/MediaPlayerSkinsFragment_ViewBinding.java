/*
 * Binds views in MediaPlayerSkinsFragment's layout to its fields and routes clicks on the apply
 * button and the apply FAB to the fragment's onClick through debouncing listeners. The constructor
 * looks up each view in the source view and keeps the two clickable views so that unbind can
 * detach their listeners. unbind clears the four fields it set, drops the target, and then lets
 * the base binding clear its own.
 */
package brisarix.github.io.musicplayer.preferences;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.fragments.AbsBaseFragment_ViewBinding;
import brisarix.github.io.musicplayer.views.CustomButton;

public class MediaPlayerSkinsFragment_ViewBinding extends AbsBaseFragment_ViewBinding {
  private MediaPlayerSkinsFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View applyButtonView;

  private View applyFabView;

  public MediaPlayerSkinsFragment_ViewBinding(final MediaPlayerSkinsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.apply_button, "field 'mApplyButton' and method 'onClick'");
    target.mApplyButton = Utils.castView(view, R.id.apply_button, "field 'mApplyButton'", CustomButton.class);
    applyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The page header is optional: findViewById leaves the field null when the layout lacks it,
    // whereas the required lookups throw.
    target.mPageHeader = source.findViewById(R.id.page_header);
    view = Utils.findRequiredView(source, R.id.apply_np_skin_fab, "field 'mApplyFab' and method 'onClick'");
    target.mApplyFab = Utils.castView(view, R.id.apply_np_skin_fab, "field 'mApplyFab'", FloatingActionButton.class);
    applyFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MediaPlayerSkinsFragment target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mApplyButton = null;
    target.mPageHeader = null;
    target.mApplyFab = null;

    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
    applyFabView.setOnClickListener(null);
    applyFabView = null;

    super.unbind();
  }
}
