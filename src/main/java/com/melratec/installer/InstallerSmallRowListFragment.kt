/*
 * Abstract base for list screens of small rows with a search box; subclasses supply request() and
 * onItemSelected(). onViewCreated sets up the adapter, recolours the search view, links
 * pull-to-refresh to reload() and starts the first load. reload() and server-side query changes
 * both run request() in a lifecycle coroutine and pass the reply to processResult(), which stores
 * and shows it, or shows an error toast on null. With local search, typing filters the stored
 * items and never calls request().
 */
package com.melratec.installer

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive

import com.fenlevan.braviria.data.models.interfaces.SearchableIdReferenceable
import com.fenlevan.braviria.data.models.interfaces.filterContains
import com.melratec.installer.views.InstallerViewHolderSmall
import com.melratec.utils.color
import com.melratec.utils.text
import com.melratec.utils.isVisible
import com.melratec.utils.tint
import com.melratec.utils.views.DropdownToast

abstract class InstallerSmallRowListFragment: BaseListFragment(), SearchView.OnQueryTextListener {

    /**
     * Last successful result; local filtering always starts from this full list, not from the rows
     * currently shown.
     */
    var items: List<SearchableIdReferenceable> = listOf()
    /**
     * Read fresh on every reload() and keystroke, so the first load in onViewCreated uses whatever
     * value it holds at that moment.
     */
    var serverSearch: Boolean = false
    /**
     * Holds only the job from onQueryTextChange; jobs started by reload() are not stored, so
     * typing never cancels them.
     */
    private var searchJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.setAdapter({v, _ -> InstallerViewHolderSmall(v)}, {onItemSelected(it)})
        search.isVisible = true
        val searchTextEditText = search.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        searchTextEditText.setTextColor(R.color.md_black_1000.color)
        searchTextEditText.setHintTextColor(R.color.text_gray.color)
        val searchImage = search.findViewById<ImageView>(androidx.appcompat.R.id.search_button)
        searchImage.tint(R.color.text_gray.color)
        val closeImage = search.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
        closeImage.tint(R.color.text_gray.color)
        search.setOnQueryTextListener(this)
        refreshContainer.setOnRefreshListener { reload() }
        refreshContainer.setColorSchemeResources(R.color.fleet_red)
        reload()
    }

    fun setSubtitle(text: String) {
        subtitle.text = text
        subtitle.isVisible = true
    }

    fun setDoneButton(text: String, onClick: () -> Unit) {
        done.text = text
        done.setOnClickListener { onClick.invoke() }
        done.isVisible = true
    }

    /**
     * The spinner is turned on before the launch and off only after processResult, so it also
     * clears when the result is null.
     */
    fun reload() = requireActivity().runOnUiThread {
        refreshContainer.isRefreshing = true
        // Only server-side search sends the current query; otherwise everything is requested
        val query: String? = if(serverSearch) {
            search.query?.toString() ?: ""
        } else null
        // The request does not start until the fragment reaches the started state.
        lifecycleScope.launchWhenStarted {
            processResult(request(query))
            refreshContainer.isRefreshing = false
        }
    }

    internal fun processResult(result: List<SearchableIdReferenceable>?) {
        if(result != null) {
            items = result
            recyclerView.setItems(result)
            noItemsText.isVisible = items.isEmpty()
        } else {
            // On failure the previous items and rows stay on screen unchanged.
            DropdownToast.showError(R.string.common_error.text)
        }
    }

    /**
     * A null reply means failure; an empty list is a valid reply and shows noItemsText.
     */
    abstract suspend fun request(query: String?): List<SearchableIdReferenceable>?

    abstract fun onItemSelected(selected: SearchableIdReferenceable)

    /**
     * Returning true consumes the submit, because results already follow each text change.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = true

    /**
     * With server search every keystroke starts a new request and cancels the previous one, so
     * only the reply for the latest query is applied.
     */
    override fun onQueryTextChange(query: String?): Boolean {
        if(serverSearch) {
            searchJob?.cancel()
            searchJob = lifecycleScope.launchWhenStarted {
                val result = request(query ?: "")
                // request() does not stop when cancelled, so a superseded reply is dropped here
                if (isActive) processResult(result)
            }
        } else {
            // Filters the full stored items each time, so the rows depend only on the current text
            // and not on earlier keystrokes.
            recyclerView.setItems(items.filterContains(query ?: ""))
        }
        return true
    }
}
