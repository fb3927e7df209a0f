/*
 * Holds typed references to the views of the activity_about_preferences layout, whose root is a
 * RelativeLayout. inflate builds the view tree and passes it to bind, which looks up each child by
 * id. The back button, fake status bar, title and top bar may be absent and then stay null. Any
 * other missing view aborts with a NullPointerException that names the resource. The constructor
 * is private, so instances come only from bind.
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
import brisarix.github.io.musicplayer.views.CustomColorTextView;
import brisarix.github.io.musicplayer.views.CustomFontTextView;
import brisarix.github.io.musicplayer.views.HeaderImageView;
import brisarix.github.io.musicplayer.views.HeaderTextView;

public final class ActivityAboutPreferencesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Null when the inflated layout has no back_button id; callers must check before use.
   */
  @Nullable
  public final HeaderImageView backButton;

  @NonNull
  public final CustomColorTextView changelog;

  @NonNull
  public final LinearLayout contactIconsContainer;

  @NonNull
  public final View content;

  @NonNull
  public final HeaderImageView emailButton;

  /**
   * Null when the layout has no fake_status_bar view.
   */
  @Nullable
  public final View fakeStatusBar;

  @NonNull
  public final CustomColorTextView legal;

  @NonNull
  public final CustomFontTextView madeWithLabel;

  @NonNull
  public final CustomColorTextView otherApps;

  @NonNull
  public final HeaderImageView telegramButton;

  @Nullable
  public final HeaderTextView title;

  @Nullable
  public final RelativeLayout topBar;

  @NonNull
  public final CustomColorTextView translation;

  private ActivityAboutPreferencesBinding(@NonNull RelativeLayout rootView,
      @Nullable HeaderImageView backButton, @NonNull CustomColorTextView changelog,
      @NonNull LinearLayout contactIconsContainer, @NonNull View content,
      @NonNull HeaderImageView emailButton, @Nullable View fakeStatusBar,
      @NonNull CustomColorTextView legal, @NonNull CustomFontTextView madeWithLabel,
      @NonNull CustomColorTextView otherApps, @NonNull HeaderImageView telegramButton,
      @Nullable HeaderTextView title, @Nullable RelativeLayout topBar,
      @NonNull CustomColorTextView translation) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.changelog = changelog;
    this.contactIconsContainer = contactIconsContainer;
    this.content = content;
    this.emailButton = emailButton;
    this.fakeStatusBar = fakeStatusBar;
    this.legal = legal;
    this.madeWithLabel = madeWithLabel;
    this.otherApps = otherApps;
    this.telegramButton = telegramButton;
    this.title = title;
    this.topBar = topBar;
    this.translation = translation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the view manually, so the returned binding wraps
    // the layout root rather than the parent. Passing attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_about_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutPreferencesBinding bind(@NonNull View rootView) {
    // Optional views (back button, fake status bar, title, top bar) are not null-checked.
    int id;
    // Before each required lookup, the id is recorded, so a break leaves in id the view that was
    // not found. For example, if legal is missing, id holds R.id.legal when the block exits.
    missingId: {
      // Looked up without assigning id, so its absence is never reported.
      HeaderImageView backButton = ViewBindings.findChildViewById(rootView, R.id.back_button);

      id = R.id.changelog;
      CustomColorTextView changelog = ViewBindings.findChildViewById(rootView, id);
      if (changelog == null) {
        break missingId;
      }

      id = R.id.contact_icons_container;
      LinearLayout contactIconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactIconsContainer == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.email_button;
      HeaderImageView emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      View fakeStatusBar = ViewBindings.findChildViewById(rootView, R.id.fake_status_bar);

      id = R.id.legal;
      CustomColorTextView legal = ViewBindings.findChildViewById(rootView, id);
      if (legal == null) {
        break missingId;
      }

      id = R.id.made_with_label;
      CustomFontTextView madeWithLabel = ViewBindings.findChildViewById(rootView, id);
      if (madeWithLabel == null) {
        break missingId;
      }

      id = R.id.other_apps;
      CustomColorTextView otherApps = ViewBindings.findChildViewById(rootView, id);
      if (otherApps == null) {
        break missingId;
      }

      id = R.id.telegram_button;
      HeaderImageView telegramButton = ViewBindings.findChildViewById(rootView, id);
      if (telegramButton == null) {
        break missingId;
      }

      HeaderTextView title = ViewBindings.findChildViewById(rootView, R.id.title);

      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, R.id.top_bar);

      id = R.id.translation;
      CustomColorTextView translation = ViewBindings.findChildViewById(rootView, id);
      if (translation == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityAboutPreferencesBinding((RelativeLayout) rootView, backButton, changelog,
          contactIconsContainer, content, emailButton, fakeStatusBar, legal, madeWithLabel,
          otherApps, telegramButton, title, topBar, translation);
    }
    // Reached only through a break; getResourceName turns the recorded id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
