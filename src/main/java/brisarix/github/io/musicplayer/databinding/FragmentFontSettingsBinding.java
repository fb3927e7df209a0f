/*
 * Holds typed references to the font-settings screen: the add-font button, the empty-state text,
 * the help label, the progress circle and the list, with the root layout doubling as content.
 * inflate creates the layout unattached, optionally adds it to parent, and passes it to bind. bind
 * looks up each child by id and fails fast on the first one missing.
 */
package brisarix.github.io.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hmomeni.progresscircula.ProgressCircula;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.AutoColorFab;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public final class FragmentFontSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoColorFab addCustomFontFab;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView emptyContentView;

  @NonNull
  public final CustomFontTextView helpLabel;

  @NonNull
  public final ProgressCircula progressbar;

  @NonNull
  public final RecyclerView recycler;

  private FragmentFontSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoColorFab addCustomFontFab, @NonNull RelativeLayout content,
      @NonNull TextView emptyContentView, @NonNull CustomFontTextView helpLabel,
      @NonNull ProgressCircula progressbar, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.addCustomFontFab = addCustomFontFab;
    this.content = content;
    this.emptyContentView = emptyContentView;
    this.helpLabel = helpLabel;
    this.progressbar = progressbar;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFontSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFontSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must not be null when attachToParent is true, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_font_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFontSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss, with id then naming that view, so
    // the message reports only the first absent view even when several are missing.
    missingId: {
      id = R.id.add_custom_font_fab;
      AutoColorFab addCustomFontFab = ViewBindings.findChildViewById(rootView, id);
      if (addCustomFontFab == null) {
        break missingId;
      }

      // content is the root cast to RelativeLayout, so a root of another type fails with
      // ClassCastException instead of the missing-view message.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.empty_content_view;
      TextView emptyContentView = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentView == null) {
        break missingId;
      }

      id = R.id.help_label;
      CustomFontTextView helpLabel = ViewBindings.findChildViewById(rootView, id);
      if (helpLabel == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressCircula progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The same root object is stored twice, once as rootView for getRoot and once as content.
      return new FragmentFontSettingsBinding((RelativeLayout) rootView, addCustomFontFab, content,
          emptyContentView, helpLabel, progressbar, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
