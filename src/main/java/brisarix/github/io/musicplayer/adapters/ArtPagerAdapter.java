/*
 * Pager adapter that shows one ArtworkFragment per play-queue entry. Callers can reach the page at
 * a given position to show progress text or to request a palette. The page count comes from the
 * constructor and is then re-read from EonRepo's play-queue size on every notifyDataSetChanged. A
 * palette request for a page that does not exist yet is stored and delivered by instantiateItem
 * when that page is built.
 */
package brisarix.github.io.musicplayer.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.fragments.ArtworkFragment;
import brisarix.github.io.musicplayer.glide.adaptive_background.ABListener;
import brisarix.github.io.musicplayer.util.Logger;

public class ArtPagerAdapter extends AbsBaseFragmentPagerAdapter {

   private static final String TAG = "ArtPagerAdapter";

   private int mDataSize;

   private ABListener mABListener;

   /**
    * Position of the single outstanding palette request, or -1 when there is none; a newer request
    * overwrites the older one together with its listener.
    */
   private int mPendingABRequest = -1;

   public ArtPagerAdapter (FragmentManager fm, int count) {
      super(fm);
      mDataSize = count;
   }

   @NonNull
   @Override
   public Fragment getItem (int position) {
      return ArtworkFragment.newInstance(position);
   }

   @NonNull
   @Override
   public Object instantiateItem (@NonNull ViewGroup container, int position) {
      Object f = super.instantiateItem(container, position);

      // Delivers the stored request once the target page exists, then resets to -1 so it is not
      // sent again.
      if (position == mPendingABRequest && f instanceof ArtworkFragment) {
         ArtworkFragment artworkFragment = (ArtworkFragment) f;
         artworkFragment.requestPalette(mABListener, position);
         mPendingABRequest = -1;
      }

      return f;
   }

   public void requestPalette (ABListener abListener, int pos) {
      Logger.d(TAG, "requestPalette for=" + pos);
      Fragment f = getFragmentAt(pos);
      // The cast to ArtworkFragment holds because getItem creates only ArtworkFragment pages.
      if (f != null) {
         ((ArtworkFragment) f).requestPalette(abListener, pos);
      } else {
         mABListener = abListener;
         mPendingABRequest = pos;
         Logger.d(TAG, "requestPalette Fragment not found, setting pending: " + pos);
      }
   }

   public void requestCenterProgressVisibility (int pos, boolean visible) {
      Fragment f = getFragmentAt(pos);
      // Does nothing when the page at pos is not live; the same holds for the label update below.
      if (f != null) {
         ArtworkFragment artworkFragment = (ArtworkFragment) f;
         if (visible) {
            artworkFragment.showCenterProgress();
         } else {
            artworkFragment.hideCenterProgressLabel();
         }
      }
   }

   public void requestCenterProgressUpdate (int pos, String progres) {
      Fragment f = getFragmentAt(pos);
      if (f != null) {
         ArtworkFragment artworkFragment = (ArtworkFragment) f;
         artworkFragment.setCenterLabelText(progres);
      }
   }

   @Override
   public int getItemPosition (@NonNull Object object) {
      if (object instanceof ArtworkFragment) {
         ArtworkFragment artworkFragment = (ArtworkFragment) object;
         // Every live page refreshes itself in place, and the superclass result keeps the existing
         // fragments instead of recreating them.
         artworkFragment.refresh();
      }

      return super.getItemPosition(object);
   }

   @Override
   public void notifyDataSetChanged () {
      mDataSize = EonRepo.instance().getPlayQueueSize();
      super.notifyDataSetChanged();
   }

   @Override
   public int getCount () {
      return mDataSize;
   }

   @Override
   protected String getTag () {
      return TAG;
   }
}
