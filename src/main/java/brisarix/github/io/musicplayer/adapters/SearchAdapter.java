/*
 * Displays a mixed list of search results (tracks, albums, artists, playlists, genres, files or
 * folders, and section headers) in one recycler list. getItemViewType maps each item's class to a
 * view-type constant. getItemLayout and createItemHolder turn that constant into a layout and a
 * holder. bind then dispatches on the holder's class and casts the item back to its own type. Only
 * tracks and file wrappers get selection keys, so selection state is looked up only for those
 * rows.
 */
package brisarix.github.io.musicplayer.adapters;

import android.content.Context;
import android.view.View;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.adapters.holders.AlbumHolder;
import brisarix.github.io.musicplayer.adapters.holders.ArtistHolder;
import brisarix.github.io.musicplayer.adapters.holders.BaseHolder;
import brisarix.github.io.musicplayer.adapters.holders.FileAndFolderHolder;
import brisarix.github.io.musicplayer.adapters.holders.GenreHolder;
import brisarix.github.io.musicplayer.adapters.holders.PlayListHolder;
import brisarix.github.io.musicplayer.adapters.holders.SectionHeaderHolder;
import brisarix.github.io.musicplayer.adapters.holders.TrackHolder;
import brisarix.github.io.musicplayer.model.Album;
import brisarix.github.io.musicplayer.model.Artist;
import brisarix.github.io.musicplayer.model.FileWrapper;
import brisarix.github.io.musicplayer.model.Genre;
import brisarix.github.io.musicplayer.model.Key;
import brisarix.github.io.musicplayer.model.Playlist;
import brisarix.github.io.musicplayer.model.Section;
import brisarix.github.io.musicplayer.model.Track;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class SearchAdapter extends AbsRecyclerSelectionAdapter<Object, Key, BaseHolder<?>> {

  private static final String TAG = "SearchAdapter";

  /**
   * Read once in the constructor, so a later change to the hide-list-art setting shows only in a
   * newly built adapter.
   */
  private boolean mHideAlbumArt;
  private ThemeConfig mThemeConfig;

  //View types for each kind of search result
  private static final int VIEW_TRACKS = 100;
  private static final int VIEW_GENRES = 99;
  private static final int VIEW_FOLDERS = 98;
  private static final int VIEW_PLAYLISTS = 95;
  private static final int VIEW_ALBUMS = 94;
  private static final int VIEW_ARTISTS = 93;
  private static final int VIEW_SECTION_HEADER = 92;

  public SearchAdapter(Context context, List<Object> items,
                       ThemeConfig themeConfig
  ) {
    super(context, items, TAG);

    mThemeConfig = themeConfig;

    mHideAlbumArt = AppSetting.shouldHideListArt();
  }

  /**
   * Relies on the holder having been made by createItemHolder for this item's own view type. The
   * holder's class decides which cast is applied, so an item whose class differs from its holder's
   * kind would throw a ClassCastException.
   */
  @Override protected void bind(Object item, BaseHolder holder, int position) {
    if (holder instanceof TrackHolder) {
      Track track = (Track) item;
      TrackHolder trackHolder = (TrackHolder) holder;
      // Selection is looked up by the track's own key. The last argument, which TracksAdapter uses
      // for the active-track highlight, is always false here.
      trackHolder.bind(track, isSelected(track.getKey()),
          isSelectionEnabled(), mHideAlbumArt, false);
    } else if (holder instanceof SectionHeaderHolder) {
      SectionHeaderHolder sectionHeaderHolder = (SectionHeaderHolder) holder;
      Section section = (Section) item;
      sectionHeaderHolder.bind(section);
    } else if (holder instanceof AlbumHolder) {
      ((AlbumHolder) holder).bind((Album) item);

    } else if (holder instanceof ArtistHolder) {
      ((ArtistHolder) holder).bind((Artist) item);

    } else if (holder instanceof PlayListHolder) {
      ((PlayListHolder) holder).bind((Playlist) item);

    } else if (holder instanceof GenreHolder) {
      ((GenreHolder) holder).bind((Genre) item);

    } else if (holder instanceof FileAndFolderHolder) {
      FileWrapper fileWrapper = (FileWrapper) item;
      FileAndFolderHolder fileAndFolderHolder = (FileAndFolderHolder) holder;
      fileAndFolderHolder.bind(fileWrapper, isSelected(fileWrapper.getKey()),
          isSelectionEnabled(), true);
    }
  }

  /**
   * Keys are matched with equals, not by reference.
   */
  @Override protected boolean compareKeys(Key key, Key anotherKey) {
    return key.equals(anotherKey);
  }

  @Override public BaseHolder createItemHolder(View itemView, int viewType) {
    switch (viewType) {
      case VIEW_TRACKS:
        // Search track rows get fixed holder flags, and multi-select is switched off at creation
        // whatever the adapter's selection mode.
        TrackHolder holder = new TrackHolder(itemView, false, false, true, false, mThemeConfig);
        holder.setMultiSelect(false);
        return holder;

      case VIEW_SECTION_HEADER:
        return new SectionHeaderHolder(itemView, mThemeConfig, false, false);

      case VIEW_ALBUMS:
        return new AlbumHolder(itemView, mThemeConfig);

      case VIEW_ARTISTS:
        return new ArtistHolder(itemView, mThemeConfig, true);

      case VIEW_PLAYLISTS:
        return new PlayListHolder(itemView, mThemeConfig);

      case VIEW_GENRES:
        return new GenreHolder(itemView, mThemeConfig);

      case VIEW_FOLDERS:
        return new FileAndFolderHolder(itemView, mThemeConfig);

      // A view type not listed here produces no holder. getItemViewType returns one of these
      // constants for every model class that bind handles.
      default:
        return null;
    }
  }

  /**
   * Ids come from each model's own id, with some exceptions. A file uses its last-modified time,
   * and a section header uses the current time in milliseconds, so a header's id differs on each
   * call. Any other class gets 0.
   */
  @Override protected long getItemID(Object item) {
    if (item instanceof Track) {
      Track track = (Track) item;
      return track.getId();
    } else if (item instanceof FileWrapper) {
      FileWrapper file = (FileWrapper) item;
      return file.getFileObject().lastModified();
    } else if (item instanceof Album) {
      Album album = (Album) item;
      return album.id;
    } else if (item instanceof Artist) {
      Artist artist = (Artist) item;
      return artist.getId();
    } else if (item instanceof Playlist) {
      Playlist playlist = (Playlist) item;
      return playlist.getId();
    } else if (item instanceof Genre) {
      Genre genre = (Genre) item;
      return genre.getId();
    } else if (item instanceof Section) {
      return System.currentTimeMillis();
    }
    return 0;
  }

  @Override public int getItemLayout(int viewType) {
    switch (viewType) {
      case VIEW_TRACKS:
        return R.layout.track_list_item;
      case VIEW_SECTION_HEADER:
        return R.layout.recycler_section_header;
      case VIEW_ALBUMS:
        return R.layout.album_item_list;
      case VIEW_ARTISTS:
        return R.layout.artists_item_list;
      case VIEW_PLAYLISTS:
        return R.layout.playlist_item_right;
      case VIEW_GENRES:
        return R.layout.genre_item;
      case VIEW_FOLDERS:
        return R.layout.folder_list_item;
    }
    // Any view type without a layout of its own gets 0.
    return 0;
  }

  /**
   * The instanceof checks run in this order and the first match wins. An item of none of these
   * classes falls back to the base adapter's view type.
   */
  @Override public int getItemViewType(int position) {
    Object item = getItemAt(position);
    if (item instanceof Track) {
      return VIEW_TRACKS;
    } else if (item instanceof Section) {
      return VIEW_SECTION_HEADER;
    } else if (item instanceof Album) {
      return VIEW_ALBUMS;
    } else if (item instanceof Artist) {
      return VIEW_ARTISTS;
    } else if (item instanceof Playlist) {
      return VIEW_PLAYLISTS;
    } else if (item instanceof Genre) {
      return VIEW_GENRES;
    } else if (item instanceof FileWrapper) {
      return VIEW_FOLDERS;
    }
    return super.getItemViewType(position);
  }

  /**
   * Only tracks and file wrappers have keys. Every other result returns null, so the selection
   * logic has no key for albums, artists, playlists, genres or headers.
   */
  @Override protected Key getKeyFor(Object item) {
    if (item instanceof Track) {
      Track track = (Track) item;
      return track.getKey();
    } else if (item instanceof FileWrapper) {
      FileWrapper fileWrapper = (FileWrapper) item;
      return fileWrapper.getKey();
    }
    return null;
  }
}
