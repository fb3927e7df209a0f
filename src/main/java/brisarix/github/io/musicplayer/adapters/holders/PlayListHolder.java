/*
 * Displays a playlist row whose handle reveals four action buttons in an expandable panel. The
 * buttons, the handle and the row itself all use this holder as their click listener, but
 * toggleOptions ignores the row view and acts only for the other views. Each bind resets the row
 * to collapsed, flat and unselected, whatever state the view was left in.
 */
package brisarix.github.io.musicplayer.adapters.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.model.Playlist;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class PlayListHolder extends BaseHolder<Playlist> {

  /**
   * A single interpolator is shared by every instance and used for the panel animation.
   */
  private static final FastOutSlowInInterpolator mAccelerateInterpolator = new FastOutSlowInInterpolator();

  private CardView cardView;
  private View selectionOverlay;
  private TextView playlistTitle;
  private ImageView expandHandle;
  private ExpandableLinearLayout expandableOptions;

  public PlayListHolder(View view, ThemeConfig themeConfig) {
    super(view, themeConfig, true, false);
    cardView = view.findViewById(R.id.cardView);
    selectionOverlay = view.findViewById(R.id.selection_overlay);
    playlistTitle = view.findViewById(R.id.title);
    expandHandle = view.findViewById(R.id.expand_handle);
    expandableOptions = view.findViewById(R.id.playlist_item_expandable_options);
    view.findViewById(R.id.expanded_item_play_button).setOnClickListener(this);
    view.findViewById(R.id.expanded_item_delete_button).setOnClickListener(this);
    view.findViewById(R.id.expanded_item_edit_button).setOnClickListener(this);
    view.findViewById(R.id.recycler_item_shuffle).setOnClickListener(this);
    view.setOnClickListener(this);
    expandHandle.setOnClickListener(this);
  }

  public void bind(Playlist item) {
    super.bind(item);
    cardView.setCardElevation(0);
    selectionOverlay.setBackgroundColor(getUnSelectedColor());
    playlistTitle.setText(item.getName());
    expandHandle.setRotation(0);
    expandableOptions.collapse();
  }

  @Override
  protected void toggleOptions(View view, Playlist item) {
    if (view == itemView)
      return;

    // The panel's state is read before toggling, so this branch styles the row for the state it is
    // about to enter. A collapsed panel gets the handle turned to 180, raised elevation and the
    // highlight colour; an expanded one goes back to 0, flat and the primary background.
    if (!expandableOptions.isExpanded()) {
      expandHandle.animate().rotation(180).setDuration(350).start();
      if (getThemeConfig().getSelectedThemeId() != Theme.TRANSPARENT) {
        cardView.setCardElevation(16);
      }
      selectionOverlay.setBackgroundColor(getThemeConfig().getHighlightColor());
    } else {
      expandHandle.animate().rotation(0).setDuration(350).start();
      cardView.setCardElevation(0);
      selectionOverlay.setBackgroundColor(getThemeConfig().getPrimaryBackgroundColor());
    }

    // The handle turns over 350 ms while the panel itself opens or closes in 150 ms.
    expandableOptions.toggle(150, mAccelerateInterpolator);
  }
}
