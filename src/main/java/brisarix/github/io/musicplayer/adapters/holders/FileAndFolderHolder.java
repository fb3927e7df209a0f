/*
 * Row holder for a file or directory entry, with two expandable option panels in the same layout:
 * one for files and one for folders. Clicks on the option buttons and the expand handle go through
 * BaseHolder.onClick. That method calls toggleOptions to open or close the panel matching the
 * entry's type, then forwards the click, except for the handle. bind resets the row to its
 * collapsed look every time, because the holder is reused for other entries. Multi-select mode
 * swaps the icon and handle for a checkbox.
 */
package brisarix.github.io.musicplayer.adapters.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.model.FileWrapper;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.util.FileUtils;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class FileAndFolderHolder extends BaseHolder<FileWrapper> {

    private final CardView cardView;
    private final ImageView expandHandle;
    private final LinearLayout selectionOverlay;
    private final ImageView checkbox;
    private final ImageView directoryIcon;
    private final TextView folderPath;
    private final TextView folderName;

    /**
     * Both panels are looked up once and collapsed. Only the one matching the bound entry is ever
     * toggled.
     */
    private ExpandableLinearLayout fileExpandableOptions;
    private ExpandableLinearLayout folderExpandableOptions;


    public FileAndFolderHolder(View view, ThemeConfig themeConfig) {
        super(view, themeConfig, true, true);
        cardView = view.findViewById(R.id.cardView);
        expandHandle = view.findViewById(R.id.expand_handle);
        selectionOverlay = view.findViewById(R.id.selection_overlay);
        folderName = view.findViewById(R.id.title);
        folderPath = view.findViewById(R.id.sub_title);
        checkbox = view.findViewById(R.id.checkbox);
        directoryIcon = view.findViewById(R.id.image_thumb);

        fileExpandableOptions = view.findViewById(R.id.song_item_expandable_options);
        fileExpandableOptions.collapse();

        folderExpandableOptions = view.findViewById(R.id.folder_item_expandable_options);
        folderExpandableOptions.collapse();

        // Because this holder is registered, every button click goes through BaseHolder.onClick.
        // Pressing an option button therefore also toggles the panel before the click is forwarded
        // with the button view.
        view.findViewById(R.id.recycler_item_play_button).setOnClickListener(this);
        view.findViewById(R.id.recycler_item_add_to_playlist).setOnClickListener(this);
        view.findViewById(R.id.recycler_item_edit_button).setOnClickListener(this);
        view.findViewById(R.id.recycler_item_set_ringtone_button).setOnClickListener(this);
        view.findViewById(R.id.recycler_item_send_button).setOnClickListener(this);
        view.findViewById(R.id.recycler_item_delete_button).setOnClickListener(this);
        view.findViewById(R.id.recycler_item_info_button).setOnClickListener(this);
        view.findViewById(R.id.recycler_item_play_next).setOnClickListener(this);

        view.findViewById(R.id.folder_item_play_button).setOnClickListener(this);
        view.findViewById(R.id.folder_item_add_to_playlist).setOnClickListener(this);
        view.findViewById(R.id.folder_item_properties_button).setOnClickListener(this);
        view.findViewById(R.id.expanded_item_shuffle_button).setOnClickListener(this);

        // The handle is registered too, but BaseHolder.onClick leaves it out of dispatch, so it
        // only expands or collapses.
        expandHandle.setOnClickListener(this);
    }

    /**
     * Overload used in place of bind(FileWrapper). It stores the entry through super.bind so that
     * clicks report it.
     */
    public void bind(final FileWrapper file, boolean isSelected, boolean isMultiSelectEnabled, boolean alwaysShowPath) {
        super.bind(file);
        // Resetting the panels, elevation and handle rotation undoes any expanded state left over
        // from the entry this recycled holder showed before.
        fileExpandableOptions.setInRecyclerView(true);
        fileExpandableOptions.collapse();
        cardView.setCardElevation(0f);
        expandHandle.setRotation(0f);

        folderExpandableOptions.setInRecyclerView(true);
        folderExpandableOptions.collapse();

        folderName.setText(file.getName());
        // Directories, and files when alwaysShowPath is set, show the parent path; other files
        // show their size. For example, a file /music/a.mp3 shows its size when alwaysShowPath is
        // false and /music when it is true.
        if (file.getFileObject().isDirectory()) {
            directoryIcon.setImageResource(R.drawable.round_folder_black_24);
            folderPath.setText(file.getFileObject().getParent());
        } else if (alwaysShowPath) {
            directoryIcon.setImageResource(R.drawable.round_audiotrack_black_24);
            folderPath.setText(file.getFileObject().getParent());
        } else {
            directoryIcon.setImageResource(R.drawable.round_audiotrack_black_24);
            folderPath.setText(FileUtils.getFileSize(file.getFileObject()));
        }

        // The overlay color reflects selection here, and the toggle methods below overwrite it
        // while a panel is open.
        selectionOverlay.setBackgroundColor(isSelected ?
                getThemeConfig().getHighlightColor() : getThemeConfig().getPrimaryBackgroundColor());

        // In multi-select mode the checkbox replaces the icon and the expand handle, so the panels
        // cannot be opened from the handle.
        if (isMultiSelectEnabled) {
            directoryIcon.setVisibility(View.GONE);
            expandHandle.setVisibility(View.GONE);
            checkbox.setVisibility(View.VISIBLE);
            if (isSelected)
                checkbox.setImageResource(R.drawable.selected_checkbox);
            else
                checkbox.setImageResource(R.drawable.checkbox_empty);
        } else {
            directoryIcon.setVisibility(View.VISIBLE);
            checkbox.setVisibility(View.GONE);
            expandHandle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void toggleOptions(View view, FileWrapper fileWrapper) {
        // The item is null before the first bind, so until then clicks on child views toggle
        // nothing.
        if (fileWrapper != null) {
            if (fileWrapper.getFileObject().isDirectory()) {
                toggleFolderItemOptions();
            } else {
                toggleFileItemOptions();
            }
        }
    }

    private void toggleFolderItemOptions() {
        // State is read before toggling, so a collapsed panel moves to the expanded look: handle
        // turned 180 degrees over 350 ms, raised card and highlighted overlay. Collapsing reverses
        // all three.
        if (!folderExpandableOptions.isExpanded()) {
            expandHandle.animate().rotation(180f).setDuration(350).start();
            // no card elevation for theme id -3
            if (getThemeConfig().getSelectedThemeId() != Theme.TRANSPARENT) {
                cardView.setCardElevation(16f);
            }
            selectionOverlay.setBackgroundColor(getThemeConfig().getHighlightColor());
        } else {
            selectionOverlay.setBackgroundColor(getThemeConfig().getPrimaryBackgroundColor());
            expandHandle.animate().rotation(0f).setDuration(350).start();
            cardView.setCardElevation(0f);
        }
        // The panel itself animates over 150 ms with the interpolator shared from TrackHolder.
        folderExpandableOptions.toggle(150, TrackHolder.mAccelerateInterpolator);
    }

    /**
     * Same steps as toggleFolderItemOptions, applied to the file panel.
     */
    private void toggleFileItemOptions() {
        if (!fileExpandableOptions.isExpanded()) {
            expandHandle.animate().rotation(180f).setDuration(350).start();
            // no card elevation for theme id -3
            if (getThemeConfig().getSelectedThemeId() != Theme.TRANSPARENT) {
                cardView.setCardElevation(16f);
            }
            selectionOverlay.setBackgroundColor(getThemeConfig().getHighlightColor());
        } else {
            selectionOverlay.setBackgroundColor(getThemeConfig().getPrimaryBackgroundColor());
            expandHandle.animate().rotation(0f).setDuration(350).start();
            cardView.setCardElevation(0f);
        }
        fileExpandableOptions.toggle(150, TrackHolder.mAccelerateInterpolator);
    }
}
