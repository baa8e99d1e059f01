/*
 * Base screen for the installer's list pages: it inflates the shared list layout and exposes its
 * views to subclasses, which fill the recycler, search box, refresh container and done button.
 */
package com.melratec.installer

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenlevan.recyklerview.NoSelectionGenericRecyclerView
import com.melratec.installer.databinding.InstallerListBinding
import com.melratec.utils.views.FleetButton
import kotlin.LazyThreadSafetyMode

abstract class BaseListActivity : BaseActivity() {

    /**
     * Inflated on first use, at the latest in onCreate; there is no locking because only the main
     * thread touches views.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        InstallerListBinding.inflate(layoutInflater)
    }

    val recyclerView: NoSelectionGenericRecyclerView get() = binding.recyclerView
    val search: SearchView get() = binding.search
    val subtitle: TextView get() = binding.subtitle
    val refreshContainer: SwipeRefreshLayout get() = binding.refreshContainer
    val done: FleetButton get() = binding.done
    val noItemsText: RelativeLayout get() = binding.noItemsText
    val noItemsTextView: TextView get() = binding.noItemsTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Swipe-to-refresh starts off; subclasses enable it when they support reloading.
        binding.refreshContainer.isEnabled = false
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    /**
     * Up in the action bar acts like Back, then returns the superclass result.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
