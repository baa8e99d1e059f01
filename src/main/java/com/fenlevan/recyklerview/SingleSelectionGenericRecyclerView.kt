/*
 * Keeps at most one item selected by remembering both the selected item and the holder showing it.
 * Binding compares each holder's item with selectedItem and keeps selectedHolder pointing at the
 * holder for that item. A click either clears both or moves the selection, unselecting the
 * previous holder first, and then reports the result.
 */
package com.fenlevan.recyklerview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

class SingleSelectionGenericRecyclerView : GenericRecyclerView {
    // Holder of the currently selected item, null when nothing is selected
    private var selectedHolder: SelectableGenericViewHolder<*, *>? = null

    // Currently selected item, null when nothing is selected
    private var selectedItem: Any? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun <T, K : ViewBinding> setAdapter(
        viewHolder: (parent: ViewGroup, viewType: Int) -> SelectableGenericViewHolder<T, K>,
        onSelectionChanged: ((item: T) -> Unit)?,
        onGetItemViewType: ((position: Int, item: T) -> Int)? = null
    ) {
        setAdapter(
            GenericRecyclerViewAdapter(
                viewHolder,
                onGetItemViewType,
                { holder: SelectableGenericViewHolder<T, K>, i: Int ->
                    holder.item = getItem(i)
                    // Bind restores selected from the tracked item, so a recycled holder does not
                    // keep the state it had for its earlier item.
                    holder.selected = selectedItem != null && holder.item == selectedItem
                    // A recycled holder that showed the selection but now shows another item is
                    // dropped, so a later click does not unselect an unrelated row.
                    if (holder.selected) selectedHolder = holder
                    else if (selectedHolder === holder) selectedHolder = null
                    holder.binding.root.setOnClickListener {
                        if (holder.selected) {
                            selectedHolder = null
                            selectedItem = null
                        } else {
                            // Unselect the old row before taking over, so two rows never show as
                            // selected together.
                            selectedHolder?.selected = false
                            selectedHolder = holder
                            // Tracking the item as well lets rebinding find the selection again
                            // after its holder scrolls off and is reused.
                            selectedItem = holder.item
                        }
                        // The toggle comes after the branch, so this holder ends false when
                        // deselecting and true when selecting.
                        holder.selected = !holder.selected
                        // Sends the new selected item, or null after a deselect because
                        // selectedHolder was just cleared; tapping the selected row sends null.
                        onSelectionChanged?.invoke(selectedHolder?.item as T)
                    }
                })
        )
    }
}
