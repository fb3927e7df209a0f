package brisarix.github.io.musicplayer.adapters

import android.content.Context

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView

import brisarix.github.io.musicplayer.adapters.holders.BaseHolder

/**
 * Section-aware adapter that also supports selection semantics from [AbsRecyclerSelectionAdapter].
 */
abstract class AbsSelectableSectionAdapter<Model, SelectionKey, ItemHolder : BaseHolder<Model>>(
    context: Context,
    items: List<Model>,
    tag: String
) : AbsRecyclerSelectionAdapter<Model, SelectionKey, ItemHolder>(context, items, tag), FastScrollRecyclerView.SectionedAdapter {

    /**
     * Delegate section labels to the item-specific implementation, defaulting to an empty String.
     */
    final override fun getSectionName(position: Int): String = getItemAt(position)?.let { getSectionName(it, position) }.orEmpty()

    /**
     * Contextual section label based on both bound item and adapter position.
     */
    protected abstract fun getSectionName(obj: Model, position: Int): String
}
