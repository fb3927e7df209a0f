/*
 * Wraps a question dialog: a ScrollView root that also serves as content, holding a title, the
 * question text, and positive and negative buttons. inflate builds the tree from
 * R.layout.dialog_question and passes it to bind. bind finds the four children by ID or throws,
 * naming the first that is missing. Callers read the fields to set text and listeners.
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
import brisarix.github.io.musicplayer.views.CustomColorTextView;

/**
 * Fields are set once by the private constructor and are non-null, since bind creates an instance
 * only when every lookup succeeds.
 */
public final class DialogQuestionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Same ScrollView as rootView, so changes made through either reference act on one view.
   */
  @NonNull
  public final ScrollView content;

  @NonNull
  public final AccentColorTextView negativeButton;

  @NonNull
  public final AccentColorTextView positiveButton;

  @NonNull
  public final CustomColorTextView question;

  @NonNull
  public final CustomColorTextView title;

  private DialogQuestionBinding(@NonNull ScrollView rootView, @NonNull ScrollView content,
      @NonNull AccentColorTextView negativeButton, @NonNull AccentColorTextView positiveButton,
      @NonNull CustomColorTextView question, @NonNull CustomColorTextView title) {
    this.rootView = rootView;
    this.content = content;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.question = question;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is never attached during inflation.
    View root = inflater.inflate(R.layout.dialog_question, parent, false);
    // Adding by hand means a true attachToParent with a null parent throws NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first. Order is negative button, positive button, question, then title;
    // the first absent one breaks out, and the rest are not searched.
    missingId: {
      // A cast, not a lookup, so a non-ScrollView root throws ClassCastException before any child
      // lookup runs.
      ScrollView content = (ScrollView) rootView;

      id = R.id.negative_button;
      AccentColorTextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      AccentColorTextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.question;
      CustomColorTextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.title;
      CustomColorTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogQuestionBinding((ScrollView) rootView, content, negativeButton,
          positiveButton, question, title);
    }
    // Reached only by a break; id still holds the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
