/*
 * Shows a dialog that lists storage locations with their free space, and reports the tapped
 * location's path to the host activity. initUI loads the items from StorageUtils and shows them
 * through the inner adapter. On a tap it passes the item's path to the listener captured in
 * onResume, then dismisses. The static helpers find mounted external storage roots. They start
 * from the app's external cache folders and walk each one up to the top folder of its volume.
 */
package brisarix.github.io.musicplayer.preferences;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.os.EnvironmentCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.dialogs.AbsBaseDialog;
import brisarix.github.io.musicplayer.preferences.core.StorageItem;
import brisarix.github.io.musicplayer.util.StorageUtils;

public class StorageLocationFragment extends AbsBaseDialog {

  public static StorageLocationFragment newInstance() {
    Bundle args = new Bundle();
    StorageLocationFragment fragment = new StorageLocationFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Set only in onResume, and only when the host activity implements the interface; while it is
   * null, a tap just dismisses the dialog.
   */
  private StorageSelectionListener mStorageSelectionListener;

  @Override protected void initUI(View view) {
    ListView listView = view.findViewById(R.id.listView);
    List<StorageItem> storageOptions =
        StorageUtils.getFileStorageOptions(getActivity(), true);
    StorageAdapter storageAdapter = new StorageAdapter(getActivity(), storageOptions);
    listView.setAdapter(storageAdapter);

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same list the adapter shows, so it maps straight to the tapped
        // item.
        StorageItem item = storageOptions.get(position);
        if (mStorageSelectionListener != null) {
          mStorageSelectionListener.onStorageSelected(item.getPath());
        }
        // The dialog is dismissed whether or not a listener received the path.
        getDialog().dismiss();
      }
    });
  }

  @Override protected int getDialogLayout() {
    return R.layout.storage_location_fragment;
  }

  @Override public void onResume() {
    super.onResume();
    // Checked again on each resume, so the field follows the activity the dialog is currently
    // attached to.
    if (getActivity() instanceof StorageSelectionListener) {
      mStorageSelectionListener = (StorageSelectionListener) getActivity();
    }
  }

  @Override protected void releaseResources() {

  }

  /**
   * The base ArrayAdapter gets layout resource 0 and no list; getCount and getView are overridden
   * to read mItems instead, so the base class's own item storage stays empty.
   */
  private class StorageAdapter extends ArrayAdapter<StorageItem> {

    private List<StorageItem> mItems;

    public StorageAdapter(Context context, List<StorageItem> objects) {
      super(context, 0);
      mItems = objects;
    }

    @Override public int getCount() {
      return mItems.size();
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      // Recycled rows are reused, and a row is inflated only when no view is given.
      if (convertView == null) {
        convertView = LayoutInflater.from(getContext())
                                    .inflate(R.layout.item_storage, parent, false);
      }

      StorageItem item = mItems.get(position);
      TextView pathTextView = convertView.findViewById(R.id.storage_path);
      pathTextView.setText(item.getPath());
      // The byte count is formatted by StorageUtils, and " Free" is appended, for example a
      // formatted size followed by " Free".
      String freeSpaceText = StorageUtils.getStorageSize(item.getFreeSpace()) + " Free";
      TextView freeSpaceTextView = convertView.findViewById(R.id.free_space);
      freeSpaceTextView.setText(freeSpaceText);
      return convertView;
    }
  }

  /**
   * Builds items from getSdCardPaths with primary storage excluded. A null result gives an empty
   * list, and paths that are not directories are dropped.
   */
  private List<StorageItem> getStorageOptions(Context context) {
    List<String> paths = getSdCardPaths(context, false);
    List<StorageItem> items = new ArrayList<>();
    if (paths != null) {
      for (int i = 0; i < paths.size(); i++) {
        File file = new File(paths.get(i));
        if (file.isDirectory()) {
          StorageItem item = new StorageItem();
          item.setPath(file.getAbsolutePath());
          item.setFreeSpace(file.getFreeSpace());
          items.add(item);
        }
      }
    }

    return items;
  }

  /**
   * Returns the root paths of mounted external volumes, or null when none qualify. Index 0 of the
   * cache dirs is primary storage and later indices are secondary volumes. For example, with three
   * dirs, the second unmounted and includePrimaryExternalStorage false, only the third one's root
   * is returned.
   */
  public static List<String> getSdCardPaths(final Context context, final boolean includePrimaryExternalStorage) {
    final File[] externalCacheDirs = ContextCompat.getExternalCacheDirs(context);
    if (externalCacheDirs == null || externalCacheDirs.length == 0) {
      return null;
    }
    if (externalCacheDirs.length == 1) {
      if (externalCacheDirs[0] == null) {
        return null;
      }
      final String storageState = EnvironmentCompat.getStorageState(externalCacheDirs[0]);
      if (!Environment.MEDIA_MOUNTED.equals(storageState)) {
        return null;
      }
      // With a single dir that is emulated primary storage and primary excluded, nothing is left
      // to report.
      if (!includePrimaryExternalStorage && Environment.isExternalStorageEmulated()) {
        return null;
      }
    }
    final List<String> result = new ArrayList<>();
    // Index 0 is added when requested, or when it is the only dir; in that case it has already
    // passed the mounted check above.
    if (includePrimaryExternalStorage || externalCacheDirs.length == 1) {
      result.add(getRootOfInnerSdCardFolder(externalCacheDirs[0]));
    }
    for (int i = 1; i < externalCacheDirs.length; ++i) {
      final File file = externalCacheDirs[i];
      if (file == null) {
        continue;
      }
      final String storageState = EnvironmentCompat.getStorageState(file);
      if (Environment.MEDIA_MOUNTED.equals(storageState)) {
        result.add(getRootOfInnerSdCardFolder(externalCacheDirs[i]));
      }
    }
    // An empty result becomes null, so callers must check for null rather than for an empty list.
    if (result.isEmpty()) {
      return null;
    }
    return result;
  }

  /**
   * Given any file/folder inside an sd card, this will return the path of the sd card
   */
  private static String getRootOfInnerSdCardFolder(File file) {
    if (file == null) {
      return null;
    }
    // Climbs while the parent reports the same total space, that is, while it is still on the same
    // volume. If a cache folder and its parents up to a mount folder all report total space T, and
    // the folder above that reports another value, the mount folder's path is returned.
    final long totalSpace = file.getTotalSpace();
    while (true) {
      final File parentFile = file.getParentFile();
      if (parentFile == null || parentFile.getTotalSpace() != totalSpace) {
        return file.getAbsolutePath();
      }
      file = parentFile;
    }
  }

  /**
   * Implemented by the host activity to receive the chosen storage path.
   */
  public interface StorageSelectionListener {
    void onStorageSelected(String path);
  }
}
