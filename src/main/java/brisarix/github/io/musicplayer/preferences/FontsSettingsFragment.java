/*
 * Lists available fonts and lets the user pick one or import a new font file. A FontsViewModel
 * feeds the list into FontsAdapter, and a click on a user font whose file is gone first asks to
 * relocate it. Importing and relocating both go from a QuestionDialog to an ACTION_GET_CONTENT
 * picker to onActivityResult, which hands the returned Uri to EonRepo; the request code chooses
 * the branch at each step. Selecting a font clears FontCache, records the font in AppSetting and
 * closes the activity.
 */
package brisarix.github.io.musicplayer.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.OnClick;

import java.io.File;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.adapters.AbsRecyclerAdapter;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.architecture_components.view_models.FontsViewModel;
import brisarix.github.io.musicplayer.dialogs.QuestionDialog;
import brisarix.github.io.musicplayer.dialogs.SortDialogNew;
import brisarix.github.io.musicplayer.fonts.Font;
import brisarix.github.io.musicplayer.fragments.AbsScrollableRVFragment;
import brisarix.github.io.musicplayer.interfaces.RecyclerClickListener;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.views.FontCache;

public class FontsSettingsFragment extends AbsScrollableRVFragment<Font, FontsAdapter.FontViewHolder> implements RecyclerClickListener<Font> , View.OnClickListener, QuestionDialog.QuestionListener {

    private static final String TAG = FontsSettingsFragment.class.getSimpleName();
    /**
     * Request codes used for the QuestionDialog buttons and the file picker results; they separate
     * import from relocate in both onPositiveButtonClicked and onActivityResult.
     */
    private static final int PICK_FILE_REQUEST_CODE = 1052;
    private static final int RELOCATE_FILE_REQUEST_CODE = 1053;
    /**
     * Font whose file was missing, kept from the relocate prompt until the picker result arrives;
     * it is cleared when the user declines.
     */
    private Font                                          mPendingForSelect;
    private FontsAdapter                                   mFontsAdapter;

    public static FontsSettingsFragment newInstance() {
        FontsSettingsFragment fragment = new FontsSettingsFragment();
        return fragment;
    }

    @Override
    protected void initUI(View rootView, Bundle savedInstanceState) {
        super.initUI(rootView, savedInstanceState);
        View backButton = rootView.findViewById(R.id.back_button);
        // The back button is wired only when the layout contains it.
        if (backButton != null) { backButton.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { if (getActivity() != null) getActivity().finish(); } }); }
    }

    @Override
    protected AbsRecyclerAdapter<Font, FontsAdapter.FontViewHolder> createAdapter(Context context, List<Font> list) {
        // The adapter is kept so imported fonts can be appended to it directly in
        // onActivityResult.
        mFontsAdapter = new FontsAdapter(getActivity(), list, getFragmentManager(), AppSetting.getThemeConfigs());
        mFontsAdapter.setRecyclerClickListener(this);
        return mFontsAdapter;
    }

    @Override
    protected void initDataSource(FragmentActivity activity, Bundle savedInstanceState) {
        super.initDataSource(activity, savedInstanceState);
        activity.setTitle(getString(R.string.font_label));
        FontsViewModel viewModel = ViewModelProviders.of(this).get(FontsViewModel.class);
        viewModel.getFonts().observe(this, new Observer<List<Font>>() {
            @Override
            public void onChanged(List<Font> fonts) {
                // The isAdded check skips setupAdapter when a list update arrives while the
                // fragment is not attached.
                if (isAdded()) {
                    setupAdapter(fonts);
                }
            }
        });
    }

    @Override
    public int getSortType() { return SortDialogNew.SORT_NONE; }

    @Override
    public void onRecyclerItemClicked(Font item, View previewImage, int position) {
        // Only user fonts are checked on disk; other fonts are selected directly. A missing file
        // stores the font in mPendingForSelect and asks to relocate it instead of selecting it.
        if (item.isUserFont()) {
            File fontFile = new File(item.getFilePath());
            if (!fontFile.exists()) {
                mPendingForSelect = item;
                QuestionDialog
                        .newInstance(
                                getString(R.string.file_not_found),
                                String.format(getString(R.string.relocate_msg), fontFile.getAbsolutePath()),
                                true, null, null, true, RELOCATE_FILE_REQUEST_CODE)
                        .show(getChildFragmentManager());
                return;
            }
        }
        selectFont(item);
    }

    private void selectFont(final Font item) {
        // Selection runs as an EonRepo job. Only the no-argument onJobComplete acts, and a failed
        // job changes nothing.
        EonRepo.instance().selectFont(item, new EonRepo.ExecutorJobListener() {
            @Override
            public void onJobComplete(Object object) {}

            @Override
            public void onJobComplete() {
                // This runs only after the repository job completes, so clearing the cache,
                // updating AppSetting and marking settings dirty all follow the stored selection.
                FontCache.clearCache();
                AppSetting.sSelectedFont = item;
                AppSetting.setIsDirty(true);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onJobFailed() {}
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_font_settings;
    }

    @OnClick(R.id.add_custom_font_fab)
    @Override
    public void onClick(View view) {
        // Only the add-font button is handled, whether the click comes through the ButterKnife
        // binding or a plain listener.
        switch (view.getId()) {
            case R.id.add_custom_font_fab : {
                openCustomFontDialog();
                break;
            }
        }
    }

    private void openCustomFontDialog() {
        // PICK_FILE_REQUEST_CODE given here is the code onPositiveButtonClicked checks before
        // opening the file picker for an import.
        QuestionDialog.newInstance(getString(R.string.custom_fonts), getString(R.string.custom_font_msg),
                        true, null, null, true, PICK_FILE_REQUEST_CODE)
                .show(getChildFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results with other request codes, or cancelled pickers, are left alone after the call to
        // super.
        if ((requestCode == PICK_FILE_REQUEST_CODE || requestCode == RELOCATE_FILE_REQUEST_CODE) && resultCode == Activity.RESULT_OK) {
            if (intent != null && intent.getData() != null) {
                try {
                    // A relocate result with no pending font falls through to the import branch
                    // and is treated as a new font.
                    if (requestCode == RELOCATE_FILE_REQUEST_CODE && mPendingForSelect != null) {
                        // updateFontFrom gets the picked Uri and the old path. On success the
                        // returned font's path is copied into the pending font before it is
                        // selected; on failure a file-name-mismatch alert is shown.
                        EonRepo.instance().updateFontFrom(intent.getData(), mPendingForSelect.getFilePath(), new EonRepo.ExecutorJobListener<Font>() {
                            @Override
                            public void onJobComplete(Font object) {
                                if (isAdded()) {
                                    mPendingForSelect.setFilePath(object.getFilePath());
                                    selectFont(mPendingForSelect);
                                }
                            }

                            @Override
                            public void onJobComplete() {}

                            @Override
                            public void onJobFailed() {
                                if (isAdded()) {
                                    showAlerter(getString(R.string.file_name_mismatch), R.drawable.ic_error_black_24dp);
                                }
                            }
                        });
                    } else {
                        EonRepo.instance().saveFontFrom(intent.getData(), new EonRepo.ExecutorJobListener<Font>() {
                            @Override
                            public void onJobComplete(Font object) {
                                // The imported font is appended only while the fragment is
                                // attached and the adapter exists.
                                if (isAdded() && mFontsAdapter != null) {
                                    mFontsAdapter.add(object);
                                }
                            }

                            @Override
                            public void onJobComplete() {}

                            @Override
                            public void onJobFailed() {
                                Logger.d(TAG, "onJobFailed");
                                if (isAdded()) showAlerter(getString(R.string.invalid_font_file), R.drawable.ic_error_black_24dp);
                            }
                        });
                    }
                } catch (Exception e) {
                    showToast(getString(R.string.error));
                    e.printStackTrace();
                }
            } else {
                // A RESULT_OK with no Uri shows a generic error alert.
                showAlerter(getString(R.string.error), R.drawable.ic_error_black_24dp);
            }
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        if (isAdded()) {
            if (requestCode == RELOCATE_FILE_REQUEST_CODE) {
                // Both codes open the same picker accepting any MIME type; only the request code
                // tells onActivityResult whether to relocate or import.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                startActivityForResult(intent, RELOCATE_FILE_REQUEST_CODE);
            } else if (requestCode == PICK_FILE_REQUEST_CODE) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                startActivityForResult(intent, PICK_FILE_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
        if (isAdded()) {
            if (requestCode == RELOCATE_FILE_REQUEST_CODE) {
                // Declining the relocate prompt drops the pending font, so a later picker result
                // cannot select it.
                mPendingForSelect = null;
            }
        }
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
