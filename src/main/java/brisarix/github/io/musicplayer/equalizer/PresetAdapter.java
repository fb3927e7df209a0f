/*
 * Supplies preset names to a spinner-style widget from the list passed in, drawing the closed face
 * and the drop-down rows with different layouts. Both getView and getDropDownView inflate a row
 * only when no recycled view is given, cache a PresetHolder in the view's tag, and then set the
 * name for the position. Row colors come from the current theme configuration. Drop-down rows get
 * a background fixed at construction, while the closed face gets a bordered drawable whose stroke
 * is recoloured on every call.
 */
package brisarix.github.io.musicplayer.equalizer;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class PresetAdapter extends ArrayAdapter<Preset> {

    private static final String TAG = "PresetAdapter";
    private List<Preset> mItems;
    private int mBGColor;

    public PresetAdapter(Context context, List<Preset> items) {
        // No items go to the superclass; getCount and both view methods read mItems directly.
        super(context, 0);
        mItems = items;
        ThemeConfig config = AppSetting.getThemeConfigs();
        // The transparent theme uses the darker material gray for drop-down rows; every other
        // theme uses its action bar color.
        mBGColor = config.getSelectedThemeId() == Theme.TRANSPARENT ? config.getMaterialDarkerGray() : config.getActionBarColor();
        setDropDownViewResource(R.layout.preset_item);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View HomePageListItem;

        if (null == convertView) {
            HomePageListItem = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.drop_down_item, parent, false);
            HomePageListItem.setTag(new PresetHolder(HomePageListItem));
        } else {
            HomePageListItem = convertView;
        }

        HomePageListItem.setBackgroundColor(mBGColor);

        PresetHolder holder = (PresetHolder) HomePageListItem.getTag();
        holder.presetName.setText(mItems.get(position).getName());

        return HomePageListItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View HomePageListItem;

        if (null == convertView) {
            HomePageListItem = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.preset_item, parent, false);
            HomePageListItem.setTag(new PresetHolder(HomePageListItem));
        } else {
            HomePageListItem = convertView;
        }

        HomePageListItem.setBackgroundResource(R.drawable.spinner_border);

        try {
            // getCurrent picks the drawable currently shown if the border is state-dependent. If
            // that drawable is not a GradientDrawable, the cast fails, the error is printed and
            // the row keeps its default stroke.
            GradientDrawable gradientDrawable = (GradientDrawable) HomePageListItem.getBackground().getCurrent();
            gradientDrawable.setStroke(1, AppSetting.getThemeConfigs().getHeaderTextColor());
        } catch (Exception e) {
            e.printStackTrace();
        }

        PresetHolder holder = (PresetHolder) HomePageListItem.getTag();
        holder.presetName.setText(mItems.get(position).getName());

        return HomePageListItem;
    }

    private class PresetHolder {
        TextView presetName;

        public PresetHolder(View itemView) {
            presetName = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
