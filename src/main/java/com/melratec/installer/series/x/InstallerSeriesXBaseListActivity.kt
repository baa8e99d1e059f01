/*
 * Shows a searchable list whose subclasses only supply the data and the tap handling. onCreate
 * sets up the list and search field, then calls reload, which asks request for data and keeps the
 * result in items. Each change to the search text refilters items into the list, and a tapped
 * row's item goes to onItemSelected.
 */
package com.melratec.installer.series.x

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import com.fenlevan.braviria.data.models.interfaces.SearchableIdReferenceable
import com.fenlevan.braviria.data.models.interfaces.filterContains
import com.melratec.installer.BaseListActivity
import com.melratec.installer.R
import com.melratec.installer.views.InstallerViewHolderSmall
import com.melratec.utils.isVisible
import com.melratec.utils.tint
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.LoadingView

abstract class InstallerSeriesXBaseListActivity: BaseListActivity(), SearchView.OnQueryTextListener {

    /**
     * This is the unfiltered result of the last successful request. Search filtering always starts
     * from this list, not from the rows currently shown.
     */
    var items = listOf<SearchableIdReferenceable>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        recyclerView.setAdapter({ v, _ -> InstallerViewHolderSmall(v) }, ::onItemSelected)
        search.isVisible = true
        // Utility colors are qualified so the Activity's own getColor is not picked instead
        search.findViewById<EditText>(androidx.appcompat.R.id.search_src_text).apply {
            setTextColor(com.melratec.utils.getColor(R.color.md_black_1000))
            setHintTextColor(com.melratec.utils.getColor(R.color.text_gray))
        }
        search.findViewById<ImageView>(androidx.appcompat.R.id.search_button).tint(com.melratec.utils.getColor(R.color.text_gray))
        search.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn).tint(com.melratec.utils.getColor(R.color.text_gray))
        search.setOnQueryTextListener(this)
        reload()
    }

    fun reload() {
        LoadingView.show()
        // The loading view stays up until the subclass calls back. A null list signals failure and
        // leaves items unchanged.
        request { list ->
            LoadingView.hide()
            when {
                list != null -> {
                    items = list
                    recyclerView.addItems(items)
                }
                else -> {
                    DropdownToast.showError(com.melratec.utils.getText(R.string.common_error))
                }
            }
        }
    }

    /**
     * Implementations pass the loaded list, or null to show the common error. If they never call
     * back, the loading view shown by reload is never hidden.
     */
    abstract fun request(request: ((List<SearchableIdReferenceable>?) -> Unit))
    abstract fun onItemSelected(selected: SearchableIdReferenceable)


    /**
     * Returning true marks submit as handled, since filtering already runs on each text change.
     */
    override fun onQueryTextSubmit(query: String?) = true
    override fun onQueryTextChange(newText: String?): Boolean {
        // A null query is treated as empty text, and setItems replaces the shown rows with the
        // matches.
        recyclerView.setItems(items.filterContains(newText ?: ""))
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
