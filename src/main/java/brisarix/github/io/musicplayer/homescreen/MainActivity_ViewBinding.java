/*
 * Connects MainActivity's view fields to the layout: the constructor looks up each view by id
 * inside source and assigns it to the matching field, and unbind clears them again.
 * findRequiredViewAsType throws, naming the field, if a view is missing or has the wrong type, so
 * the layout and these fields must stay in step. Construction must happen before any of those
 * fields is used.
 */
package brisarix.github.io.musicplayer.homescreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.views.CustomFontTextView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind.
   */
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description appears only in the error message when a lookup fails.
    target.mNavFirstButton = Utils.findRequiredViewAsType(source, R.id.nav_button_one, "field 'mNavFirstButton'", ImageButton.class);
    target.mNavSecondButton = Utils.findRequiredViewAsType(source, R.id.nav_button_two, "field 'mNavSecondButton'", ImageButton.class);
    target.mNavThirdButton = Utils.findRequiredViewAsType(source, R.id.nav_button_three, "field 'mNavThirdButton'", ImageButton.class);
    target.mNavFourthButton = Utils.findRequiredViewAsType(source, R.id.nav_button_four, "field 'mNavFourthButton'", ImageButton.class);
    target.mNavFifthButton = Utils.findRequiredViewAsType(source, R.id.nav_button_five, "field 'mNavFifthButton'", ImageButton.class);
    target.mNavSixthButton = Utils.findRequiredViewAsType(source, R.id.nav_button_six, "field 'mNavSixthButton'", ImageButton.class);
    target.mPageTitleLabel = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'mPageTitleLabel'", CustomFontTextView.class);
    target.mPageSubTitleLabel = Utils.findRequiredViewAsType(source, R.id.page_sub_title, "field 'mPageSubTitleLabel'", CustomFontTextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    target.mSettingButton = Utils.findRequiredViewAsType(source, R.id.setting_button, "field 'mSettingButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views once they are no longer
    // needed.
    target.mNavFirstButton = null;
    target.mNavSecondButton = null;
    target.mNavThirdButton = null;
    target.mNavFourthButton = null;
    target.mNavFifthButton = null;
    target.mNavSixthButton = null;
    target.mPageTitleLabel = null;
    target.mPageSubTitleLabel = null;
    target.mViewPager = null;
    target.mSearchView = null;
    target.mSettingButton = null;

    this.target = null;
  }
}
