/*
 * Connects a GenericRecyclerView to a GenericRecyclerViewAdapter with no selection state: binding
 * only gives each holder its item and a click listener that passes that item to
 * onItemClickListener.
 */
package com.fenlevan.recyklerview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

class NoSelectionGenericRecyclerView : GenericRecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun <T, K : ViewBinding> setAdapter(
        viewHolder: (parent: ViewGroup, viewType: Int) -> GenericViewHolder<T, K>,
        onItemClickListener: ((item: T) -> Unit)?,
        onGetItemViewType: ((position: Int, item: T) -> Int)? = null
    ) {
        setAdapter(
            GenericRecyclerViewAdapter<T, GenericViewHolder<T, K>>(
                viewHolder,
                onGetItemViewType,
                { holder: GenericViewHolder<T, K>, i: Int ->
                    holder.item = getItem(i)
                    holder.binding.root.setOnClickListener {
                        // Reads holder.item when the click happens, so a recycled holder reports
                        // the item it shows now, not the one it had at an earlier bind.
                        onItemClickListener?.invoke(holder.item!!)
                    }
                })
        )
    }
}
