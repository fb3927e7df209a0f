/*
 * Adapter for a folder browser that lists FileWrapper entries with selection and sections. An
 * entry's absolute path is both its selection key and the value checked for its selected state in
 * bind. Its section is the first character of its name.
 */
package brisarix.github.io.musicplayer.adapters;

import android.content.Context;
import android.view.View;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.adapters.holders.FileAndFolderHolder;
import brisarix.github.io.musicplayer.model.FileWrapper;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class FoldersAdapter extends AbsSelectableSectionAdapter<FileWrapper, String, FileAndFolderHolder> {
   private final ThemeConfig mThemeConfig;

   private static final String TAG = "FoldersAdapter";

   public FoldersAdapter (Context context, List<FileWrapper> items, ThemeConfig themeConfig) {
      super(context, items, TAG);
      this.mThemeConfig = themeConfig;
   }

   @Override
   protected void bind (FileWrapper item, FileAndFolderHolder holder, int position) {
      holder.bind(
         item,
         isSelected(item.getFileObject().getAbsolutePath()),
         isSelectionEnabled(),
         false);
   }

   @Override
   protected long getItemID (FileWrapper item) {
      // The file's last-modified time is the stable id, so two entries modified in the same
      // millisecond share an id, and a missing file reports 0.
      return item.getFileObject().lastModified();
   }

   @Override
   public FileAndFolderHolder createItemHolder (View itemView, int viewType) {
      return new FileAndFolderHolder(itemView, mThemeConfig);
   }

   @Override
   protected String getKeyFor (FileWrapper item) {
      return item.getFileObject().getAbsolutePath();
   }

   @Override
   protected boolean compareKeys (String key1, String key2) {
      return key1.equals(key2);
   }

   @Override
   protected String getSectionName (FileWrapper item, int position) {
      // Needs a non-empty name; for example, "music" gives section "m".
      return item.getName().substring(0, 1);
   }

   @Override
   public int getItemLayout (int viewType) {
      return R.layout.folder_list_item;
   }
}
