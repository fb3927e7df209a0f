/*
 * Supplies the rows of a font list: each row previews one font by loading its typeface from a user
 * file or from the app's assets and drawing the font's name in it. The row background color is
 * picked once in the constructor from the selected theme and used by every holder created
 * afterwards. Rows for the "System" entry show only that label. User fonts whose file no longer
 * exists show a relocate prompt in red instead.
 */
package brisarix.github.io.musicplayer.preferences;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.adapters.AbsRecyclerAdapter;
import brisarix.github.io.musicplayer.adapters.holders.BaseHolder;
import brisarix.github.io.musicplayer.fonts.Font;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class FontsAdapter extends AbsRecyclerAdapter<Font, FontsAdapter.FontViewHolder> {

    private static final String TAG = FontsAdapter.class.getSimpleName();
    private ThemeConfig mThemeConfig;
    /**
     * Set once in the constructor and read by each holder when it is created, so a theme change
     * after the adapter is built does not recolor rows.
     */
    private int mItemBackground;
    protected FragmentManager mFragmentManager;

    public FontsAdapter(Context context,
                        List<Font> dataSet,
                        FragmentManager fragmentManager,
                        ThemeConfig themeConfig) {
        super(context, dataSet, TAG);
        mThemeConfig = themeConfig;
        this.mFragmentManager = fragmentManager;

        // Theme -3 uses a transparent item background
        if (AppSetting.getSelectedTheme() != Theme.TRANSPARENT) {
            mItemBackground = mThemeConfig.getPrimaryBackgroundColor();
        } else {
            mItemBackground = ContextCompat.getColor(context, android.R.color.transparent);
        }
    }


    @Override
    protected void bind(Font item, FontViewHolder holder, int position) {
        holder.bind(item);
    }

    @Override
    public FontViewHolder createItemHolder(View itemView, int viewType) {
        return new FontViewHolder(itemView, mThemeConfig);
    }

    @Override
    protected long getItemID(Font item) {
        return 0;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.font_list_item;
    }


    public class FontViewHolder extends BaseHolder<Font> {

        public TextView mPreview;

        public FontViewHolder(View v, ThemeConfig themeConfig) {
            super(v, themeConfig, true, false);
            mPreview = v.findViewById(R.id.font_preview);
            // Applied at holder creation rather than in bind, since the color is the same for
            // every row.
            v.setBackgroundColor(mItemBackground);
        }

        @Override
        public void bind(Font font) {
            super.bind(font);

            // Checked before any file or asset lookup, so the System entry never tries to load a
            // typeface and shows its file name as the label.
            if (font.getFileName().equals("System")) {
                mPreview.setText(font.getFileName());
                return;
            }
            try {
                if (font.isUserFont()) {

                    File fontFile = new File(font.getFilePath());
                    // When the file is gone, the text becomes the tap_to_relocate string with the
                    // absolute path filled into its format placeholder, colored red, and no
                    // typeface is loaded.
                    if (fontFile.exists()) {
                        Typeface typeface = Typeface.createFromFile(font.getFilePath());
                        mPreview.setTypeface(typeface);
                        mPreview.setText(font.getName());
                        mPreview.setTextColor(AppSetting.getThemeConfigs().getMainTextColor());
                    } else {
                        mPreview.setText(String.format(FontsAdapter.this.getContext().getString(R.string.tap_to_relocate),
                                fontFile.getAbsolutePath()));
                        mPreview.setTextColor(Color.RED);
                    }
                } else {
                    // Built-in fonts are looked up in the assets folder by file name, so the file
                    // name must match an asset path exactly.
                    Typeface typeface = Typeface.createFromAsset(FontsAdapter.this.getContext().getAssets(),
                            font.getFileName());
                    mPreview.setTypeface(typeface);
                    mPreview.setText(font.getName());
                    mPreview.setTextColor(AppSetting.getThemeConfigs().getMainTextColor());
                }

            } catch (Exception e) {
                // If loading the typeface fails for any reason, the row falls back to showing the
                // file name so it is never left empty.
                mPreview.setText(font.getFileName());
                e.printStackTrace();
            }
        }
    }
}
