/*
 * Wraps the font-size dialog layout. inflate builds the view tree from R.layout.dialog_font_sizes
 * and passes it to bind, which finds each required child by ID and stores it in a public final
 * field, or throws if one is absent. The root RelativeLayout also serves as content. Six size
 * rows, from tiny to huge, each pair by name with a checkbox view that callers reach through the
 * fields. Beyond these view references the class holds no state, so callers use getRoot to place
 * the tree and the fields to attach behaviour.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomColorTextView;

/**
 * Instances exist only after bind has found every view, so no field is ever null once a binding is
 * returned.
 */
public final class DialogFontSizesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomColorTextView applyButton;

  @NonNull
  public final RelativeLayout bottomBar;

  /**
   * The six checkbox fields are typed as plain View, so callers get only View's own methods on
   * them unless they cast.
   */
  @NonNull
  public final View checkboxExtraLarge;

  @NonNull
  public final View checkboxHuge;

  @NonNull
  public final View checkboxLarge;

  @NonNull
  public final View checkboxNormal;

  @NonNull
  public final View checkboxSmall;

  @NonNull
  public final View checkboxTiny;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout mainTopBar;

  /**
   * One row per size option; each shares its suffix with a checkbox field, so sizeHuge goes with
   * checkboxHuge.
   */
  @NonNull
  public final RelativeLayout sizeExtraLarge;

  @NonNull
  public final RelativeLayout sizeHuge;

  @NonNull
  public final RelativeLayout sizeLarge;

  @NonNull
  public final RelativeLayout sizeNormal;

  @NonNull
  public final RelativeLayout sizeSmall;

  @NonNull
  public final RelativeLayout sizeTiny;

  @NonNull
  public final CustomColorTextView title;

  /**
   * Private, so bind is the only way in, and it has already null-checked every argument.
   */
  private DialogFontSizesBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomColorTextView applyButton, @NonNull RelativeLayout bottomBar,
      @NonNull View checkboxExtraLarge, @NonNull View checkboxHuge, @NonNull View checkboxLarge,
      @NonNull View checkboxNormal, @NonNull View checkboxSmall, @NonNull View checkboxTiny,
      @NonNull RelativeLayout content, @NonNull RelativeLayout mainTopBar,
      @NonNull RelativeLayout sizeExtraLarge, @NonNull RelativeLayout sizeHuge,
      @NonNull RelativeLayout sizeLarge, @NonNull RelativeLayout sizeNormal,
      @NonNull RelativeLayout sizeSmall, @NonNull RelativeLayout sizeTiny,
      @NonNull CustomColorTextView title) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.bottomBar = bottomBar;
    this.checkboxExtraLarge = checkboxExtraLarge;
    this.checkboxHuge = checkboxHuge;
    this.checkboxLarge = checkboxLarge;
    this.checkboxNormal = checkboxNormal;
    this.checkboxSmall = checkboxSmall;
    this.checkboxTiny = checkboxTiny;
    this.content = content;
    this.mainTopBar = mainTopBar;
    this.sizeExtraLarge = sizeExtraLarge;
    this.sizeHuge = sizeHuge;
    this.sizeLarge = sizeLarge;
    this.sizeNormal = sizeNormal;
    this.sizeSmall = sizeSmall;
    this.sizeTiny = sizeTiny;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFontSizesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from XML have no container to be
    // resolved against until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFontSizesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself below, so the result is
    // the inflated root rather than the parent, while a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_font_sizes, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFontSizesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id naming the first
    // absent view. Lookups run in field-name order. For example, if apply_button through
    // size_large are all found but size_normal is missing, the message carries the resource name
    // of size_normal, and size_small through title are never searched.
    missingId: {
      id = R.id.apply_button;
      CustomColorTextView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.checkbox_extra_large;
      View checkboxExtraLarge = ViewBindings.findChildViewById(rootView, id);
      if (checkboxExtraLarge == null) {
        break missingId;
      }

      id = R.id.checkbox_huge;
      View checkboxHuge = ViewBindings.findChildViewById(rootView, id);
      if (checkboxHuge == null) {
        break missingId;
      }

      id = R.id.checkbox_large;
      View checkboxLarge = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLarge == null) {
        break missingId;
      }

      id = R.id.checkbox_normal;
      View checkboxNormal = ViewBindings.findChildViewById(rootView, id);
      if (checkboxNormal == null) {
        break missingId;
      }

      id = R.id.checkbox_small;
      View checkboxSmall = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSmall == null) {
        break missingId;
      }

      id = R.id.checkbox_tiny;
      View checkboxTiny = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTiny == null) {
        break missingId;
      }

      // content is not looked up: it is the root itself, cast to RelativeLayout. A root of another
      // type fails here with ClassCastException instead of the missing-view exception.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.main_top_bar;
      RelativeLayout mainTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mainTopBar == null) {
        break missingId;
      }

      id = R.id.size_extra_large;
      RelativeLayout sizeExtraLarge = ViewBindings.findChildViewById(rootView, id);
      if (sizeExtraLarge == null) {
        break missingId;
      }

      id = R.id.size_huge;
      RelativeLayout sizeHuge = ViewBindings.findChildViewById(rootView, id);
      if (sizeHuge == null) {
        break missingId;
      }

      id = R.id.size_large;
      RelativeLayout sizeLarge = ViewBindings.findChildViewById(rootView, id);
      if (sizeLarge == null) {
        break missingId;
      }

      id = R.id.size_normal;
      RelativeLayout sizeNormal = ViewBindings.findChildViewById(rootView, id);
      if (sizeNormal == null) {
        break missingId;
      }

      id = R.id.size_small;
      RelativeLayout sizeSmall = ViewBindings.findChildViewById(rootView, id);
      if (sizeSmall == null) {
        break missingId;
      }

      id = R.id.size_tiny;
      RelativeLayout sizeTiny = ViewBindings.findChildViewById(rootView, id);
      if (sizeTiny == null) {
        break missingId;
      }

      id = R.id.title;
      CustomColorTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and content are handed in as the same object.
      return new DialogFontSizesBinding((RelativeLayout) rootView, applyButton, bottomBar,
          checkboxExtraLarge, checkboxHuge, checkboxLarge, checkboxNormal, checkboxSmall,
          checkboxTiny, content, mainTopBar, sizeExtraLarge, sizeHuge, sizeLarge, sizeNormal,
          sizeSmall, sizeTiny, title);
    }
    // Reached only through a break; turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
