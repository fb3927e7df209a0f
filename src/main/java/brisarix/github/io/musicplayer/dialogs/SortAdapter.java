/*
 * Feeds a spinner from a list of strings, styling the collapsed row and the drop-down rows by
 * theme. The base ArrayAdapter gets no list, so the count and items come from the held list. Both
 * views reuse a recycled row by keeping its title view in a holder stored as the view's tag.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class SortAdapter extends ArrayAdapter<String> {

    private static final String TAG = SortAdapter.class.getSimpleName();
    private List<String> mItems;
    private int mBGColor;
    private ThemeConfig mThemeConfig;

    private class PresetHolder {
        TextView presetName;

        public PresetHolder(View view) {
            presetName = (TextView) view.findViewById(R.id.title);
        }
    }

    public SortAdapter(Context context, List<String> presets, ThemeConfig themeConfig) {
        // Resource id 0 and no list go to the base, which is why getCount and getItem read mItems
        // directly.
        super(context, 0);
        mItems = presets;
        mThemeConfig = themeConfig;
        // The transparent theme uses the fixed dark foreground colour. Other themes use the action
        // bar colour, read only once here.
        mBGColor = mThemeConfig.getSelectedThemeId() == Theme.TRANSPARENT
                ? ContextCompat.getColor(context, R.color.dark_foreground)
                : mThemeConfig.getActionBarColor();
        setDropDownViewResource(R.layout.preset_item);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public View getDropDownView(int position, View publicView, ViewGroup parent) {
        PresetHolder holder;
        // A holder is made only for newly inflated rows. Recycled rows already carry one in their
        // tag, which is read back below.
        if (publicView == null) {
            publicView = LayoutInflater.from(parent.getContext()).inflate(R.layout.drop_down_item, parent, false);
            holder = new PresetHolder(publicView);
            publicView.setTag(holder);
        }

        publicView.setBackgroundColor(mBGColor);

        holder = (PresetHolder) publicView.getTag();
        holder.presetName.setText(mItems.get(position));

        return publicView;
    }

    @Override
    public String getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PresetHolder holder;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.preset_item, parent, false);
            holder = new PresetHolder(view);
            view.setTag(holder);
        }

        view.setBackgroundResource(R.drawable.spinner_border);

        // The one-pixel accent stroke goes on the drawable's current state. If that is not a
        // GradientDrawable, the cast exception is caught and printed, and the row still binds.
        try {
            ((GradientDrawable) view.getBackground().getCurrent()).setStroke(1, mThemeConfig.getAccentColor());
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder = (PresetHolder) view.getTag();
        holder.presetName.setText(mItems.get(position));

        return view;
    }
}
