/*
 * Bottom-sheet menu for the now-playing screen that reports the user's choice to a listener as an
 * integer action code and then closes itself. Its two factories store a favourite flag and a
 * select-mode flag in the arguments, and initUI reads them to show either the add or the remove
 * favourite row and to show the volume row only in select mode. The listener is resolved from the
 * host activity first, then the parent fragment, and each click is forwarded through it before the
 * sheet is dismissed.
 */
package brisarix.github.io.musicplayer.fragments.np;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.kotlin.fragments.AbsBottomSheetListenerFragment;
import brisarix.github.io.musicplayer.fragments.np.bottom_controls.NPActionListener;

public class NPMenuBottomSheet extends AbsBottomSheetListenerFragment<NPActionListener>
    implements View.OnClickListener {

  private static final String TAG = "NPMenuBottomSheet";

  /**
   * Argument keys read back in initUI and onClick; both factories set both keys.
   */
  private static final String KEY_FAV = "brisarix.github.io.musicplayer.fragments.np.KEY_FAV";
  private static final String KEY_MODE_SELECT = "brisarix.github.io.musicplayer.fragments.np.KEY_MODE_SELECT";

  @BindView(R.id.menu_add_favorite)
  ViewGroup mMenuAddFav;

  @BindView(R.id.menu_remove_favorite)
  ViewGroup mMenuRemoveFav;

  /**
   * Normal mode: the favourite rows reflect isFav, the volume row stays hidden, and favourite
   * clicks send separate add and remove codes.
   */
  public static NPMenuBottomSheet newInstance(boolean isFav) {
    Bundle bundle = new Bundle();
    bundle.putBoolean(KEY_FAV, isFav);
    bundle.putBoolean(KEY_MODE_SELECT, false);
    NPMenuBottomSheet fragment = new NPMenuBottomSheet();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Select mode: the favourite flag is false so the add row shows, the title and volume row are
   * shown, and either favourite row sends the same code 2.
   */
  public static NPMenuBottomSheet newInstance() {
    Bundle bundle = new Bundle();
    bundle.putBoolean(KEY_FAV, false);
    bundle.putBoolean(KEY_MODE_SELECT, true);
    NPMenuBottomSheet fragment = new NPMenuBottomSheet();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void initUI(View view) {
    // Exactly one of the two favourite rows ends up visible; for example isFav true hides the add
    // row and shows the remove row.
    if (getArguments() != null) {
      if (getArguments().getBoolean(KEY_FAV)) {
        mMenuAddFav.setVisibility(View.GONE);
        mMenuRemoveFav.setVisibility(View.VISIBLE);
      } else {
        mMenuAddFav.setVisibility(View.VISIBLE);
        mMenuRemoveFav.setVisibility(View.GONE);
      }
    }

    // Only select mode gives the volume row a click listener; in normal mode the row is hidden and
    // has none.
    if (requireArguments().getBoolean(KEY_MODE_SELECT)) {
      view.findViewById(R.id.title).setVisibility(View.VISIBLE);
      view.findViewById(R.id.menu_volume).setVisibility(View.VISIBLE);
      view.findViewById(R.id.menu_volume).setOnClickListener(this);
    } else {
      view.findViewById(R.id.menu_volume).setVisibility(View.GONE);
    }

    mMenuRemoveFav.setOnClickListener(this);
    mMenuAddFav.setOnClickListener(this);
    view.findViewById(R.id.menu_play_queue).setOnClickListener(this);
    view.findViewById(R.id.menu_lyrics).setOnClickListener(this);
    view.findViewById(R.id.menu_share).setOnClickListener(this);
    view.findViewById(R.id.menu_add_to_playlist).setOnClickListener(this);
    view.findViewById(R.id.menu_equalizer).setOnClickListener(this);
    view.findViewById(R.id.menu_go_to_album).setOnClickListener(this);
    view.findViewById(R.id.menu_go_to_artist).setOnClickListener(this);
    view.findViewById(R.id.menu_sleep_timer).setOnClickListener(this);
  }

  @Override
  protected void releaseResources() {
    super.releaseResources();
  }

  @Override
  protected NPActionListener createListener() {
    // The activity wins when both the activity and the parent fragment implement the interface; a
    // null result means clicks still dismiss the sheet but send no action.
    if (getActivity() instanceof NPActionListener) {
      return (NPActionListener) getActivity();
    }

    if (getParentFragment() instanceof NPActionListener) {
      return (NPActionListener) getParentFragment();
    }

    return null;
  }

  @Override
  protected Class<NPActionListener> getListenerClass() {
    return NPActionListener.class;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {

      case R.id.menu_add_favorite:
        // In select mode the add row sends 2, the same code as the remove row, so the receiver
        // cannot tell them apart; otherwise it sends 11, while the remove row sends 12.
        if (requireArguments().getBoolean(KEY_MODE_SELECT)) {
          if (getListener() != null) {
            getListener().onActionSelected(2);
          }
        } else {
          if (getListener() != null) {
            getListener().onActionSelected(11);
          }
        }
        break;

      case R.id.menu_add_to_playlist:
        if (getListener() != null) {
          getListener().onActionSelected(5);
        }
        break;

      case R.id.menu_equalizer:
        if (getListener() != null) {
          getListener().onActionSelected(6);
        }
        break;

      case R.id.menu_go_to_album:
        if (getListener() != null) {
          getListener().onActionSelected(7);
        }
        break;

      case R.id.menu_go_to_artist:
        if (getListener() != null) {
          getListener().onActionSelected(8);
        }
        break;

      case R.id.menu_lyrics:
        if (getListener() != null) {
          getListener().onActionSelected(3);
        }
        break;

      case R.id.menu_play_queue:
        if (getListener() != null) {
          getListener().onActionSelected(10);
        }
        break;

      case R.id.menu_remove_favorite:
        if (requireArguments().getBoolean(KEY_MODE_SELECT)) {
          if (getListener() != null) {
            getListener().onActionSelected(2);
          }
        } else {
          if (getListener() != null) {
            getListener().onActionSelected(12);
          }
        }
        break;

      case R.id.menu_share:
        if (getListener() != null) {
          getListener().onActionSelected(4);
        }
        break;

      case R.id.menu_sleep_timer:
        if (getListener() != null) {
          getListener().onActionSelected(9);
        }
        break;

      case R.id.menu_volume:
        if (getListener() != null) {
          getListener().onActionSelected(1);
        }

        break;

    }

    // Runs after every click, including an id not listed in the switch or a missing listener;
    // allowing state loss lets the dismiss go ahead even after the host has saved its state.
    dismissAllowingStateLoss();
  }

  @Override
  public String getLogTag() {
    return this.getClass().getSimpleName();
  }

  @Override
  public int getLayoutResourceId() {
    return R.layout.np_menu_bottom_sheet;
  }

}
