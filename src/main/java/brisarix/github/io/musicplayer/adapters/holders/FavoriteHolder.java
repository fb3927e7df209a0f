/*
 * Binds a Track to a row that shows its title, shows its artist name in the date field, and shows
 * its cover loaded through Glide. Artwork is requested only when the bound track changes. When
 * dynamic artwork is on, a tinted letter tile is used as the error image. Row clicks are
 * dispatched, and long clicks are not registered.
 */
package brisarix.github.io.musicplayer.adapters.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.glide.GlideLocalRequest;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.ThemeConfig;
import brisarix.github.io.musicplayer.views.FontCache;

public class FavoriteHolder extends BaseHolder<Track> {

    private final ImageView recentImage;
    private final TextView title;
    private final TextView timeStamp;

    public FavoriteHolder(View view, ThemeConfig themeConfig) {
        super(view, themeConfig, true, false);
        recentImage = view.findViewById(R.id.recent_image);
        title = view.findViewById(R.id.recent_title);
        timeStamp = view.findViewById(R.id.recent_date);
    }

    @Override
    public void bind(Track track) {
        // The texts are refreshed on every bind, even when the artwork step below is skipped.
        title.setText(track.getTitle());
        timeStamp.setText(track.getArtistName());
        Track oldItem = this.getItem();
        // isSame lets a rebind of the same track skip the image request. In that case the held
        // item is not replaced by the new instance.
        if (oldItem != null && oldItem.isSame(track)) {
            return;
        }
        super.bind(track);
        if (AppSetting.useDynamicArtwork) {
            // The color comes from the track's string form, so a given track gets the same tint on
            // every bind.
            int color = ColorGenerator.MATERIAL.getColor(track.toString());
            // The tile shows the first character on the theme's artwork background. It appears
            // only if the cover fails to load.
            TextDrawable textDrawable = TextDrawable.builder().beginConfig()
                    .useFont(FontCache.getBoldTypeface())
                    .textColor(color)
                    .endConfig()
                    .buildRect(track.getFirstChar(), mThemeConfig.mArtworkBGColor);
            GlideLocalRequest.Builder
                    .from(Glide.with(itemView.getContext()), track.getTrackCover())
                    .errorDrawable(textDrawable)
                    .build()
                    .into(recentImage);
        } else {
            GlideLocalRequest.Builder
                    .from(Glide.with(itemView.getContext()), track.getTrackCover())
                    .build()
                    .into(recentImage);
        }
    }
}
