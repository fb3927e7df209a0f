/*
 * Generic RecyclerView adapter that holds a list of models, inflates one item layout per view type
 * and hands binding to subclasses through bind. Holders receive the adapter's click and long-click
 * listeners when they are created. Each mutating method changes the list, sends the matching
 * change notification and stamps lastUpdated with the current time. updateList and
 * setFilteredItems share one path that refills the held list object in place rather than swapping
 * it.
 */
package brisarix.github.io.musicplayer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import brisarix.github.io.musicplayer.adapters.holders.BaseHolder;
import brisarix.github.io.musicplayer.interfaces.RecyclerClickListener;
import brisarix.github.io.musicplayer.interfaces.RecyclerLongClickListener;
import brisarix.github.io.musicplayer.util.Logger;

@SuppressWarnings ("unused")
public abstract class AbsRecyclerAdapter<Model /* Type of dataset item */, ItemHolder extends BaseHolder>
      extends RecyclerView.Adapter<ItemHolder> {
   private final Context mContext;
   private final String mTag;

   // Wall-clock milliseconds of the last change to the list, starting at construction time; read
   // through lastUpdated.
   private long mLastUpdated;
   private List<Model> mItems;
   private RecyclerClickListener<? super Model> mRecyclerClickListener;
   private RecyclerLongClickListener<? super Model> mRecyclerLongClickListener;

   protected RecyclerClickListener<? super Model> getRecyclerClickListener () {
      return mRecyclerClickListener;
   }

   public abstract ItemHolder createItemHolder (View itemView, int viewType);

   public abstract int getItemLayout (int viewType);

   protected abstract void bind (Model item, ItemHolder holder, int position);

   public AbsRecyclerAdapter (Context context, List<Model> items, String tag) {
      this.mContext = context;
      this.mItems = items;
      this.mTag = tag;
      this.mLastUpdated = System.currentTimeMillis();
   }

   @Override
   public final ItemHolder onCreateViewHolder (ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView attaches item views itself.
      View view = LayoutInflater.from(parent.getContext())
         .inflate(getItemLayout(viewType), parent, false);

      ItemHolder holder = createItemHolder(view, viewType);

      // Listeners are copied into the holder only here, so a listener set later reaches only
      // holders created after that call.
      holder.setRecyclerClickListener(mRecyclerClickListener);
      holder.setRecyclerLongClickListener(mRecyclerLongClickListener);

      return holder;
   }

   @Override
   public final void onBindViewHolder (ItemHolder holder, int position) {
      bind(getItemAt(position), holder, position);
   }

   @Override
   public final int getItemCount () {
      return mItems != null ? mItems.size() : 0;
   }

   protected abstract long getItemID (Model item);

   @SuppressWarnings ("unchecked")
   @Override
   public final long getItemId (int position) {
      // When the list is missing or the position is out of range, the superclass id is returned
      // and getItemID is not called.
      if (mItems != null) {
         if (position >= 0 && position < mItems.size()) {
            return getItemID(mItems.get(position));
         } else {
            return super.getItemId(position);
         }
      } else {
         return super.getItemId(position);
      }
   }

   public void add (Model obj) {
      mItems.add(obj);
      notifyItemInserted(mItems.size() - 1);
      mLastUpdated = System.currentTimeMillis();
   }

   // Replaces rather than inserts: the item at position is removed and obj is put in its place, so
   // position 2 of a five-item list still leaves five items. A position outside 0..size-1 changes
   // nothing.
   public void add (Model obj, int position) {
      if (position >= 0 && position < mItems.size()) {
         mItems.remove(position);
         notifyItemRemoved(position);
         mItems.add(position, obj);
         notifyItemInserted(position);
         mLastUpdated = System.currentTimeMillis();
      }
   }

   public void removeItemAt (int itemPos) {
      // A bad index is caught and printed, and the notification and timestamp are skipped.
      try {
         mItems.remove(itemPos);
         notifyItemRemoved(itemPos);
         mLastUpdated = System.currentTimeMillis();
      } catch (Exception exp) {
         exp.printStackTrace();
      }
   }

   public void addAll (List<Model> list) {
      mItems.addAll(list);
      notifyDataSetChanged();
      mLastUpdated = System.currentTimeMillis();
   }

   public void setRecyclerClickListener (RecyclerClickListener<? super Model> recyclerClickListener) {
      mRecyclerClickListener = recyclerClickListener;
   }

   public void setRecyclerLongClickListener (RecyclerLongClickListener<? super Model> recyclerLongClickListener) {
      mRecyclerLongClickListener = recyclerLongClickListener;
   }

   public void updateList (List<Model> modelList) {
      updateListInternal(modelList);
   }

   private void updateListInternal (List<Model> modelList) {
      // A null list is ignored: nothing is cleared and no notification is sent.
      if (modelList == null) {
         Logger.d(mTag, "New list is null!");
         return;
      }

      Logger.d(mTag, "update list=" + modelList.size());

      if (mItems == null) {
         mItems = new ArrayList<>();
      }

      // When given the very list already held, copying is skipped, because clearing it first would
      // also empty the source and leave nothing to add; a notification is still sent. Otherwise
      // the held list object is cleared and refilled. Unless it was replaced because it was null,
      // that object is the one passed to the constructor, so other holders of that reference see
      // the new contents.
      if (mItems != modelList) {
         if (mItems.size() > 0) {
            mItems.clear();
         }
         mItems.addAll(modelList);
         Logger.d(mTag, "Updated list with=" + modelList.size() + " items.");
      }

      notifyDataSetChanged();
      mLastUpdated = System.currentTimeMillis();
   }

   public Model getItemAt (int position) {
      // Returns null for any position outside the list; expects the list to exist.
      if (position < mItems.size() && position >= 0) {
         return mItems.get(position);
      } else {
         return null;
      }
   }

   public Context getContext () {
      return mContext;
   }

   public List<Model> getAllItems () {
      Logger.d(mTag, "getAllItems returning " + mItems.size() + " items. array=" + mItems.hashCode());
      // Returns the live list, so changes made through it bypass the notifications and the
      // timestamp.
      return mItems;
   }

   public String getTag () {
      return mTag;
   }

   public int indexOf (Model model) {
      if (mItems != null) {
         return mItems.indexOf(model);
      } else {
         return -1;
      }
   }

   public void setFilteredItems (List<Model> filteredList) {
      updateListInternal(filteredList);
   }

   public long lastUpdated () {
      return mLastUpdated;
   }
}
