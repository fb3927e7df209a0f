/*
 * Fills a header row with an album's or an artist's title and two detail lines, and shows each
 * detail only when its display setting allows it. The three child TextViews are looked up by id
 * from both the constructors and onFinishInflate. bindTo then fills them, and setTextSize and
 * setTextColor restyle them, skipping any child that was not found.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.model.Album;
import brisarix.github.io.musicplayer.model.Artist;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;

public class HeaderView extends LinearLayout {

    private TextView year;
    private TextView name;
    private TextView trackCount;

    public HeaderView(Context context) {
        super(context);
        init();
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    /**
     * When the children come from an XML layout they exist only after inflation finishes, so the
     * lookup is repeated here. findViewById returns null for any id that is absent from the
     * hierarchy.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    public void init() {
        year = (TextView) findViewById(R.id.album_year);
        name = (TextView) findViewById(R.id.album_name);
        trackCount = (TextView) findViewById(R.id.number_of_songs);
    }

    /**
     * The album must be non-null, since its fields are read without a check.
     */
    public void bindTo(Album album) {
        if (name != null) {
            name.setText(album.title);
        }

        // A line hidden with GONE is never set back to VISIBLE, so a later bindTo on the same view
        // keeps it hidden.
        if (year != null) {
            if (AppSetting.shouldDisplayAlbumReleaseYear()
                    && album.releaseYear != null) {
                year.setText(String.format(getContext().getString(R.string.released_year),
                        album.releaseYear));
            } else {
                year.setVisibility(GONE);
            }
        }

        if (trackCount != null) {
            // The count is hidden for the entry whose title text equals the all-songs label.
            if (AppSetting.shouldDisplayAlbumNoOfSongs()
                    && !getContext().getString(R.string.all_songs_label).equals(album.title)) {
                trackCount.setText(String.format(getContext().getString(R.string.number_of_songs),
                        album.tracksCount));
            } else {
                trackCount.setVisibility(GONE);
            }
        }
    }

    public void bindTo(Artist artist) {
        if (name != null) {
            name.setText(artist.getName());
        }

        // For artists the year view is reused to show the album count.
        if (year != null) {
            if (AppSetting.shouldDisplayArtistAlbumCount()
                    && artist.getNumberOfAlbums() != null) {
                year.setText(String.format(getContext().getString(R.string.albums),
                        artist.getNumberOfAlbums()));
            } else {
                year.setVisibility(GONE);
            }
        }

        if (trackCount != null) {
            if (AppSetting.shouldDisplayArtistNoOfSongs()) {
                trackCount.setText(String.format(getContext().getString(R.string.number_of_songs),
                        artist.getNumberOfTracks()));
            } else {
                trackCount.setVisibility(GONE);
            }
        }
    }

    /**
     * The size is in raw pixels, not scaled units, and only the title changes size.
     */
    public void setTextSize(float size) {
        if (name == null) {
            return;
        }

        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTextColor(int color) {
        if (name != null) {
            name.setTextColor(color);
        }

        if (year != null) {
            year.setTextColor(color);
        }

        if (trackCount != null) {
            trackCount.setTextColor(color);
        }
    }
}
