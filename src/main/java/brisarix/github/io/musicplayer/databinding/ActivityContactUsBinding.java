/*
 * Binds the view tree of R.layout.activity_contact_us to typed, final fields. Inflate creates the
 * tree and delegates to bind, which searches for seven required children in a fixed order. The
 * first one that is missing aborts with a NullPointerException carrying its resource name. The top
 * bar child is wrapped in a TopBarLayoutBinding instead of being stored as a plain view.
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
 * A view binding class for the layout/activity_contact_us.xml file.
 */
@SuppressWarnings("all")
public final class ActivityContactUsBinding implements ViewBinding {
  /**
   * The view bind was given, cast to RelativeLayout, and returned by getRoot.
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
  public final LinearLayout generalButton;

  @NonNull
  public final LinearLayout suggestionsButton;

  /**
   * Built by TopBarLayoutBinding.bind from the child with id top_bar, not found directly as a
   * typed view.
   */
  @NonNull
  public final TopBarLayoutBinding topBar;

  @NonNull
  public final LinearLayout translationButton;

  /**
   * Only bind calls this private constructor, after every reference it passes has passed its null
   * check.
   */
  private ActivityContactUsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bugReportButton, @NonNull LinearLayout content,
      @NonNull LinearLayout featureRequestButton, @NonNull LinearLayout generalButton,
      @NonNull LinearLayout suggestionsButton, @NonNull TopBarLayoutBinding topBar,
      @NonNull LinearLayout translationButton) {
    this.rootView = rootView;
    this.bugReportButton = bugReportButton;
    this.content = content;
    this.featureRequestButton = featureRequestButton;
    this.generalButton = generalButton;
    this.suggestionsButton = suggestionsButton;
    this.topBar = topBar;
    this.translationButton = translationButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; parent only supplies layout params here, and attaching
    // happens below, so the returned root is the layout's own root.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each null result jumps past the return to the code after this block, with id naming the view
    // that was missing.
    missingId: {
      id = R.id.bug_report_button;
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

      // Replaces the issue tracker and contributor entries of the activity_contact_us_1 binding;
      // this layout has no lookups for those ids.
      id = R.id.general_button;
      LinearLayout generalButton = ViewBindings.findChildViewById(rootView, id);
      if (generalButton == null) {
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
      // The raw top bar view is converted to its own binding before the remaining lookups run.
      TopBarLayoutBinding binding_topBar = TopBarLayoutBinding.bind(topBar);

      id = R.id.translation_button;
      LinearLayout translationButton = ViewBindings.findChildViewById(rootView, id);
      if (translationButton == null) {
        break missingId;
      }

      // The RelativeLayout cast is applied only after all seven lookups have succeeded, so a root
      // of another type fails here with ClassCastException.
      return new ActivityContactUsBinding((RelativeLayout) rootView, bugReportButton, content,
          featureRequestButton, generalButton, suggestionsButton, binding_topBar,
          translationButton);
    }
    // getResourceName gives the package:id/name form. For example, a layout lacking general_button
    // produces a message ending in id/general_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
