package brisarix.github.io.musicplayer.adapters

import android.content.Context

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView

import brisarix.github.io.musicplayer.adapters.holders.BaseHolder

/**
 * Base class for sectioned fast-scroll adapters where the section label is derived from each item.
 *
 * @param T model bound by the holder.
 * @param H view holder extending [BaseHolder] with that model type.
 */
abstract class AbsSectionAdapter<T, H : BaseHolder<T>>(
    context: Context,
    items: List<T>,
    tag: String
) : AbsRecyclerAdapter<T, H>(context, items, tag), FastScrollRecyclerView.SectionedAdapter {

    /**
     * Returns an empty name when there is no item at [position].
     */
    final override fun getSectionName(position: Int): String = getItemAt(position)?.let(::getSectionName).orEmpty()

    /**
     * Return a non-null section title for a bound item.
     */
    protected abstract fun getSectionName(obj: T): String
}
