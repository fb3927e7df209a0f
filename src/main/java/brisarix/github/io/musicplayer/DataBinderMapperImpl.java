/*
 * Connects the app's data-bound layouts to their binding classes. A layout resource id is first
 * turned into a local number from 1 to 8 through INTERNAL_LAYOUT_ID_LOOKUP. The view's tag must
 * then equal the matching "layout/<name>_0" string before the binding object is built. getLayoutId
 * runs the other way, from tag string to resource id, and convertBrIdToString turns BR property
 * ids back into names. Both reverse tables live in nested holder classes, so each map is filled
 * only when it is first read.
 */
package brisarix.github.io.musicplayer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import brisarix.github.io.musicplayer.databinding.BsAlbumBindingImpl;
import brisarix.github.io.musicplayer.databinding.BsArtistBindingImpl;
import brisarix.github.io.musicplayer.databinding.BsPlumaPromoBindingImpl;
import brisarix.github.io.musicplayer.databinding.BsSleepTimerBindingImpl;
import brisarix.github.io.musicplayer.databinding.FragmentDashboardBindingImpl;
import brisarix.github.io.musicplayer.databinding.FragmentExtraControlsBindingImpl;
import brisarix.github.io.musicplayer.databinding.FragmentHomeBindingImpl;
import brisarix.github.io.musicplayer.databinding.FragmentStatsBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout this mapper does not know.
   */
  private static final int LAYOUT_BSALBUM = 1;

  private static final int LAYOUT_BSARTIST = 2;

  private static final int LAYOUT_BSPLUMAPROMO = 3;

  private static final int LAYOUT_BSSLEEPTIMER = 4;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 5;

  private static final int LAYOUT_FRAGMENTEXTRACONTROLS = 6;

  private static final int LAYOUT_FRAGMENTHOME = 7;

  private static final int LAYOUT_FRAGMENTSTATS = 8;

  /**
   * Keys are R.layout resource ids and values are the local numbers above; the capacity of 8
   * matches the eight entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(brisarix.github.io.musicplayer.R.layout.bs_album, LAYOUT_BSALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(brisarix.github.io.musicplayer.R.layout.bs_artist, LAYOUT_BSARTIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(brisarix.github.io.musicplayer.R.layout.bs_pluma_promo, LAYOUT_BSPLUMAPROMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(brisarix.github.io.musicplayer.R.layout.bs_sleep_timer, LAYOUT_BSSLEEPTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(brisarix.github.io.musicplayer.R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(brisarix.github.io.musicplayer.R.layout.fragment_extra_controls, LAYOUT_FRAGMENTEXTRACONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(brisarix.github.io.musicplayer.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(brisarix.github.io.musicplayer.R.layout.fragment_stats, LAYOUT_FRAGMENTSTATS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId not in the table gives 0, fails the test below and ends in the null return at the
    // bottom of the method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag tells which layout the view was inflated from; a view without one throws instead
      // of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BSALBUM: {
          // Calling equals on the literal handles a tag of any type. A tag naming another layout,
          // such as "layout/bs_artist_0" arriving with the bs_album id, throws instead of building
          // a binding over the wrong views.
          if ("layout/bs_album_0".equals(tag)) {
            return new BsAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bs_album is invalid. Received: " + tag);
        }
        case  LAYOUT_BSARTIST: {
          if ("layout/bs_artist_0".equals(tag)) {
            return new BsArtistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bs_artist is invalid. Received: " + tag);
        }
        case  LAYOUT_BSPLUMAPROMO: {
          if ("layout/bs_pluma_promo_0".equals(tag)) {
            return new BsPlumaPromoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bs_pluma_promo is invalid. Received: " + tag);
        }
        case  LAYOUT_BSSLEEPTIMER: {
          if ("layout/bs_sleep_timer_0".equals(tag)) {
            return new BsSleepTimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bs_sleep_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARD: {
          if ("layout/fragment_dashboard_0".equals(tag)) {
            return new FragmentDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXTRACONTROLS: {
          if ("layout/fragment_extra_controls_0".equals(tag)) {
            return new FragmentExtraControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_extra_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTATS: {
          if ("layout/fragment_stats_0".equals(tag)) {
            return new FragmentStatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stats is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of the eight registered layouts.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns here before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. No case here constructs a binding, so a tagged array
      // also reaches the null return.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an unknown tag, so the value is unboxed only after that check.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 15, so callers get null rather than an
    // exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the data binding library's base adapters mapper as the one dependency of this mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keys match the BR constants one for one, so 12 maps to "overlayColor" just as BR.overlayColor
   * is 12.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "action_four");
      sKeys.put(2, "action_one");
      sKeys.put(3, "action_three");
      sKeys.put(4, "action_two");
      sKeys.put(5, "album");
      sKeys.put(6, "artist");
      sKeys.put(7, "editMode");
      sKeys.put(8, "isLoading");
      sKeys.put(9, "isLoadingLibraryStats");
      sKeys.put(10, "isLoadingPlaybackStats");
      sKeys.put(11, "libStats");
      sKeys.put(12, "overlayColor");
      sKeys.put(13, "playbackStats");
      sKeys.put(14, "shapeBGColor");
      sKeys.put(15, "timerEnabled");
    }
  }

  /**
   * Keys are the same tag strings that getDataBinder checks. For example,
   * getLayoutId("layout/fragment_home_0") returns R.layout.fragment_home, which
   * INTERNAL_LAYOUT_ID_LOOKUP then turns into local number 7.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/bs_album_0", brisarix.github.io.musicplayer.R.layout.bs_album);
      sKeys.put("layout/bs_artist_0", brisarix.github.io.musicplayer.R.layout.bs_artist);
      sKeys.put("layout/bs_pluma_promo_0", brisarix.github.io.musicplayer.R.layout.bs_pluma_promo);
      sKeys.put("layout/bs_sleep_timer_0", brisarix.github.io.musicplayer.R.layout.bs_sleep_timer);
      sKeys.put("layout/fragment_dashboard_0", brisarix.github.io.musicplayer.R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_extra_controls_0", brisarix.github.io.musicplayer.R.layout.fragment_extra_controls);
      sKeys.put("layout/fragment_home_0", brisarix.github.io.musicplayer.R.layout.fragment_home);
      sKeys.put("layout/fragment_stats_0", brisarix.github.io.musicplayer.R.layout.fragment_stats);
    }
  }
}
