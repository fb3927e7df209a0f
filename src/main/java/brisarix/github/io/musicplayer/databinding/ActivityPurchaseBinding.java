/*
 * Wraps the inflated purchase screen layout in an object whose final fields point straight at its
 * views, so callers need no repeated findViewById calls. Either inflate overload inflates
 * R.layout.activity_purchase and passes the root to bind. bind looks up each required child,
 * throws if one is absent, and otherwise hands the results to the private constructor. getRoot
 * then returns the LinearLayout at the top of the tree. Every field is set once in the constructor
 * and never changes.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AutoColorCardView;
import brisarix.github.io.musicplayer.views.CustomColorTextView;
import brisarix.github.io.musicplayer.views.CustomFontTextView;
import brisarix.github.io.musicplayer.views.HeaderImageView;
import brisarix.github.io.musicplayer.views.HeaderTextView;

public final class ActivityPurchaseBinding implements ViewBinding {
  /**
   * The layout's top-level LinearLayout, returned by getRoot. The trailing underscore keeps it
   * apart from the public rootView field, which bind fills with the same object.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final HeaderImageView backButton;

  @NonNull
  public final AutoColorCardView bottomBar;

  @NonNull
  public final LinearLayout buyBasicButton;

  @NonNull
  public final LinearLayout buyFullButton;

  @NonNull
  public final LinearLayout buyMediumButton;

  @NonNull
  public final View content;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final CustomFontTextView note;

  @NonNull
  public final HeaderImageView overflowButton;

  @NonNull
  public final CustomColorTextView priceBasic;

  @NonNull
  public final CustomColorTextView priceHigh;

  @NonNull
  public final CustomColorTextView priceMedium;

  /**
   * Holds the same LinearLayout as rootView_, because bind casts the root into it rather than
   * looking it up, so both fields refer to one view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HeaderTextView title;

  @NonNull
  public final LinearLayout topBar;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   */
  private ActivityPurchaseBinding(@NonNull LinearLayout rootView_,
      @NonNull HeaderImageView backButton, @NonNull AutoColorCardView bottomBar,
      @NonNull LinearLayout buyBasicButton, @NonNull LinearLayout buyFullButton,
      @NonNull LinearLayout buyMediumButton, @NonNull View content, @NonNull View fakeStatusBar,
      @NonNull CustomFontTextView note, @NonNull HeaderImageView overflowButton,
      @NonNull CustomColorTextView priceBasic, @NonNull CustomColorTextView priceHigh,
      @NonNull CustomColorTextView priceMedium, @NonNull LinearLayout rootView,
      @NonNull HeaderTextView title, @NonNull LinearLayout topBar) {
    this.rootView_ = rootView_;
    this.backButton = backButton;
    this.bottomBar = bottomBar;
    this.buyBasicButton = buyBasicButton;
    this.buyFullButton = buyFullButton;
    this.buyMediumButton = buyMediumButton;
    this.content = content;
    this.fakeStatusBar = fakeStatusBar;
    this.note = note;
    this.overflowButton = overflowButton;
    this.priceBasic = priceBasic;
    this.priceHigh = priceHigh;
    this.priceMedium = priceMedium;
    this.rootView = rootView;
    this.title = title;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no layout params from a parent
    // and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching, when asked for, is done by the
    // explicit addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; reaching
    // the return inside means every view was found.
    missingId: {
      id = R.id.back_button;
      // ViewBindings.findChildViewById searches the root's children, not the root itself, and
      // returns null when no descendant has the id.
      HeaderImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      AutoColorCardView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.buy_basic_button;
      LinearLayout buyBasicButton = ViewBindings.findChildViewById(rootView, id);
      if (buyBasicButton == null) {
        break missingId;
      }

      id = R.id.buy_full_button;
      LinearLayout buyFullButton = ViewBindings.findChildViewById(rootView, id);
      if (buyFullButton == null) {
        break missingId;
      }

      id = R.id.buy_medium_button;
      LinearLayout buyMediumButton = ViewBindings.findChildViewById(rootView, id);
      if (buyMediumButton == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.note;
      CustomFontTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.overflow_button;
      HeaderImageView overflowButton = ViewBindings.findChildViewById(rootView, id);
      if (overflowButton == null) {
        break missingId;
      }

      id = R.id.price_basic;
      CustomColorTextView priceBasic = ViewBindings.findChildViewById(rootView, id);
      if (priceBasic == null) {
        break missingId;
      }

      id = R.id.price_high;
      CustomColorTextView priceHigh = ViewBindings.findChildViewById(rootView, id);
      if (priceHigh == null) {
        break missingId;
      }

      id = R.id.price_medium;
      CustomColorTextView priceMedium = ViewBindings.findChildViewById(rootView, id);
      if (priceMedium == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since the child search would not find it. A
      // root that is not a LinearLayout throws ClassCastException here instead of giving the
      // missing-view error.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.title;
      HeaderTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityPurchaseBinding((LinearLayout) rootView, backButton, bottomBar,
          buyBasicButton, buyFullButton, buyMediumButton, content, fakeStatusBar, note,
          overflowButton, priceBasic, priceHigh, priceMedium, rootView1, title, topBar);
    }
    // id still holds the id of the lookup that failed. For example, if back_button and bottom_bar
    // exist but buy_basic_button does not, the break leaves id as R.id.buy_basic_button and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
