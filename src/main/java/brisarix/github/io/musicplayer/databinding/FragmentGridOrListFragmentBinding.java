/*
 * Binds the grid-or-list choice layout, whose root is a LinearLayout, to seven child views: a
 * heading, plus a columns button and a rows button that each have an icon and a checkbox view.
 * Instances come only from inflate or bind, since the constructor is private. bind resolves each
 * id in turn and either returns a fully populated instance or throws.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;

public final class FragmentGridOrListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both checkbox fields are typed as plain View, so any view type under those ids is accepted.
   */
  @NonNull
  public final View checkboxColumns;

  @NonNull
  public final View checkboxRows;

  @NonNull
  public final RelativeLayout columnsButton;

  @NonNull
  public final ImageView columnsIcon;

  @NonNull
  public final LinearLayout heading;

  @NonNull
  public final RelativeLayout rowsButton;

  @NonNull
  public final ImageView rowsIcon;

  private FragmentGridOrListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull View checkboxColumns, @NonNull View checkboxRows,
      @NonNull RelativeLayout columnsButton, @NonNull ImageView columnsIcon,
      @NonNull LinearLayout heading, @NonNull RelativeLayout rowsButton,
      @NonNull ImageView rowsIcon) {
    this.rootView = rootView;
    this.checkboxColumns = checkboxColumns;
    this.checkboxRows = checkboxRows;
    this.columnsButton = columnsButton;
    this.columnsIcon = columnsIcon;
    this.heading = heading;
    this.rowsButton = rowsButton;
    this.rowsIcon = rowsIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGridOrListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGridOrListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; with attachToParent true the root is then added
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_grid_or_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGridOrListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block lets any failed lookup jump past the constructor call with id set to the
    // absent view; for example, if rows_icon is missing, the six earlier lookups succeed and the
    // exception names rows_icon.
    missingId: {
      id = R.id.checkbox_columns;
      View checkboxColumns = ViewBindings.findChildViewById(rootView, id);
      if (checkboxColumns == null) {
        break missingId;
      }

      id = R.id.checkbox_rows;
      View checkboxRows = ViewBindings.findChildViewById(rootView, id);
      if (checkboxRows == null) {
        break missingId;
      }

      id = R.id.columns_button;
      RelativeLayout columnsButton = ViewBindings.findChildViewById(rootView, id);
      if (columnsButton == null) {
        break missingId;
      }

      id = R.id.columns_icon;
      ImageView columnsIcon = ViewBindings.findChildViewById(rootView, id);
      if (columnsIcon == null) {
        break missingId;
      }

      id = R.id.heading;
      LinearLayout heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.rows_button;
      RelativeLayout rowsButton = ViewBindings.findChildViewById(rootView, id);
      if (rowsButton == null) {
        break missingId;
      }

      id = R.id.rows_icon;
      ImageView rowsIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowsIcon == null) {
        break missingId;
      }

      // Unlike the folder and font layouts, no child field is the root itself; the root is only
      // cast and stored.
      return new FragmentGridOrListFragmentBinding((LinearLayout) rootView, checkboxColumns,
          checkboxRows, columnsButton, columnsIcon, heading, rowsButton, rowsIcon);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
