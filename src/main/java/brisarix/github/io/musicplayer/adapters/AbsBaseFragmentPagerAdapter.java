/*
 * Base for view-pager adapters that build their pages as fragments and need to reach a live page
 * later by its position. Each page that the superclass instantiates as an AbsBaseFragment is
 * recorded in a position-keyed table of weak references. The entry is dropped when the pager
 * destroys that page, so getFragmentAt answers only for pages that are currently alive. clear
 * detaches every AbsBaseFragment known to the fragment manager in one transaction. Subclasses
 * supply the log tag and the page fragments.
 */
package brisarix.github.io.musicplayer.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.List;

import brisarix.github.io.musicplayer.fragments.AbsBaseFragment;
import brisarix.github.io.musicplayer.util.Logger;

public abstract class AbsBaseFragmentPagerAdapter extends FragmentStatePagerAdapter {

   private final FragmentManager mFragmentManager;

   /**
    * Weak references keep the table from holding a destroyed page fragment in memory, so a lookup
    * may yield null once the fragment is collected.
    */
   private final Hashtable<Integer, WeakReference<Fragment>> mFragmentsMap;


   protected abstract String getTag();

   public AbsBaseFragmentPagerAdapter (FragmentManager fm) {
      super(fm);

      this.mFragmentManager = fm;
      mFragmentsMap = new Hashtable<>();
   }

   @NonNull
   @Override
   public Object instantiateItem (ViewGroup container, int position) {
      Object object = super.instantiateItem(container, position);
      // An existing entry for the position is kept, so instantiating a page that is already
      // tracked does not replace it; pages that are not AbsBaseFragment are never tracked.
      if (!mFragmentsMap.containsKey(position)) {
         if (object instanceof AbsBaseFragment) {
            AbsBaseFragment fragment = (AbsBaseFragment) object;
            mFragmentsMap.put(position, new WeakReference<>((Fragment) fragment));
            Logger.d(getTag(), "Added at=" + position + " f=" + fragment);
         }
      }
      return object;
   }

   @Override
   public void destroyItem (ViewGroup container, int position, @NonNull Object object) {
      WeakReference<Fragment> fragmentWeakReference = mFragmentsMap != null ? mFragmentsMap.remove(position) : null;
      Logger.d(getTag(), "Removed from=" + position + " f=" + fragmentWeakReference);
      super.destroyItem(container, position, object);
   }


   /**
    * Returns null when the position was never tracked, has been destroyed, or its fragment has
    * been collected.
    */
   @Nullable
   public Fragment getFragmentAt (int position) {
      if (mFragmentsMap != null) {
         WeakReference<Fragment> fragmentWeakReference = mFragmentsMap.get(position);
         return fragmentWeakReference != null ? fragmentWeakReference.get() : null;
      } else {
         return null;
      }
   }

   public void clear () {
      try {
         List<Fragment> fragments = mFragmentManager.getFragments();
         FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
         for (Fragment fragment : fragments) {
            if (fragment instanceof AbsBaseFragment) {
               Logger.d(getTag(), "Removing=" + fragment);
               fragmentTransaction.remove(fragment);
            }
         }
         // commitAllowingStateLoss lets this run even after the host state has been saved; any
         // failure is only printed, and the log line below runs either way.
         fragmentTransaction.commitAllowingStateLoss();
      } catch (Exception exp) {
         exp.printStackTrace();
      }

      Logger.d(getTag(), "Adapter cleared.");
   }
}
