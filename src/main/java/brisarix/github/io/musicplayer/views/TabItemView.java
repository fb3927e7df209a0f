/*
 * A pager tab that shows one icon. It inflates the tab layout into itself and keeps the icon view
 * so the icon's tint can be changed later.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.hold1.pagertabsindicator.TabView;

import brisarix.github.io.musicplayer.R;

public class TabItemView extends TabView {
    private ImageView mTabIcon;

    public TabItemView(Context context, int tabIconRes) {
        super(context);
        // Inflating with this as the root attaches the layout, so findViewById below can find the
        // icon.
        LayoutInflater.from(context).inflate(R.layout.tab_item, this);
        mTabIcon = (ImageView) findViewById(R.id.tab_icon);
        mTabIcon.setImageResource(tabIconRes);
    }

    public void setIconColor(int color) {
        mTabIcon.setColorFilter(color);
    }
}
