/*
 * Wraps a list of Searchable items in a pull-to-refresh container and filters it by a text query.
 * The first setItems call builds either a multiple-selection or a no-selection recycler, puts it
 * inside the refresh layout and adds that as this layout's first child. Later calls only replace
 * the items. Selection, tap and filter results reach the owner through three optional callbacks,
 * which can be set before or after items arrive.
 */
package com.braviria.components.views

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenlevan.recyklerview.GenericRecyclerView
import com.fenlevan.recyklerview.MultipleSelectionGenericRecyclerView
import com.fenlevan.recyklerview.NoSelectionGenericRecyclerView
import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.melratec.utils.Fadeable
import com.melratec.utils.toPx
import java.util.Locale

class SearchableListView : RelativeLayout, Fadeable{

    /**
     * Called with the current selection when the multiple-selection recycler reports a change.
     * Each callback is read at event time, so a null one just drops the event.
     */
    private var searchableListSelectionListener: ((List<Searchable>, SearchableListView) -> Unit)? = null
    private var searchableListItemListener: ((Searchable, SearchableListView) -> Unit)? = null
    private var searchableListQueryListener: ((List<Searchable>, SearchableListView) -> Unit)? = null

    /**
     * Pull-to-refresh starts disabled in every constructor and is turned on only by
     * setOnRefreshListener.
     */
    constructor(context: Context) : super(context) {
        swipeRefreshLayout.isEnabled = false
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        swipeRefreshLayout.isEnabled = false
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr){
        swipeRefreshLayout.isEnabled = false
    }

    internal var swipeRefreshLayout: SwipeRefreshLayout = SwipeRefreshLayout(context)

    /**
     * Full unfiltered list from the last setItems call. queryUpdated always filters from this
     * list, so narrowing and then widening a query brings hidden items back.
     */
    var itemsList: List<Searchable>? = null
    var recyclerView: GenericRecyclerView? = null

    /**
     * Debounce flag for the no-selection tap path. It is cleared after each accepted tap and set
     * again by a posted delay.
     */
    private var canSelect = true

    private fun createRecyclerView(
        selectable: Boolean,
        rowDistance: Int = 5.toPx(),
        viewHolder: ViewHolder = { parent, viewType -> SearchableViewHolder(parent) }
    ){
        if(selectable) {
            recyclerView = MultipleSelectionGenericRecyclerView(context).apply {
                setRowDistance(rowDistance)
                setAdapter({ parent, viewType ->
                    viewHolder(parent, viewType)
                }, { itemSelected ->
                    searchableListSelectionListener?.invoke(itemSelected, this@SearchableListView)
                })
            }
        }
        else {
            recyclerView = NoSelectionGenericRecyclerView(context).apply{
                setRowDistance(rowDistance)
                setAdapter({ parent, viewType ->
                    viewHolder(parent, viewType)
                }, { itemSelected ->
                    // Ignore further taps for half a second after an item was picked
                    if(canSelect) {
                        searchableListItemListener?.invoke(itemSelected, this@SearchableListView)
                        canSelect = false
                        // Handler() binds to the calling thread's looper, so the reset runs on
                        // that thread 500 ms later. Taps in between reach this lambda but skip the
                        // listener.
                        val handler = Handler()
                        handler.postDelayed({
                            canSelect = true
                        }, 500)
                    } })
            }
        }
        // -1 is MATCH_PARENT, so the recycler and the refresh layout both fill this view. Index 0
        // places the refresh layout under any children already added.
        swipeRefreshLayout.addView(recyclerView, 0, ViewGroup.LayoutParams(-1, -1))
        addView(swipeRefreshLayout, 0, ViewGroup.LayoutParams(-1, -1))
        recyclerView!!.overScrollMode = View.OVER_SCROLL_NEVER
    }

    fun setItems(
        items: List<Searchable>,
        selectable: Boolean,
        rowDistance: Int = 5.toPx(),
        viewHolder: ViewHolder = { parent, viewType -> SearchableViewHolder(parent) }
    ){
        itemsList = items
        // New data ends any refresh spinner the user started.
        if(swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false
        // The recycler is built only once, so selectable, rowDistance and viewHolder matter only
        // on the first call. For example, a second call with selectable = true keeps the existing
        // no-selection list.
        if(recyclerView == null){
            createRecyclerView(selectable, rowDistance, viewHolder)
        }
        recyclerView!!.setItems(items)
    }

    /**
     * The safe cast makes this a no-op for a no-selection list or before setItems has run.
     */
    fun selectItems(indexes: List<Int>){
        ((recyclerView as? MultipleSelectionGenericRecyclerView))?.select(indexes)
    }

    fun setOnRefreshListener(listener: () -> Unit){
        swipeRefreshLayout.setOnRefreshListener { listener() }
        swipeRefreshLayout.isEnabled = true
    }

    /**
     * A null query or an empty itemsList leaves the list untouched. Otherwise it matches
     * searchTitle case-insensitively as a substring, then shows and reports the result. For
     * example, "ap" keeps "Apple" and "Grape" but drops "Pear".
     */
    fun queryUpdated(query: String?) {
        query?.let { q ->
            itemsList?.let { list ->
                val filteredList = list.filter{item ->
                    item.searchTitle.lowercase(Locale.getDefault()).contains(q.lowercase(Locale.getDefault()))
                }
                recyclerView!!.setItems(filteredList)
                searchableListQueryListener?.invoke(filteredList, this)
            }
        }
    }

    fun setSearchableListItemListener(searchableListItemListener: (Searchable, SearchableListView) -> Unit){
        this.searchableListItemListener = searchableListItemListener
    }

    fun setSearchableListQueryListener(searchableListQueryListener: (List<Searchable>, SearchableListView) -> Unit){
        this.searchableListQueryListener = searchableListQueryListener
    }

    fun setSearchableListSelectionListener(searchableListSelectionListener: (List<Searchable>, SearchableListView) -> Unit){
        this.searchableListSelectionListener = searchableListSelectionListener
    }

}
