/*
 * Fills an album row or card with the album's title, artist and cover image, painted in the
 * theme's primary background colour. The colour is read from the theme once, when the holder is
 * built, and each bind then copies the text, the background and the cover from the given album.
 */
package brisarix.github.io.musicplayer.adapters.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.glide.RemoteGlideRequest;
import brisarix.github.io.musicplayer.model.Album;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class AlbumHolder extends BaseHolder<Album> {

  private static final String TAG = "AlbumHolder";

  private CardView mCardView;
  private int mPrimaryBGColor;
  private TextView albumName;
  private TextView artistName;
  private ImageView albumArt;

  public AlbumHolder(View itemView, ThemeConfig themeConfig) {
    super(itemView, themeConfig, true, false);
    mCardView = itemView.findViewById(R.id.cardView);
    mPrimaryBGColor = themeConfig.getPrimaryBackgroundColor();
    albumName = itemView.findViewById(R.id.albumTitleLabel);
    artistName = itemView.findViewById(R.id.albumArtistLabel);
    albumArt = itemView.findViewById(R.id.albumThumbnail);
  }

  @Override
  public void bind(Album item) {
    super.bind(item);
    albumName.setText(item.title);
    artistName.setText(item.artist);
    // Layouts without a card view fall back to colouring the whole item view, so the same holder
    // serves both kinds of layout.
    if (mCardView != null) {
      mCardView.setCardBackgroundColor(mPrimaryBGColor);
    } else {
      itemView.setBackgroundColor(mPrimaryBGColor);
    }
    // The cover is centre-cropped to fill the thumbnail view.
    RemoteGlideRequest.Builder.from(Glide.with(itemView.getContext()), item.getAlbumCover()).build().centerCrop().into(albumArt);
  }
}
