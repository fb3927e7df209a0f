/*
 * Lets the user pick which folders the music library is filtered to and whether that filter is on.
 * The saved list is read from TinyDB into a FoldersAdapter whose rows can be dragged or swiped
 * through ItemTouchHelper. Adding a folder goes through StorageLocationFragment, then
 * onStorageSelected, then the directory chooser activity, whose result is appended to the adapter.
 * The switch writes the filter flag straight to AppSetting, but the folder list is saved only by
 * done(). done() runs on leaving and reloads the library if anything differs from the state
 * captured at open.
 */
package brisarix.github.io.musicplayer.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.rdrei.android.dirchooser.DirectoryChooserActivity;
import net.rdrei.android.dirchooser.DirectoryChooserConfig;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.TinyDB;
import brisarix.github.io.musicplayer.views.DividerItemDecoration;
import brisarix.github.io.musicplayer.views.item_touch_helper.SimpleItemTouchHelperCallback;

public class ChooseFoldersActivity extends AbsSettingsActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, StorageLocationFragment.StorageSelectionListener {

    /**
     * Request code for the directory chooser; onActivityResult acts only on results that carry it.
     */
    public static final int REQUEST_DIRECTORY = 111;

    private SwitchCompat mEnableSwitch;
    private FoldersAdapter mAdapter;

    private boolean mFilterEnabled;
    private int mFoldersCount;
    private ArrayList<String> mFoldersAtOpen;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_choose_folders;
    }

    @Override
    protected boolean usesDynamicStatusBar() {
        return false;
    }

    @Override
    protected boolean usesDynamicNavBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Captured before the switch gets its listener. onCheckedChanged writes the setting at
        // once, and done() needs the value from before any toggle.
        mFilterEnabled = AppSetting.sFolderFilterEnabled;

        RecyclerView recyclerView = findViewById(R.id.folders_recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));

        mAdapter = new FoldersAdapter(this, getSelectedFolders());

        // Folders at open, copied because the adapter edits its list in place. done() compares
        // them, so swapping one folder for another also reloads.
        mFoldersCount = mAdapter.getItemCount();
        mFoldersAtOpen = new ArrayList<>(mAdapter.getItems());

        recyclerView.setAdapter(mAdapter);

        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(mAdapter, true);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        mEnableSwitch = findViewById(R.id.enable_switch);
        // The initial state is set before the listener is attached, so opening the screen does not
        // fire toggleFolderFilter.
        mEnableSwitch.setChecked(AppSetting.isFolderFilterEnabled());
        mEnableSwitch.setOnCheckedChangeListener(this);

        findViewById(R.id.add_new_folder).setOnClickListener(this);

        findViewById(R.id.back_button).setOnClickListener(this);
    }

    private ArrayList<String> getSelectedFolders() {
        return new TinyDB(this).getListString("KEY_SELECTED_FOLDERS_LIST");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.add_new_folder) {
            // Adding needs both the switch on and the stored filter enabled; otherwise the user is
            // told to enable the filter first.
            if(mEnableSwitch.isChecked() && AppSetting.isFolderFilterEnabled())
                StorageLocationFragment.newInstance().show(getSupportFragmentManager(), null);
            else
                showSnackBar(getString(R.string.folder_filter_enable), R.drawable.ic_info_outline_white_24dp);
        } else if (view.getId() == R.id.back_button) {
            done();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes the activity, but done() still runs here because
        // finishing does not end this method.
        super.onBackPressed();
        done();
    }

    private void done() {
        // List.equals is order-sensitive. In the test below, dragging [A, B] to [B, A] with the
        // switch unchanged therefore also counts as a change and triggers a reload.
        ArrayList<String> foldersList = mAdapter.getItems();
        int newFoldersCount = 0;
        // With a null list nothing is saved and the count is taken as 0, so an opening count above
        // 0 still forces a reload.
        if (foldersList != null) {
            newFoldersCount = foldersList.size();
            saveFoldersList(foldersList);
        }
        // Reload the library only when the filter settings changed
        if (mEnableSwitch.isChecked() != mFilterEnabled || newFoldersCount != mFoldersCount
                || (foldersList != null && !foldersList.equals(mFoldersAtOpen))) {
            // Settings are re-initialised before the repository reload is requested.
            AppSetting.reInit();
            EonRepo.instance().reloadData(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 means a directory was selected
        if (requestCode == REQUEST_DIRECTORY && resultCode == 1) {
            // data is assumed non-null whenever the result code is 1.
            handleDirectoryChoice(data.getStringExtra("selected_dir"));
        }
    }

    private void openFolderChooser(String rootPath) {
        Intent chooserIntent = new Intent(this, DirectoryChooserActivity.class);
        DirectoryChooserConfig config = DirectoryChooserConfig.builder()
                .newDirectoryName(getString(R.string.select_folder_label))
                .allowReadOnlyDirectory(true)
                .allowNewDirectoryNameModification(true)
                .initialDirectory(rootPath)
                .build();

        // The config goes to the chooser as the config extra. Its starting directory is the
        // storage root picked in StorageLocationFragment.
        if (config != null) {
            chooserIntent.putExtra("config", config);
            startActivityForResult(chooserIntent, REQUEST_DIRECTORY);
        }
    }

    private void handleDirectoryChoice(String directory) {
        // The path only joins the adapter's list here; it is persisted when done() runs.
        mAdapter.addItem(directory);
    }

    private void saveFoldersList(ArrayList<String> foldersList) {
        new TinyDB(this).putListString("KEY_SELECTED_FOLDERS_LIST", foldersList);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppSetting.toggleFolderFilter(isChecked);
    }

    @Override
    public void onStorageSelected(String path) {
        openFolderChooser(path);
    }
}
