/*
 * Dialog that lists the storage locations returned by StorageUtils.getFileStorageOptions, each
 * with its free space. When a row is tapped, it reports that path to the host activity through
 * StorageSelectionListener and then dismisses itself. The host activity is taken as the listener
 * in onResume. getSdCardPaths and getRootOfInnerSdCardFolder find the roots of mounted external
 * volumes: they start from the app's external cache directories and climb to the top directory of
 * each volume. getStorageOptions turns such paths into StorageItem entries that carry free space.
 */
package brisarix.github.io.musicplayer.settings.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.os.EnvironmentCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.reusable.NoTitleDialogFragment;
import brisarix.github.io.musicplayer.settings.core.StorageItem;
import brisarix.github.io.musicplayer.util.StorageUtils;

public class StorageLocationFragment extends NoTitleDialogFragment {

    /**
     * Null until onResume runs; the click handler checks for null before calling it.
     */
    private StorageSelectionListener mStorageSelectionListener;

    public static StorageLocationFragment newInstance() {
        Bundle args = new Bundle();
        StorageLocationFragment fragment = new StorageLocationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.storage_location_fragment, container, false);
        ListView listView = (ListView) root.findViewById(R.id.listView);
        final List<StorageItem> storageOptions = StorageUtils.getFileStorageOptions(getActivity(), true);

        listView.setAdapter(new StorageAdapter(getActivity(), storageOptions));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                StorageItem item = storageOptions.get(position);
                if (mStorageSelectionListener != null) {
                    mStorageSelectionListener.onStorageSelected(item.getPath());
                }
                // The dialog is dismissed whether or not a listener was set.
                getDialog().dismiss();
            }
        });

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because of this cast, the host activity must implement StorageSelectionListener;
        // otherwise a ClassCastException is thrown here.
        mStorageSelectionListener = (StorageSelectionListener) getActivity();
    }

    private List<StorageItem> getStorageOptions(Context context) {
        List<String> paths = getSdCardPaths(context, false);
        List<StorageItem> items = new ArrayList<>();
        // getSdCardPaths returns null instead of an empty list when nothing qualifies, hence this
        // check. Paths that are not directories are skipped.
        if (paths != null) {
            for (String path : paths) {
                File file = new File(path);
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

    public static List<String> getSdCardPaths(Context context, boolean includePrimaryExternalStorage) {
        // ContextCompat.getExternalCacheDirs puts the primary external storage at index 0 and
        // other volumes after it; an entry can be null when its volume is not available.
        File[] externalCacheDirs = ContextCompat.getExternalCacheDirs(context);
        if (externalCacheDirs == null || externalCacheDirs.length == 0) {
            return null;
        }
        // When only the primary directory exists, it must be non-null and mounted. When the
        // primary is excluded, an emulated primary storage also gives null.
        if (externalCacheDirs.length == 1)
        {
            if (externalCacheDirs[0] == null) {
                return null;
            }
            String storageState = EnvironmentCompat.getStorageState(externalCacheDirs[0]);
            if (!Environment.MEDIA_MOUNTED.equals(storageState)) {
                return null;
            }
            if (!includePrimaryExternalStorage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Environment.isExternalStorageEmulated()) {
                return null;
            }
        }
        List<String> result = new ArrayList<>();
        // Index 0 is kept when the caller asks for it, or when it is the only directory, in which
        // case it has passed the checks above.
        if (includePrimaryExternalStorage || externalCacheDirs.length == 1) {
            result.add(getRootOfInnerSdCardFolder(externalCacheDirs[0]));
        }
        // Secondary volumes are added only when their state is MEDIA_MOUNTED; null entries are
        // skipped.
        for (int i = 1; i < externalCacheDirs.length; ++i) {
            File file = externalCacheDirs[i];
            if (file == null) {
                continue;
            }
            String storageState = EnvironmentCompat.getStorageState(file);
            if (Environment.MEDIA_MOUNTED.equals(storageState)) {
                result.add(getRootOfInnerSdCardFolder(externalCacheDirs[i]));
            }
        }
        // An empty result is reported as null, the same as the early returns.
        if (result.isEmpty()) {
            return null;
        }
        return result;

    }

    /**
     * Walks up from the given directory as long as each parent reports the same total space,
     * treating that as still being on the same volume. A parent with a different total space, or
     * no parent at all, stops the climb, and the last directory reached is returned. For example,
     * a cache directory several levels inside a removable card climbs to the card's top directory,
     * whose own parent reports a different total space.
     */
    private static String getRootOfInnerSdCardFolder(File file) {
        if (file == null) {
            return null;
        }
        final long totalSpace = file.getTotalSpace();
        while (true) {
            final File parentFile = file.getParentFile();
            if (parentFile == null || parentFile.getTotalSpace() != totalSpace) {
                return file.getAbsolutePath();
            }
            file = parentFile;
        }
    }

    public interface StorageSelectionListener {
        public void onStorageSelected(String path);
    }

    private class StorageAdapter extends ArrayAdapter<StorageItem> {

        private List<StorageItem> mItems;

        public StorageAdapter(Context context, List<StorageItem> objects) {
            // No objects are handed to ArrayAdapter itself, so getCount is overridden to count
            // mItems, and getView also reads from mItems.
            super(context, 0);
            mItems = objects;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_storage, parent, false);
            }
            StorageItem item = mItems.get(position);
            CheckedTextView path = (CheckedTextView) convertView.findViewById(R.id.storage_path);
            path.setText(item.getPath());
            // StorageUtils.getStorageSize formats the free byte count, and the word Free is
            // appended.
            String freeSpace = StorageUtils.getStorageSize(item.getFreeSpace()) + " Free";
            TextView freeSpaceTxt = (TextView) convertView.findViewById(R.id.free_space);
            freeSpaceTxt.setText(freeSpace);
            return convertView;
        }
    }
}
