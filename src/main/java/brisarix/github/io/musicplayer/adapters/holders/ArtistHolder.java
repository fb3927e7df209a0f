/*
 * Shows an artist's name and cover image, plus a line with album and track counts when the holder
 * is built for list display. The list-or-grid choice is fixed at construction, and the holder
 * registers itself as the whole row's click listener.
 */
package brisarix.github.io.musicplayer.adapters.holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.glide.RemoteGlideRequest;
import brisarix.github.io.musicplayer.model.Artist;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class ArtistHolder extends BaseHolder<Artist> {

  private ImageView thumbnail;
  private TextView artistName;
  private TextView numberOfAlbums;
  private boolean mDisplayAsList;
  private CardView mCardView;
  private Context mContext;

  public ArtistHolder(View itemView, ThemeConfig themeConfig, boolean displayAsList) {
    super(itemView, themeConfig, true, false);
    mCardView = itemView.findViewById(R.id.cardView);
    mContext = itemView.getContext();
    mDisplayAsList = displayAsList;
    artistName = itemView.findViewById(R.id.title);
    thumbnail = itemView.findViewById(R.id.thumbnail);
    numberOfAlbums = itemView.findViewById(R.id.sub_title);
    itemView.setOnClickListener(this);
  }

  public void bind(Artist item) {
    super.bind(item);
    artistName.setText(item.getName());
    // Cards get the theme's unselected colour, and layouts without a card view colour the whole
    // item view instead.
    if (mCardView != null) {
      mCardView.setCardBackgroundColor(getUnSelectedColor());
    } else {
      itemView.setBackgroundColor(getUnSelectedColor());
    }

    // Only list mode writes the subtitle, so in grid mode the subtitle view is left untouched. The
    // format string receives the album count first, then the track count.
    if (mDisplayAsList) {
      numberOfAlbums.setText(String.format(mContext.getString(R.string.artist_albums_track_count),
        item.getNumberOfAlbums(), item.getNumberOfTracks()));
    }

    RemoteGlideRequest.Builder.from(Glide.with(itemView.getContext()), item.getArtistCover()).build().centerCrop().into(thumbnail);
  }
}
