/*
 * Connects a SelectionEnabledSlidingActivity to views found under a source view, and disconnects
 * it later. The one-argument constructor searches the window's decor view. The two-argument
 * constructor lets the parent binding run first, then assigns the four selection-bar views as
 * required and the four floating-menu views as optional. unbind clears all eight fields and then
 * lets the parent clear its own.
 */
package brisarix.github.io.musicplayer.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.reusable.SlidingUpActivity_ViewBinding;
import brisarix.github.io.musicplayer.views.AutoColorImageView;
import brisarix.github.io.musicplayer.views.fab_menu.FloatingActionButton;
import brisarix.github.io.musicplayer.views.fab_menu.FloatingActionsMenu;

public class SelectionEnabledSlidingActivity_ViewBinding extends SlidingUpActivity_ViewBinding {
  private SelectionEnabledSlidingActivity target;

  public SelectionEnabledSlidingActivity_ViewBinding(SelectionEnabledSlidingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectionEnabledSlidingActivity_ViewBinding(SelectionEnabledSlidingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw if the id is missing or the view has the wrong type.
    target.mUpArrow = Utils.findRequiredViewAsType(source, R.id.open_selection_options_button, "field 'mUpArrow'", AutoColorImageView.class);
    target.mCloseButton = Utils.findRequiredViewAsType(source, R.id.close_selection_button, "field 'mCloseButton'", AutoColorImageView.class);
    target.mSelectionTitle = Utils.findRequiredViewAsType(source, R.id.selection_title, "field 'mSelectionTitle'", TextView.class);
    target.mSelectionControlContainer = Utils.findRequiredViewAsType(source, R.id.selection_control_container, "field 'mSelectionControlContainer'", ViewGroup.class);
    // Optional lookups leave the field null when the id is absent, which is why the activity
    // null-checks these fields.
    target.mFloatingActionsMenu = Utils.findOptionalViewAsType(source, R.id.multiple_actions, "field 'mFloatingActionsMenu'", FloatingActionsMenu.class);
    target.mPlayButton = Utils.findOptionalViewAsType(source, R.id.action_play, "field 'mPlayButton'", FloatingActionButton.class);
    target.mShuffleButton = Utils.findOptionalViewAsType(source, R.id.action_shuffle, "field 'mShuffleButton'", FloatingActionButton.class);
    target.mAddToQueueButton = Utils.findOptionalViewAsType(source, R.id.action_add_to_queue, "field 'mAddToQueueButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    SelectionEnabledSlidingActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpArrow = null;
    target.mCloseButton = null;
    target.mSelectionTitle = null;
    target.mSelectionControlContainer = null;
    target.mFloatingActionsMenu = null;
    target.mPlayButton = null;
    target.mShuffleButton = null;
    target.mAddToQueueButton = null;

    // The parent unbinds last, after this class's fields are cleared.
    super.unbind();
  }
}
