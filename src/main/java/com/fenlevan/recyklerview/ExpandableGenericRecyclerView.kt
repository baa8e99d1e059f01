/*
 * Builds an adapter whose bind step gives each holder its item and makes the holder's root a click
 * toggle. The view remembers one expanded holder, so a click on another holder first collapses the
 * remembered one.
 */
package com.fenlevan.recyklerview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

class ExpandableGenericRecyclerView : GenericRecyclerView{
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The holder most recently expanded by a click, or null after a click collapsed it; compared
     * by reference with the clicked holder.
     */
    var expandedItem: ExpandableGenericViewHolder<*, *>? = null


    public fun <T, K : ViewBinding> setAdapter(onGetItemViewType: ((position: Int, item: T?)->Int)? = null, viewHolder: (container: ViewGroup, viewType: Int)->ExpandableGenericViewHolder<T, K>) =
        super.setAdapter(GenericRecyclerViewAdapter(viewHolder, onGetItemViewType) { holder: ExpandableGenericViewHolder<T, K>, position->
            holder.item = getItem(position)
            holder.binding.root.setOnClickListener {
                // Only one item stays expanded: collapse the previously expanded one first
                if(expandedItem != null && expandedItem != holder) expandedItem!!.animate(false)
                // Read before animate changes visibility: a collapsed holder becomes the expanded
                // one, and a second click on it clears this field.
                expandedItem = if(holder.isCollapsed()) holder else null
                holder.animate(holder.isCollapsed())
            }
        })
}
