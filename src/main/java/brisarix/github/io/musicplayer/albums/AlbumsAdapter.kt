/*
 * Supplies the album list or grid with layouts, holders, ids and first-letter labels for the fast
 * scroller. The layout comes from the list and artist-view flags, and each holder gets the current
 * theme plus a compact flag when the grid is wider than two columns. The setters only store
 * values, which are read the next time a layout or holder is created.
 */
package brisarix.github.io.musicplayer.albums

import android.content.Context
import android.view.View

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView

import brisarix.github.io.musicplayer.R
import brisarix.github.io.musicplayer.adapters.AbsSectionAdapter
import brisarix.github.io.musicplayer.adapters.holders.AlbumHolder
import brisarix.github.io.musicplayer.model.Album
import brisarix.github.io.musicplayer.preferences.core.AppSetting

/** Adapter for albums shown as a list or a grid. */
class AlbumsAdapter(
    mContext: Context,
    mAlbumsList: List<Album>,
    private var mDisplayAsList: Boolean,
    private val mIsArtistView: Boolean
) : AbsSectionAdapter<Album, AlbumHolder>(mContext, mAlbumsList, TAG), FastScrollRecyclerView.SectionedAdapter {

    /**
     * Starts from the saved grid size and is read only when a holder is created.
     */
    private var mAlbumGridSize = AppSetting.getAlbumsGridSize()

    companion object {
        private const val TAG = "AlbumsAdapter"
    }

    /**
     * List mode wins over artist view, so an artist's albums shown as a list use the list layout.
     */
    override fun getItemLayout(viewType: Int) = when {
        mDisplayAsList -> R.layout.album_item_list
        mIsArtistView -> R.layout.album_item_grid_small
        else -> R.layout.album_item_grid
    }

    override fun createItemHolder(view: View, viewType: Int): AlbumHolder {
        // Example: a grid size of 3 in grid mode gives a compact holder, while a size of 2 or list
        // mode does not.
        return AlbumHolder(
            view,
            AppSetting.getThemeConfigs(),
            !mDisplayAsList && mAlbumGridSize > 2
        )
    }

    override fun bind(item: Album, holder: AlbumHolder?, position: Int) {
        holder?.bind(item)
    }

    override fun getItemID(obj: Album): Long {
        return obj.id
    }

    /** Alphabetical section label for fast scroller; guard against empty/null-ish values. */
    override fun getSectionName(obj: Album): String {
        // Takes only the first character, so "Abbey Road" gives "A", and a null or empty title
        // gives an empty label.
        return if (obj.title != null && obj.title.isNotEmpty()) obj.title.substring(
            0,
            1
        ) else ""
    }

    /** Stores the grid size; grids wider than two columns use compact holders. */
    fun setAlbumsGridSize(gridSize: Int) {
        mAlbumGridSize = gridSize
    }

    /** Toggles between list and grid visual layouts. */
    fun setDisplayAsList(displayAsList: Boolean) {
        mDisplayAsList = displayAsList
    }
}
