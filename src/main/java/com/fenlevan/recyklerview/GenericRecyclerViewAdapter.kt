/*
 * Keeps the rows in a mutable list: setItems replaces them and redraws every row, and addItems
 * appends and notifies only the new range. The adapter remembers the RecyclerView it is attached
 * to. onBindViewHolder applies that view's alternating backgrounds before handing the holder to
 * onBind.
 */
package com.fenlevan.recyklerview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the rows' items; [viewHolder] builds a holder for a view type and [onBind] fills a holder
 * for a position. Without [onGetItemViewType] every row has view type 0.
 */
class GenericRecyclerViewAdapter<T, VH : GenericViewHolder<T, *>>(
    private val viewHolder: (parent: ViewGroup, viewType: Int) -> VH,
    private val onGetItemViewType: ((position: Int, item: T) -> Int)?,
    private val onBind: (holder: VH, position: Int) -> Unit
) : RecyclerView.Adapter<VH>() {
    /**
     * The list is public and mutable; changing it directly sends no change notification.
     */
    val items = mutableListOf<T>()
    private var recyclerView: RecyclerView? = null

    fun setItems(items: List<T>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun addItems(items: List<T>) {
        val start = this.items.size
        this.items.addAll(items)
        // With 3 rows, adding 2 notifies positions 3 and 4 as inserted. An empty list notifies a
        // range of zero rows.
        notifyItemRangeInserted(start, items.size)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Kept only while attached; onBindViewHolder reads it for the alternating backgrounds.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /**
     * Every row has view type 0 unless onGetItemViewType was given.
     */
    override fun getItemViewType(position: Int): Int =
        onGetItemViewType?.invoke(position, items[position]) ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = viewHolder(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) {
        (recyclerView as? GenericRecyclerView)?.alternateBackground?.let { (even, odd) ->
            holder.itemView.setBackgroundColor(if (position % 2 == 0) even else odd)
        }
        // Row 0 takes the even colour. Without a GenericRecyclerView or an alternateBackground,
        // the background is left as it is, and a recycled holder keeps the one it had before.
        onBind(holder, position)
    }

    override fun getItemCount(): Int = items.size
}
