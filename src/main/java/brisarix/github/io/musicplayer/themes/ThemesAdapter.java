/*
 * Binds a list of Theme objects to item views that show a preview image and a title. Tapping an
 * item's set_theme view stores that theme's numeric id as the theme preference and then restarts
 * the app through IntentUtils.
 */
package brisarix.github.io.musicplayer.themes;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.settings.core.AppSetting;
import brisarix.github.io.musicplayer.util.IntentUtils;

public class ThemesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;

    /**
     * Held by reference, not copied; the click handler looks items up in it by adapter position,
     * so it must stay in step with what was bound.
     */
    protected List<Theme> mThemes;

    public ThemesAdapter (Context context, List<Theme> themeList) {
        mThemes = themeList;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_list_item, parent, false);
        return new ThemeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Theme theme = mThemes.get(position);
        ((ThemesAdapter.ThemeViewHolder)holder).bindView(theme);
    }

    @Override
    public int getItemCount() {
        return mThemes.size();
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView mThemePreview;

        public TextView mThemeTitle;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            mThemePreview = (ImageView) itemView.findViewById(R.id.theme_preview);
            mThemeTitle = (TextView)itemView.findViewById(R.id.title);
            // Only the set_theme child listens for clicks, not the whole item view.
            itemView.findViewById (R.id.set_theme).setOnClickListener(this);
        }

        public void bindView (Theme theme) {
            mThemePreview.setImageResource(theme.getPreview());
            mThemeTitle.setText (theme.getTitle());
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time rather than captured in bindView, so it matches
            // the item the holder currently shows.
            Theme theme = mThemes.get(getAdapterPosition());
            // Stores getName(), the ThemeStore id, not the style resource id.
            AppSetting.setThemePreference(mContext, theme.getName());
            IntentUtils.restartApp(mContext);
        }
    }

}
