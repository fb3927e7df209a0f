/*
 * Binds the view tree of R.layout.activity_create_theme, whose root is a LinearLayout, to typed,
 * final fields. Inflate builds the tree, and bind looks up sixteen required children by id in a
 * fixed order. The first child that is missing ends the search with a NullPointerException naming
 * it. The content field is not searched for: it is the root itself, cast to LinearLayout. The
 * constructor is private, so instances only come from bind.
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
import brisarix.github.io.musicplayer.views.AutoColorSwitch;
import brisarix.github.io.musicplayer.views.CustomColorTextView;

/**
 * A view binding class for the layout/activity_create_theme.xml file.
 */
@SuppressWarnings("all")
public final class ActivityCreateThemeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very object that bind also stores in content.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id action_bar_color_preview; a view of another class under that id fails in bind
   * with ClassCastException.
   */
  @NonNull
  public final ImageView actionBarColorPreview;

  @NonNull
  public final ImageView actionBarTextColorPreview;

  /**
   * Typed as the custom AutoColorSwitch, so the layout must declare that class, or a subclass, for
   * this id.
   */
  @NonNull
  public final AutoColorSwitch autoAdjustActionbarColorSwitch;

  @NonNull
  public final AutoColorSwitch autoAdjustActionbarTextColorSwitch;

  @NonNull
  public final AutoColorSwitch autoAdjustTextColorSwitch;

  @NonNull
  public final ImageView bgColorPreview;

  /**
   * Typed as the custom CustomColorTextView, as are saveButton and title.
   */
  @NonNull
  public final CustomColorTextView cancelButton;

  /**
   * Not looked up by id: bind fills this with the root view cast to LinearLayout, so content and
   * getRoot() are the same object.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CustomColorTextView saveButton;

  /**
   * Together with the four select fields below it, this is a RelativeLayout found by its own id.
   */
  @NonNull
  public final RelativeLayout selectActionBarColor;

  @NonNull
  public final RelativeLayout selectActionBarTextColor;

  @NonNull
  public final RelativeLayout selectTextColor;

  @NonNull
  public final RelativeLayout selectThemeBgColor;

  @NonNull
  public final RelativeLayout selectThemeColor;

  @NonNull
  public final ImageView textColorPreview;

  @NonNull
  public final ImageView themeColorPreview;

  @NonNull
  public final CustomColorTextView title;

  /**
   * This private constructor only copies references; bind is its sole caller and has already
   * null-checked every looked-up view.
   */
  private ActivityCreateThemeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionBarColorPreview, @NonNull ImageView actionBarTextColorPreview,
      @NonNull AutoColorSwitch autoAdjustActionbarColorSwitch,
      @NonNull AutoColorSwitch autoAdjustActionbarTextColorSwitch,
      @NonNull AutoColorSwitch autoAdjustTextColorSwitch, @NonNull ImageView bgColorPreview,
      @NonNull CustomColorTextView cancelButton, @NonNull LinearLayout content,
      @NonNull CustomColorTextView saveButton, @NonNull RelativeLayout selectActionBarColor,
      @NonNull RelativeLayout selectActionBarTextColor, @NonNull RelativeLayout selectTextColor,
      @NonNull RelativeLayout selectThemeBgColor, @NonNull RelativeLayout selectThemeColor,
      @NonNull ImageView textColorPreview, @NonNull ImageView themeColorPreview,
      @NonNull CustomColorTextView title) {
    this.rootView = rootView;
    this.actionBarColorPreview = actionBarColorPreview;
    this.actionBarTextColorPreview = actionBarTextColorPreview;
    this.autoAdjustActionbarColorSwitch = autoAdjustActionbarColorSwitch;
    this.autoAdjustActionbarTextColorSwitch = autoAdjustActionbarTextColorSwitch;
    this.autoAdjustTextColorSwitch = autoAdjustTextColorSwitch;
    this.bgColorPreview = bgColorPreview;
    this.cancelButton = cancelButton;
    this.content = content;
    this.saveButton = saveButton;
    this.selectActionBarColor = selectActionBarColor;
    this.selectActionBarTextColor = selectActionBarTextColor;
    this.selectTextColor = selectTextColor;
    this.selectThemeBgColor = selectThemeBgColor;
    this.selectThemeColor = selectThemeColor;
    this.textColorPreview = textColorPreview;
    this.themeColorPreview = themeColorPreview;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, leaving it to the caller to place getRoot() in the
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent only provides layout params for the root, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_create_theme, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateThemeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block to the throw after it; success leaves only
    // through the return at its end.
    missingId: {
      id = R.id.action_bar_color_preview;
      // The inferred generic return type makes a mismatched view class fail at this assignment
      // with ClassCastException, not with the missing-view exception.
      ImageView actionBarColorPreview = ViewBindings.findChildViewById(rootView, id);
      if (actionBarColorPreview == null) {
        break missingId;
      }

      id = R.id.action_bar_text_color_preview;
      ImageView actionBarTextColorPreview = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTextColorPreview == null) {
        break missingId;
      }

      id = R.id.auto_adjust_actionbar_color_switch;
      // Each of the three AutoColorSwitch lookups must find a view of that custom type.
      AutoColorSwitch autoAdjustActionbarColorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoAdjustActionbarColorSwitch == null) {
        break missingId;
      }

      id = R.id.auto_adjust_actionbar_text_color_switch;
      AutoColorSwitch autoAdjustActionbarTextColorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoAdjustActionbarTextColorSwitch == null) {
        break missingId;
      }

      id = R.id.auto_adjust_text_color_switch;
      AutoColorSwitch autoAdjustTextColorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoAdjustTextColorSwitch == null) {
        break missingId;
      }

      id = R.id.bg_color_preview;
      ImageView bgColorPreview = ViewBindings.findChildViewById(rootView, id);
      if (bgColorPreview == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      CustomColorTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root is cast here, after the first seven lookups. A root that is not a LinearLayout
      // throws ClassCastException at this step, and the nine later lookups never run.
      LinearLayout content = (LinearLayout) rootView;

      // id is reassigned before every lookup, so the cast above never changes which id a later
      // failure reports.
      id = R.id.save_button;
      CustomColorTextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.select_action_bar_color;
      RelativeLayout selectActionBarColor = ViewBindings.findChildViewById(rootView, id);
      if (selectActionBarColor == null) {
        break missingId;
      }

      id = R.id.select_action_bar_text_color;
      RelativeLayout selectActionBarTextColor = ViewBindings.findChildViewById(rootView, id);
      if (selectActionBarTextColor == null) {
        break missingId;
      }

      id = R.id.select_text_color;
      RelativeLayout selectTextColor = ViewBindings.findChildViewById(rootView, id);
      if (selectTextColor == null) {
        break missingId;
      }

      id = R.id.select_theme_bg_color;
      RelativeLayout selectThemeBgColor = ViewBindings.findChildViewById(rootView, id);
      if (selectThemeBgColor == null) {
        break missingId;
      }

      id = R.id.select_theme_color;
      RelativeLayout selectThemeColor = ViewBindings.findChildViewById(rootView, id);
      if (selectThemeColor == null) {
        break missingId;
      }

      id = R.id.text_color_preview;
      ImageView textColorPreview = ViewBindings.findChildViewById(rootView, id);
      if (textColorPreview == null) {
        break missingId;
      }

      id = R.id.theme_color_preview;
      ImageView themeColorPreview = ViewBindings.findChildViewById(rootView, id);
      if (themeColorPreview == null) {
        break missingId;
      }

      // The last lookup uses the id title; if it alone is missing, all fifteen earlier finds are
      // discarded and the exception names id/title.
      id = R.id.title;
      CustomColorTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reaching this return means all sixteen looked-up children were non-null. rootView is
      // passed a second time through content.
      return new ActivityCreateThemeBinding((LinearLayout) rootView, actionBarColorPreview,
          actionBarTextColorPreview, autoAdjustActionbarColorSwitch,
          autoAdjustActionbarTextColorSwitch, autoAdjustTextColorSwitch, bgColorPreview,
          cancelButton, content, saveButton, selectActionBarColor, selectActionBarTextColor,
          selectTextColor, selectThemeBgColor, selectThemeColor, textColorPreview,
          themeColorPreview, title);
    }
    // id holds the first id whose lookup returned null. For example, if bg_color_preview is
    // absent, the message ends with id/bg_color_preview, even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
