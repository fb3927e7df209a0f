/*
 * Lists either theme presets or the user's own themes, as chosen by the request code argument. It
 * observes ThemesViewModel LiveData and rebuilds the adapter on each emission. On the apply button
 * it checks premium access, then checks whether the theme fits the current now-playing skin. A
 * transparent theme needs a transparent-compatible skin, and any other theme needs one that is
 * not. On a mismatch the theme is parked in mPendingSelection and a QuestionDialog decides whether
 * to switch the skin or apply anyway. The delete button removes the theme through EonRepo. Other
 * clicks open an editor: user themes go to CreateThemeActivity, and other themes go to a color
 * picker whose result comes back through onColorSelectedByUser.
 */
package brisarix.github.io.musicplayer.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jrummyapps.android.colorpicker.ColorPickerDialog;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.MainActivity;
import brisarix.github.io.musicplayer.activities.PurchaseActivity;
import brisarix.github.io.musicplayer.adapters.AbsRecyclerAdapter;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.view_models.ThemesViewModel;
import brisarix.github.io.musicplayer.dialogs.QuestionDialog;
import brisarix.github.io.musicplayer.dialogs.SortDialogNew;
import brisarix.github.io.musicplayer.fragments.AbsScrollableRVFragment;
import brisarix.github.io.musicplayer.interfaces.RecyclerClickListener;
import brisarix.github.io.musicplayer.model.NPSkin;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.reusable.BaseActivity;
import brisarix.github.io.musicplayer.util.AppType;
import brisarix.github.io.musicplayer.util.Logger;

public class ThemeSelectionFragmentNew
    extends AbsScrollableRVFragment<Theme, ThemesAdapter.ThemeHolder>
    implements RecyclerClickListener<Theme>, QuestionDialog.QuestionListener {

  private static final String TAG = "ThemeSelectionFragmentNew";

  public static final int REQUEST_THEME_PRESETS = 1;
  public static final int REQUEST_MY_THEMES = 2;

  /**
   * Passed to QuestionDialog and received back in the button callbacks, so they can tell which
   * compatibility case is being answered.
   */
  private static final int REQUEST_COMPATIBILITY_NON_TRANSPARENT = 4169;
  private static final int REQUEST_COMPATIBILITY_TRANSPARENT = 4170;

  /**
   * Stays 0 when no arguments were set; 0 matches neither list constant, so no data is observed
   * and the list stays unfilled.
   */
  private int mRequestCode;

  private static final String REQUEST_CODE = "REQUEST_CODE";

  private ThemesAdapter mThemesAdapter;

  /**
   * Holds the theme whose apply is waiting on the compatibility dialog; the button callbacks
   * ignore answers while it is null.
   */
  private Theme mPendingSelection;

  public static ThemeSelectionFragmentNew newInstance(int requestCode) {
    Bundle args = new Bundle();
    args.putInt(REQUEST_CODE, requestCode);
    ThemeSelectionFragmentNew fragment = new ThemeSelectionFragmentNew();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected AbsRecyclerAdapter<Theme, ThemesAdapter.ThemeHolder> createAdapter(
      Context context, List<Theme> items) {
    // The adapter takes the theme configs as they are at creation time.
    mThemesAdapter = new ThemesAdapter(getActivity(), items, AppSetting.getThemeConfigs());
    // Stable ids rely on the adapter's getItemID, which returns the theme id.
    mThemesAdapter.setHasStableIds(true);
    mThemesAdapter.setRecyclerClickListener(this);
    return mThemesAdapter;
  }

  @Override protected void initDataSource(FragmentActivity activity,
                                          Bundle savedInstanceState) {
    super.initDataSource(activity, savedInstanceState);
    if (getArguments() != null) {
      mRequestCode = getArguments().getInt(REQUEST_CODE);
    }

    ThemesViewModel themesViewModel = ViewModelProviders.of(this)
        .get(ThemesViewModel.class);

    LiveData<List<Theme>> liveData = null;

    if (mRequestCode == REQUEST_MY_THEMES) {
      liveData = themesViewModel.getUserThemes();
    } else if (mRequestCode == REQUEST_THEME_PRESETS) {
      liveData = themesViewModel.getThemePresets();
    }

    if (liveData != null) {
      liveData
          .observe(this, new Observer<List<Theme>>() {
            @Override
            public void onChanged(List<Theme> themes) {
              // Emissions that arrive after the fragment is detached are ignored, so the adapter
              // is not set up without a host.
              if (ThemeSelectionFragmentNew.this.isAdded()) {
                setupAdapter(themes);
              }
            }
          });
    }
  }

  @Override public String getLogTag() {
    return TAG;
  }

  @Override protected int getLayoutResource() {
    return R.layout.fragment_theme_selection_new;
  }

  @Override
  protected void initUI(View rootView, Bundle savedInstanceState) {
    super.initUI(rootView, savedInstanceState);
    // The header is hidden when the fragment is hosted by either of these activities.
    if (getActivity() instanceof ThemeSelectionActivity
        || getActivity() instanceof MyThemesActivity) {
      View header = rootView.findViewById(R.id.header);
      if (header != null) {
        header.setVisibility(View.GONE);
      }
    }
  }

  @Override public int getSortType() {
    return SortDialogNew.SORT_NONE;
  }

  /**
   * Set when an item is opened for editing, so a later color result can be matched to it.
   */
  private Theme mThemeToEdit;

  public void onColorSelectedByUser(int dialogId, int color) {
    // The picker was opened with the theme id as its dialog id, so a color from any other dialog,
    // or one that arrives with no edit pending, is ignored.
    if (mThemeToEdit != null && mThemeToEdit.getThemeId() == dialogId) {
      if (mThemeToEdit.validate(color)) {
        mThemeToEdit.setThemeColor(color);

        // Themes that are not user themes also get the action bar text color, and their accent
        // color is saved under the theme id; user themes only get setThemeColor here.
        if (!mThemeToEdit.isUserTheme()) {
          mThemeToEdit.setActionBarTextColor(color);
          AppSetting.saveAccentColor(mThemeToEdit.getThemeId(), color);
        }

        // When the edited theme is the applied one, settings are reloaded and the current screen's
        // text views are refreshed; any exception here, such as a failed cast, is printed and
        // skipped.
        if (AppSetting.getThemeConfigs()
            .getSelectedThemeId() == dialogId) {
          AppSetting.reInit();
          try {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            if (baseActivity != null) {
              View contentView = baseActivity.findViewById(android.R.id.content);
              if (contentView != null) {
                BaseActivity.updateTextViews(contentView);
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        if (mThemesAdapter != null) {
          mThemesAdapter.notifyDataSetChanged();
        }
      } else {
        // A color that fails validation is not applied; instead a dialog shows the theme's
        // legibility issue.
        QuestionDialog.newInstance(getString(R.string.legibility_issues_title),
            mThemeToEdit.getLegibilityIssue(),
            false,
            null, null)
            .show(getChildFragmentManager());
      }
    }
  }

  @Override public void onRecyclerItemClicked(Theme item, View view, int position) {
    Logger.d(TAG, "onRecyclerItemClicked, id=" + item.getThemeId());
    switch (view.getId()) {
      case R.id.apply_button:
        // Themes that are not free require premium; other users are sent to the purchase screen
        // and nothing is saved.
        if (!AppType.isPremium() && !item.isFreeTheme()) {
          startActivity(new Intent(getActivity(), PurchaseActivity.class));
        } else {
          // A mismatch stores the theme and returns before saving, so the theme is applied only
          // from a dialog callback.
          if (item.getThemeId() == Theme.TRANSPARENT) {
            if (!AppSetting.getSelectedNPSkin()
                .isTransparentCompatible()) {
              mPendingSelection = item;
              QuestionDialog.newInstance(getString(R.string.incompatible),
                  getString(R.string.transparent_compatibility_msg),
                  true,
                  getString(R.string.switch_to),
                  getString(R.string.apply_anyway),
                  true, REQUEST_COMPATIBILITY_TRANSPARENT)
                  .show(getChildFragmentManager());
              return;
            }
          } else {
            if (AppSetting.getSelectedNPSkin()
                .isTransparentCompatible()) {
              mPendingSelection = item;
              QuestionDialog.newInstance(getString(R.string.incompatible),
                  getString(R.string.non_transparent_incompatibility_msg),
                  true,
                  getString(R.string.switch_to),
                  getString(R.string.apply_anyway),
                  true, REQUEST_COMPATIBILITY_NON_TRANSPARENT)
                  .show(getChildFragmentManager());
              return;
            }
          }
          // Reached only when the theme and the skin already fit each other.
          AppSetting.saveSelectedTheme(item.getThemeId());
          done(getActivity());
        }
        break;
      case R.id.delete_button:
        EonRepo.instance()
            .deleteTheme(item);
        break;
      default:
        if (getActivity() != null) {
          mThemeToEdit = item;
          if (item.isUserTheme()) {
            // Started through the activity, so the result is delivered to the activity rather than
            // to this fragment.
            getActivity().startActivityForResult(new Intent(getActivity(), CreateThemeActivity.class)
                .putExtra("KEY_THEME_ID", mThemeToEdit.getThemeId()),
                790);
          } else {
            ColorPickerDialog.newBuilder()
                .setDialogId(mThemeToEdit.getThemeId())
                .show(getActivity());
          }
        }
        break;
    }
  }

  /**
   * On first run it marks the conversion complete, launches MainActivity and finishes the current
   * activity. Otherwise it reloads the settings and recreates the activity so the new theme takes
   * effect.
   */
  private void done(Context context) {
    if (AppSetting.isFirstRun()) {
      AppSetting.databaseConversionComplete(true);
      AppSetting.invalidate(context);
      context.startActivity(new Intent(context, MainActivity.class));
      if (context instanceof Activity) {
        ((Activity) context).finish();
      }
    } else {
      AppSetting.reInit();
      if (context instanceof Activity) {
        ((Activity) context).recreate();
      }
    }
  }

  /**
   * Positive means switch the skin: it picks the variant of the current skin that fits the theme,
   * saves it, then saves the theme.
   */
  @Override public void onPositiveButtonClicked(int requestCode) {
    if (isAdded() && mPendingSelection != null) {
      if (requestCode == REQUEST_COMPATIBILITY_NON_TRANSPARENT) {
        // A theme that is not transparent gets the non-blurred variant; the transparent theme gets
        // the blurred one below.
        int selectedSkin =
            NPSkin.getNonBlurredVariant(AppSetting.getSelectedNPSkin()
                .getId());
        AppSetting.saveSelectedPlayerSkin(selectedSkin);
        AppSetting.saveSelectedTheme(mPendingSelection.getThemeId());
        done(getActivity());
      } else if (requestCode == REQUEST_COMPATIBILITY_TRANSPARENT) {
        AppSetting.saveSelectedPlayerSkin(NPSkin.getBlurredVariant(AppSetting.getSelectedNPSkin()
            .getId()));
        AppSetting.saveSelectedTheme(mPendingSelection.getThemeId());
        done(getActivity());
      }
    }
  }

  /**
   * Negative means apply anyway: the theme is saved and the skin is left unchanged.
   */
  @Override public void onNegativeButtonClicked(int requestCode) {
    if (isAdded() && mPendingSelection != null) {
      if (requestCode == REQUEST_COMPATIBILITY_NON_TRANSPARENT) {
        AppSetting.saveSelectedTheme(mPendingSelection.getThemeId());
        done(getActivity());
      } else if (requestCode == REQUEST_COMPATIBILITY_TRANSPARENT) {
        AppSetting.saveSelectedTheme(mPendingSelection.getThemeId());
        done(getActivity());
      }
    }
  }
}
