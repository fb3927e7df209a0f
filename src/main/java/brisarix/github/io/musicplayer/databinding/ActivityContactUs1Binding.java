/*
 * Binds the view tree of R.layout.activity_contact_us_1 to typed, final fields. Inflate builds the
 * tree and passes its root to bind. Bind looks up each required child by id, in a fixed order, and
 * stops at the first one that is absent, throwing a NullPointerException that names it. The top
 * bar is not kept as a raw view: it is wrapped in its own TopBarLayoutBinding. The constructor is
 * private, so every instance comes from bind.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;

/**
 * A view binding class for the layout/activity_contact_us_1.xml file.
 */
@SuppressWarnings("all")
public final class ActivityContactUs1Binding implements ViewBinding {
  /**
   * This is the same object that bind received, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bugReportButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout featureRequestButton;

  @NonNull
  public final LinearLayout issueTrackerButton;

  @NonNull
  public final LinearLayout suggestionsButton;

  /**
   * A nested binding built from the view with id top_bar, giving typed access to the children of
   * that included layout.
   */
  @NonNull
  public final TopBarLayoutBinding topBar;

  @NonNull
  public final LinearLayout translationButton;

  @NonNull
  public final LinearLayout translationContributerButton;

  /**
   * Private, so bind is the only way to create an instance; it stores references and checks
   * nothing itself.
   */
  private ActivityContactUs1Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bugReportButton, @NonNull LinearLayout content,
      @NonNull LinearLayout featureRequestButton, @NonNull LinearLayout issueTrackerButton,
      @NonNull LinearLayout suggestionsButton, @NonNull TopBarLayoutBinding topBar,
      @NonNull LinearLayout translationButton,
      @NonNull LinearLayout translationContributerButton) {
    this.rootView = rootView;
    this.bugReportButton = bugReportButton;
    this.content = content;
    this.featureRequestButton = featureRequestButton;
    this.issueTrackerButton = issueTrackerButton;
    this.suggestionsButton = suggestionsButton;
    this.topBar = topBar;
    this.translationButton = translationButton;
    this.translationContributerButton = translationContributerButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUs1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() into the
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUs1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below. Passing parent still
    // lets the inflater build layout params for the root, and the returned view is the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_contact_us_1, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUs1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below. The block can only be
    // left normally through its final return.
    missingId: {
      id = R.id.bug_report_button;
      // The view type is inferred from the assignment, so a view of another class under this id
      // fails with ClassCastException before the null check is reached.
      LinearLayout bugReportButton = ViewBindings.findChildViewById(rootView, id);
      if (bugReportButton == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.feature_request_button;
      LinearLayout featureRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (featureRequestButton == null) {
        break missingId;
      }

      id = R.id.issue_tracker_button;
      LinearLayout issueTrackerButton = ViewBindings.findChildViewById(rootView, id);
      if (issueTrackerButton == null) {
        break missingId;
      }

      id = R.id.suggestions_button;
      LinearLayout suggestionsButton = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsButton == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The raw top bar view found above is handed to TopBarLayoutBinding.bind, and the binding
      // that comes back is what gets stored.
      TopBarLayoutBinding binding_topBar = TopBarLayoutBinding.bind(topBar);

      id = R.id.translation_button;
      LinearLayout translationButton = ViewBindings.findChildViewById(rootView, id);
      if (translationButton == null) {
        break missingId;
      }

      id = R.id.translation_contributer_button;
      LinearLayout translationContributerButton = ViewBindings.findChildViewById(rootView, id);
      if (translationContributerButton == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a RelativeLayout only fails with
      // ClassCastException after all eight child lookups have succeeded.
      return new ActivityContactUs1Binding((RelativeLayout) rootView, bugReportButton, content,
          featureRequestButton, issueTrackerButton, suggestionsButton, binding_topBar,
          translationButton, translationContributerButton);
    }
    // id still holds the first lookup that failed. For example, if content is absent, the message
    // ends with id/content and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
