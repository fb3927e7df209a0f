/*
 * Binds an Artist to a row showing its name and a cover image loaded through RemoteGlideRequest.
 * The image is requested only when the bound artist changes. With dynamic artwork on, a letter
 * tile tinted from the artist's string form is used as the error image. Click and long-click
 * registration on the row is left to the caller through the constructor flags.
 */
package brisarix.github.io.musicplayer.adapters.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.glide.RemoteGlideRequest;
import brisarix.github.io.musicplayer.model.Artist;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.ThemeConfig;
import brisarix.github.io.musicplayer.views.FontCache;

public class TopArtistHolder extends BaseHolder<Artist> {

    public TopArtistHolder(View view, ThemeConfig themeConfig, boolean withClickAction, boolean dispatchLongClick) {
        super(view, themeConfig, withClickAction, dispatchLongClick);
        // The final fields declared below are assigned here; Java allows this regardless of
        // declaration order.
        recentImage = view.findViewById(R.id.recent_image);
        title = view.findViewById(R.id.recent_title);
    }

    private final ImageView recentImage;
    private final TextView title;

    @Override
    public void bind(Artist artist) {
        // The name is refreshed on each bind, before the same-artist check may end the method.
        title.setText(artist.getName());
        Artist oldItem = this.getItem();
        // Rebinding an equal artist keeps the old instance as the held item and skips the image
        // request.
        if (oldItem != null && oldItem.isSame(artist)) {
            return;
        }
        super.bind(artist);
        if (AppSetting.useDynamicArtwork) {
            // The same string always gives the same color, so an artist's tile tint stays stable
            // across binds.
            int color = ColorGenerator.MATERIAL.getColor(artist.toString());
            TextDrawable textDrawable = TextDrawable.builder().beginConfig()
                    .useFont(FontCache.getBoldTypeface())
                    .textColor(color)
                    .endConfig()
                    .buildRect(artist.getFirstChar(), mThemeConfig.mArtworkBGColor);
            RemoteGlideRequest.Builder
                    .from(Glide.with(itemView.getContext()), artist.getArtistCover())
                    .errorDrawable(textDrawable)
                    .build()
                    .into(recentImage);
        } else {
            RemoteGlideRequest.Builder
                    .from(Glide.with(itemView.getContext()), artist.getArtistCover())
                    .build()
                    .into(recentImage);
        }
    }
}
