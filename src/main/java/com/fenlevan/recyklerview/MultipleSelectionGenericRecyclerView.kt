/*
 * Turns a GenericRecyclerView into a list where taps toggle items in and out of the shared
 * selectedItems list. setAdapter builds a GenericRecyclerViewAdapter whose bind step restores each
 * holder's selected flag from that list and installs a click toggle that reports the whole list.
 * select adds items by adapter position and rebinds every row, so it needs an adapter set first.
 */
package com.fenlevan.recyklerview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

class MultipleSelectionGenericRecyclerView : GenericRecyclerView {
    /**
     * Holds the items themselves rather than their positions, so membership is tested with
     * contains and therefore by equals.
     */
    val selectedItems = mutableListOf<Any>()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun <T, K : ViewBinding> setAdapter(
        viewHolder: (parent: ViewGroup, viewType: Int) -> SelectableGenericViewHolder<T, K>,
        onSelectionChanged: ((list: List<T>) -> Unit)?,
        onGetItemViewType: ((position: Int, item: T) -> Int)? = null
    ) {
        setAdapter(
            GenericRecyclerViewAdapter(
                viewHolder,
                onGetItemViewType,
                { holder: SelectableGenericViewHolder<T, K>, i: Int ->
                    holder.item = getItem(i)
                    // Holders are recycled, so the state comes from the list: a holder rebound
                    // from row 3 to row 9 is selected only if row 9's item is in selectedItems.
                    holder.selected = selectedItems.contains(holder.item as Any)
                    holder.selectionChanged(holder.selected)
                    holder.binding.root.setOnClickListener {
                        if (holder.selected) {
                            selectedItems.remove(holder.item!!)
                        } else {
                            selectedItems.add(holder.item!!)
                        }
                        holder.selected = !holder.selected
                        // The callback gets the same mutable list, cast rather than copied.
                        onSelectionChanged?.invoke(selectedItems as List<T>)
                    }
                })
        )
    }

    fun select(indexes: List<Int>) {
        for (i in indexes) {
            // Indexes are positions in the adapter's items and must lie inside it; the items are
            // appended to the current selection rather than replacing it.
            selectedItems.add((adapter as GenericRecyclerViewAdapter<Any, GenericViewHolder<Any, *>>).items[i])
        }
        // Rebinds every row so each holder rereads selectedItems and shows the change.
        adapter?.notifyDataSetChanged()
    }
}
