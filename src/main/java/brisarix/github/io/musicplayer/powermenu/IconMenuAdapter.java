/*
 * Renders each IconPowerMenuItem of a popup menu as a row inflated from power_menu_item, showing
 * the item's title on the theme's menu popup color, and forwards row taps with their position and
 * item to the listener given at construction. Item storage and change notifications come from
 * MenuBaseAdapter.
 */
package brisarix.github.io.musicplayer.powermenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class IconMenuAdapter extends MenuBaseAdapter<IconPowerMenuItem> {

    private static final String TAG = IconMenuAdapter.class.getSimpleName();

    private OnMenuItemClickListener<IconPowerMenuItem> mItemOnMenuItemClickListener;
    /**
     * Read once when the adapter is created, so a later theme change does not recolor this
     * adapter's rows.
     */
    private int mBackgroundColor = AppSetting.getThemeConfigs().getMenuPopUpColor();

    public IconMenuAdapter(OnMenuItemClickListener<IconPowerMenuItem> itemOnMenuItemClickListener) {
        mItemOnMenuItemClickListener = itemOnMenuItemClickListener;
    }

    @Override
    public View getView(final int index, View view, ViewGroup viewGroup) {

        Context context = viewGroup.getContext();
        final IconPowerMenuItem item = (IconPowerMenuItem) getItem(index);

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.power_menu_item, viewGroup, false);
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
            view.setBackgroundColor(mBackgroundColor);
        }

        // Reattached on every call, because a recycled row would otherwise report the index and
        // item it was first bound to.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mItemOnMenuItemClickListener != null) {
                    mItemOnMenuItemClickListener.onItemClick(index, item);
                }
            }
        });

        TextView label = (TextView) view.findViewById(R.id.label);
        label.setText(item.getTitle());
        super.getView(index, view, viewGroup);

        return view;
    }
}
