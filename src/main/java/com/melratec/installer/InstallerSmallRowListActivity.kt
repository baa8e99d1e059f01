/*
 * Abstract activity showing a searchable list of small rows; subclasses supply rows through
 * request() and handle taps in onItemSelected(). onCreate wires the adapter, search box and
 * pull-to-refresh, then calls reload(), which runs request() in the lifecycle scope and hands the
 * result to processResult(). Typing either filters the loaded items locally or, with serverSearch
 * set, calls request() again with the query.
 */
package com.melratec.installer

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.widget.SearchView

import com.fenlevan.braviria.data.models.interfaces.SearchableIdReferenceable
import com.fenlevan.braviria.data.models.interfaces.filterContains
import com.melratec.installer.views.InstallerViewHolderSmall
import com.melratec.utils.color
import com.melratec.utils.lifecycleScope
import com.melratec.utils.text
import com.melratec.utils.isVisible
import com.melratec.utils.tint
import com.melratec.utils.views.DropdownToast

abstract class InstallerSmallRowListActivity : BaseListActivity(), SearchView.OnQueryTextListener {

    /**
     * Last successful result; local filtering always starts from this full list, so clearing the
     * query shows every row again.
     */
    var items: List<SearchableIdReferenceable> = listOf()
    // When true, the search query is sent to request() instead of filtering the loaded items locally
    var serverSearch = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recyclerView.setAdapter(
                viewHolder = { p, _ -> InstallerViewHolderSmall(p) },
                onItemClickListener = { onItemSelected(it) })
        search.isVisible = true

        // Recolours the SearchView's inner text field, search icon and close button, found by
        // AppCompat's own view ids.
        val tv = search.findViewById(androidx.appcompat.R.id.search_src_text) as EditText
        tv.setTextColor(R.color.md_black_1000.color)
        tv.setHintTextColor(R.color.text_gray.color)
        val searchIcon = search.findViewById(androidx.appcompat.R.id.search_button) as ImageView
        searchIcon.tint(R.color.text_gray.color)
        val closeButton = search.findViewById(androidx.appcompat.R.id.search_close_btn) as ImageView
        closeButton.tint(R.color.text_gray.color)

        search.setOnQueryTextListener(this)
        refreshContainer.setOnRefreshListener { reload() }
        refreshContainer.setColorSchemeResources(R.color.fleet_red)
        reload()
    }


    /**
     * A null result counts as failure: an error toast is shown and items and the rows keep their
     * previous contents.
     */
    private fun processResult(result: List<SearchableIdReferenceable>?) {
        if (result != null) {
            items = result
            recyclerView.setItems(result)
            noItemsText.isVisible = items.isEmpty()
        } else {
            DropdownToast.showError(R.string.common_error.text)
        }
    }

    fun reload() {
        runOnUiThread {
            refreshContainer.isRefreshing = true
            // Without server search the query is null, so request() is asked for the unfiltered
            // list; with it, an empty box sends "" rather than null.
            val query = if (serverSearch) {
                search.query?.toString() ?: ""
            } else {
                null
            }
            lifecycleScope?.launchWhenStarted {
                val result = request(query)
                processResult(result)
                // Runs after processResult on success and failure alike, so the spinner stops
                // either way.
                refreshContainer.isRefreshing = false
            }
        }
    }

    /**
     * Returning true marks the submit as handled; filtering already happens on each text change.
     */
    override fun onQueryTextSubmit(query: String?) = true

    override fun onQueryTextChange(query: String?): Boolean {
        if (serverSearch) {
            lifecycleScope?.launchWhenStarted {
                // Each keystroke starts its own request; a result is shown only if its query is
                // still the one in the search box.
                val requestedQuery = query ?: ""
                val result = request(requestedQuery)
                if (requestedQuery == (search.query?.toString() ?: "")) processResult(result)
            }
        } else {
            // Only the shown rows change; items keeps the full list and noItemsText is not updated
            // here.
            recyclerView.setItems(items.filterContains(query ?: ""))
        }
        return true
    }

    abstract fun onItemSelected(selected: SearchableIdReferenceable)

    /**
     * A null return is treated as an error by processResult().
     */
    abstract suspend fun request(query: String?): List<SearchableIdReferenceable>?

    fun setSubtitle(text: String) {
        subtitle.text = text
        subtitle.isVisible = true
    }

    fun setDoneButton(text: String, onClick: () -> Unit) {
        done.text = text
        // Each call replaces the previous click handler.
        done.setOnClickListener { onClick() }
        done.isVisible = true
    }


}
