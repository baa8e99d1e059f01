package com.fenlevan.recyklerview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list whose rows come from a [GenericRecyclerViewAdapter]; the subclasses set the
 * adapter and decide what a tap on a row does.
 */
open class GenericRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Background colours for even and odd rows; null leaves the rows' own backgrounds.
     */
    var alternateBackground: Pair<Int, Int>? = null
        private set

    private var rowDistance: ItemDecoration? = null
    private var scrollWillEndListener: OnScrollListener? = null

    init {
        // Every instance starts as a vertical linear list. The scroll-end listener relies on this
        // LinearLayoutManager.
        layoutManager = LinearLayoutManager(context)
    }

    /**
     * T is never checked, so a wrong T fails only when an item is read. The result is null when no
     * adapter or another adapter type is set.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> genericAdapter() = adapter as? GenericRecyclerViewAdapter<T, *>

    /**
     * Throws when no generic adapter is set or the position is out of range.
     */
    fun <T> getItem(position: Int): T = genericAdapter<T>()!!.items[position]

    /**
     * Replaces the rows with [items]. Call after setting the adapter.
     */
    fun <T> setItems(items: List<T>) {
        // Does nothing when no generic adapter is set.
        genericAdapter<T>()?.setItems(items)
    }

    /**
     * Appends [items] after the current rows. Call after setting the adapter.
     */
    fun <T> addItems(items: List<T>) {
        genericAdapter<T>()?.addItems(items)
    }

    /**
     * Leaves [distance] pixels below every row.
     */
    fun setRowDistance(distance: Int) {
        // The previous spacing is removed first, so repeated calls do not add up.
        rowDistance?.let { removeItemDecoration(it) }
        rowDistance = object : ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
                // Only the bottom is offset, the last row included. For example, a distance of 8
                // under 3 rows adds 24 px in all.
                outRect.set(0, 0, 0, distance)
            }
        }.also { addItemDecoration(it) }
    }

    fun setAlternateBackground(colors: Pair<Int, Int>) {
        alternateBackground = colors
        // Rebinds every row so the new colours show.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Calls [listener] once the list is scrolled down to within [threshold] rows of its end; it is
     * called again only after more rows have been added.
     */
    fun setOnScrollWillEndListener(threshold: Int = 5, listener: () -> Unit) {
        // Replaces any listener set before.
        scrollWillEndListener?.let { removeOnScrollListener(it) }
        scrollWillEndListener = object : OnScrollListener() {
            // -1 matches no item count, so the first approach to the end fires.
            private var calledAtCount = -1

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Upward scrolls and passes with dy 0 are ignored.
                if (dy <= 0) return
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val count = manager.itemCount
                // For example, 20 rows with threshold 5 fire once row 14 is visible, and fire
                // again only after the count changes from 20.
                if (count != calledAtCount && manager.findLastVisibleItemPosition() >= count - 1 - threshold) {
                    calledAtCount = count
                    listener()
                }
            }
        }.also { addOnScrollListener(it) }
    }
}
