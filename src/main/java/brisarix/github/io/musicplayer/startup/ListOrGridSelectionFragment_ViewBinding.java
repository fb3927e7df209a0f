package brisarix.github.io.musicplayer.startup;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.fragments.AbsBaseFragment_ViewBinding;

/**
 * Binds ListOrGridSelectionFragment's views and sends clicks on both buttons to its single
 * onClick, which must tell them apart by id.
 */
public class ListOrGridSelectionFragment_ViewBinding extends AbsBaseFragment_ViewBinding {
  private ListOrGridSelectionFragment target;

  private View view7f090391;

  private View view7f090114;

  public ListOrGridSelectionFragment_ViewBinding(final ListOrGridSelectionFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so every id bound here must exist in
    // the fragment's layout.
    view = Utils.findRequiredView(source, R.id.rows_button, "field 'mRowsButton' and method 'onClick'");
    target.mRowsButton = view;
    // Kept so unbind can remove the click listener after the target's fields are cleared.
    view7f090391 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so onClick runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.columns_button, "field 'mColumnsButton' and method 'onClick'");
    target.mColumnsButton = view;
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRowsIcon = Utils.findRequiredViewAsType(source, R.id.rows_icon, "field 'mRowsIcon'", ImageView.class);
    target.mColumnsIcon = Utils.findRequiredViewAsType(source, R.id.columns_icon, "field 'mColumnsIcon'", ImageView.class);
    target.mRowsCheckBox = Utils.findRequiredView(source, R.id.checkbox_rows, "field 'mRowsCheckBox'");
    target.mColumnsCheckBox = Utils.findRequiredView(source, R.id.checkbox_columns, "field 'mColumnsCheckBox'");
  }

  @Override
  public void unbind() {
    ListOrGridSelectionFragment target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRowsButton = null;
    target.mColumnsButton = null;
    target.mRowsIcon = null;
    target.mColumnsIcon = null;
    target.mRowsCheckBox = null;
    target.mColumnsCheckBox = null;

    view7f090391.setOnClickListener(null);
    view7f090391 = null;
    view7f090114.setOnClickListener(null);
    view7f090114 = null;

    // The base class clears its own bindings last, after this class's fields and listeners.
    super.unbind();
  }
}
