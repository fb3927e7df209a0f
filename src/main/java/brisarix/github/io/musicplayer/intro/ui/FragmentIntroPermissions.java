/*
 * Lists the storage locations that StorageUtils reports on an intro screen, one row per
 * StorageItem showing its path, free space and whether it is writable. onCreateView fills
 * mStorageItems before it attaches PermissionsAdapter, which reads that field directly for both
 * the item count and each bind. PermissionItemHolder looks up the row views once, and bind sets
 * them from a single item.
 */
package brisarix.github.io.musicplayer.intro.ui;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.settings.core.StorageItem;
import brisarix.github.io.musicplayer.util.StorageUtils;
import brisarix.github.io.musicplayer.views.CustomFontTextView;
import brisarix.github.io.musicplayer.views.DividerItemDecoration;

public class FragmentIntroPermissions extends Fragment {

    private static final String TAG = FragmentIntroPermissions.class.getSimpleName();

    /**
     * Read by the inner adapter on every count and bind, so it must be assigned before the adapter
     * is attached, because getItemCount calls size() on it.
     */
    private List<StorageItem> mStorageItems;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_intro_permissions, container, false);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells RecyclerView that adapter changes never resize the list view itself, so it can
        // skip a full relayout when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        // Loaded once each time the view is created and not refreshed afterwards, so the free
        // space and writability shown reflect the moment the view was built.
        mStorageItems = StorageUtils.getFileStorageOptions(getActivity(), false);

        PermissionsAdapter adapter = new PermissionsAdapter();

        recyclerView.setAdapter(adapter);

        return v;
    }

    private class PermissionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View v = layoutInflater.inflate(R.layout.permission_list_item, parent, false);
            return new PermissionItemHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates PermissionItemHolder
            // instances.
            final PermissionItemHolder itemHolder = (PermissionItemHolder) holder;
            StorageItem storageItem = mStorageItems.get(position);
            itemHolder.bind(storageItem);
        }

        @Override
        public int getItemCount() {
            return mStorageItems.size();
        }

        private class PermissionItemHolder extends RecyclerView.ViewHolder{

            /**
             * Row views are found once per holder here rather than on every bind.
             */
            private CustomFontTextView storageTitle, permissionStatus;
            private ImageView successIcon, failureIcon;

            public PermissionItemHolder(View itemView) {
                super(itemView);
                storageTitle = (CustomFontTextView) itemView.findViewById(R.id.title);
                permissionStatus = (CustomFontTextView) itemView.findViewById(R.id.sub_title);
                successIcon = (ImageView) itemView.findViewById(R.id.success_icon);
                failureIcon = (ImageView) itemView.findViewById(R.id.failed_icon);
            }

            public void bind(StorageItem item){
                storageTitle.setText(item.getPath());
                // The free byte count is formatted by StorageUtils.getStorageSize and then
                // suffixed with " Free".
                permissionStatus.setText(StorageUtils.getStorageSize(item.getFreeSpace()) +" Free");
                // Both icons are set in each branch because a recycled holder keeps whatever
                // visibility the previous item left, so exactly one icon shows per row.
                if (item.canWrite()) {
                    successIcon.setVisibility(View.VISIBLE);
                    failureIcon.setVisibility(View.GONE);
                } else {
                    successIcon.setVisibility(View.GONE);
                    failureIcon.setVisibility(View.VISIBLE);
                }
                Log.d(TAG, "Can write: " + item.canWrite());
            }
        }
    }
}
