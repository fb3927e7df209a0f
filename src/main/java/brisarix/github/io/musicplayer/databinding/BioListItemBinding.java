/*
 * Holds the views of one bio_list_item row: an AutoColorCardView root, a CustomColorTextView with
 * id bio and an ImageView with id down_arrow. inflate creates a detached tree, attaches it on
 * request and passes it to bind. bind resolves the children in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AutoColorCardView;
import brisarix.github.io.musicplayer.views.CustomColorTextView;

public final class BioListItemBinding implements ViewBinding {
  private final AutoColorCardView rootView;

  public final CustomColorTextView bio;

  /**
   * Same object as rootView, exposed under a second name.
   */
  public final AutoColorCardView cardView;

  public final ImageView downArrow;

  private BioListItemBinding(AutoColorCardView rootView, CustomColorTextView bio,
      AutoColorCardView cardView, ImageView downArrow) {
    this.rootView = rootView;
    this.bio = bio;
    this.cardView = cardView;
    this.downArrow = downArrow;
  }

  @Override
  public AutoColorCardView getRoot() {
    return rootView;
  }

  public static BioListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BioListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bio_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BioListItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bio;
      CustomColorTextView bio = ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      AutoColorCardView cardView = (AutoColorCardView) rootView;

      // Checked after bio, so when both are missing the error names bio, not down_arrow.
      id = R.id.down_arrow;
      ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      return new BioListItemBinding((AutoColorCardView) rootView, bio, cardView, downArrow);
    }
    // Example: a layout with bio but no down_arrow arrives here with id equal to R.id.down_arrow.
    // The message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
