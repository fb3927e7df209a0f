/*
 * Binds the theme_list_item layout: a RelativeLayout root holding a CardView, two ImageViews, a
 * LinearLayout, two RelativeLayouts and five CustomFontTextViews. inflate builds the tree and
 * passes it to bind. bind resolves all eleven children by id in alphabetical order, stops at the
 * first one missing, and otherwise builds one immutable instance with every field non-null.
 * Despite its name, itemRoot is a child found by lookup and is distinct from the RelativeLayout
 * returned by getRoot.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public final class ThemeListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageView appliedIndicator;

  @NonNull
  public final CustomFontTextView applyButton;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final CustomFontTextView deleteButton;

  /**
   * This view is found by id like the other children, so it is a different view from the one
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final CustomFontTextView proBadge;

  @NonNull
  public final CustomFontTextView sampleText;

  @NonNull
  public final CardView themeCard;

  @NonNull
  public final CustomFontTextView title;

  private ThemeListItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout actionBar,
      @NonNull ImageView appliedIndicator, @NonNull CustomFontTextView applyButton,
      @NonNull ImageView bgImageView, @NonNull RelativeLayout content,
      @NonNull CustomFontTextView deleteButton, @NonNull LinearLayout itemRoot,
      @NonNull CustomFontTextView proBadge, @NonNull CustomFontTextView sampleText,
      @NonNull CardView themeCard, @NonNull CustomFontTextView title) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.appliedIndicator = appliedIndicator;
    this.applyButton = applyButton;
    this.bgImageView = bgImageView;
    this.content = content;
    this.deleteButton = deleteButton;
    this.itemRoot = itemRoot;
    this.proBadge = proBadge;
    this.sampleText = sampleText;
    this.themeCard = themeCard;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below, so bind receives the same
    // root in both cases.
    View root = inflater.inflate(R.layout.theme_list_item, parent, false);
    // parent must be non-null when this is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Example: if theme_card were missing, the nine lookups before it would succeed, the block
    // would exit at theme_card, title would never be looked up, and the message would name
    // theme_card.
    missingId: {
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.applied_indicator;
      ImageView appliedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (appliedIndicator == null) {
        break missingId;
      }

      id = R.id.apply_button;
      CustomFontTextView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.bg_image_view;
      ImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      // R.id.content is also used in SettingMainBinding for a ScrollView; here the found view must
      // be a RelativeLayout, or the assignment throws ClassCastException.
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.delete_button;
      CustomFontTextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.item_root;
      LinearLayout itemRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRoot == null) {
        break missingId;
      }

      id = R.id.pro_badge;
      CustomFontTextView proBadge = ViewBindings.findChildViewById(rootView, id);
      if (proBadge == null) {
        break missingId;
      }

      id = R.id.sample_text;
      CustomFontTextView sampleText = ViewBindings.findChildViewById(rootView, id);
      if (sampleText == null) {
        break missingId;
      }

      id = R.id.theme_card;
      CardView themeCard = ViewBindings.findChildViewById(rootView, id);
      if (themeCard == null) {
        break missingId;
      }

      id = R.id.title;
      CustomFontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root last means a root that is not a RelativeLayout only fails after every
      // child has been found.
      return new ThemeListItemBinding((RelativeLayout) rootView, actionBar, appliedIndicator,
          applyButton, bgImageView, content, deleteButton, itemRoot, proBadge, sampleText, themeCard,
          title);
    }
    // id is whichever lookup returned null, so the message names the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
