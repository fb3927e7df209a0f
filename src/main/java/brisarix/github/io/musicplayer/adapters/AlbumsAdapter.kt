/*
 * Turns a list of albums into holders for a fast-scroll recycler view, with section labels taken
 * from album titles. The row layout is picked from the list flag, the artist-view flag and the
 * stored grid size, and the setters can change the flag and the size after construction.
 */
package brisarix.github.io.musicplayer.adapters

import android.content.Context
import android.view.View
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView
import brisarix.github.io.musicplayer.R
import brisarix.github.io.musicplayer.adapters.holders.AlbumHolder
import brisarix.github.io.musicplayer.model.Album
import brisarix.github.io.musicplayer.preferences.core.AppSetting

class AlbumsAdapter(
    mContext: Context,
    mAlbumsList: List<Album>,
    private var mDisplayAsList: Boolean,
    private val mIsArtistView: Boolean,
) : AbsSectionAdapter<Album, AlbumHolder>(
    mContext,
    mAlbumsList,
    TAG
), FastScrollRecyclerView.SectionedAdapter {

    private var mAlbumGridSize = AppSetting.getAlbumsGridSize()

    public override fun createItemHolder(view: View, viewType: Int): AlbumHolder =
        AlbumHolder(view, AppSetting.getThemeConfigs())

    override fun bind(item: Album, holder: AlbumHolder?, position: Int) {
        holder?.bind(item)
    }

    fun setDisplayAsList(displayAsList: Boolean) {
        this.mDisplayAsList = displayAsList
    }

    override fun getItemID(obj: Album): Long {
        return obj.id
    }

    /**
     * The checks run in order: list mode wins over artist view, which wins over grid size. For
     * example, list false, artist false and size 1200 give the square grid layout.
     */
    override fun getItemLayout(viewType: Int): Int = when {

        mDisplayAsList -> R.layout.album_item_list

        mIsArtistView -> R.layout.album_item_grid_small

        mAlbumGridSize > 1000 -> R.layout.album_item_square_grid

        else -> R.layout.album_item_grid
    }

    override fun getSectionName(obj: Album): String {
        val title = obj.title
        // The section label is the title's first character, and a null or empty title gives an
        // empty label.
        return if (title != null && title.length > 0) title.substring(0, 1) else ""
    }

    fun setAlbumsGridSize(gridSize: Int) {
        this.mAlbumGridSize = gridSize
    }

    companion object {
        private val TAG: String = AlbumsAdapter::class.java.simpleName
    }
}
