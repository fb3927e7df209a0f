/*
 * Wraps the number-picker dialog layout: a ScrollView root that also serves as content, holding a
 * seek bar, a label for the selected value, a title and a positive button. inflate builds the tree
 * from R.layout.dialog_number_picker and passes it to bind. bind finds the four children by ID, or
 * throws an exception that names the first one absent.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AccentColorTextView;
import brisarix.github.io.musicplayer.views.AutoColorSeekBar;
import brisarix.github.io.musicplayer.views.CustomColorTextView;

/**
 * Every public field is set once in the private constructor and is non-null, since bind alone
 * creates instances.
 */
public final class DialogNumberPickerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Same ScrollView as rootView, exposed publicly under this name.
   */
  @NonNull
  public final ScrollView content;

  @NonNull
  public final AutoColorSeekBar intervalSeek;

  @NonNull
  public final AccentColorTextView positiveButton;

  @NonNull
  public final CustomColorTextView selectedInterval;

  @NonNull
  public final CustomColorTextView title;

  private DialogNumberPickerBinding(@NonNull ScrollView rootView, @NonNull ScrollView content,
      @NonNull AutoColorSeekBar intervalSeek, @NonNull AccentColorTextView positiveButton,
      @NonNull CustomColorTextView selectedInterval, @NonNull CustomColorTextView title) {
    this.rootView = rootView;
    this.content = content;
    this.intervalSeek = intervalSeek;
    this.positiveButton = positiveButton;
    this.selectedInterval = selectedInterval;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand, so a true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_number_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNumberPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that the throw below can name the missing view. Lookups run
    // seek bar, positive button, selected value, then title, and the first absent one ends the
    // block.
    missingId: {
      // A cast, not a lookup: a root that is not a ScrollView throws ClassCastException before any
      // child is searched.
      ScrollView content = (ScrollView) rootView;

      id = R.id.interval_seek;
      AutoColorSeekBar intervalSeek = ViewBindings.findChildViewById(rootView, id);
      if (intervalSeek == null) {
        break missingId;
      }

      id = R.id.positive_button;
      AccentColorTextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.selected_interval;
      CustomColorTextView selectedInterval = ViewBindings.findChildViewById(rootView, id);
      if (selectedInterval == null) {
        break missingId;
      }

      id = R.id.title;
      CustomColorTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogNumberPickerBinding((ScrollView) rootView, content, intervalSeek,
          positiveButton, selectedInterval, title);
    }
    // Only reached by a break, with id still holding the failed lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
