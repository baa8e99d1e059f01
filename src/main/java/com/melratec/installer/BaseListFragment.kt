/*
 * Fragment version of the shared list screen: onCreateView inflates the list layout, and the bound
 * views are exposed to subclasses.
 */
package com.melratec.installer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenlevan.recyklerview.NoSelectionGenericRecyclerView
import com.melratec.installer.databinding.InstallerListBinding
import com.melratec.utils.viewBinding
import com.melratec.utils.views.FleetButton

abstract class BaseListFragment : Fragment() {

    /**
     * Built with the generated bind function, which wraps the view returned by onCreateView rather
     * than inflating one, so these getters work only while that view exists.
     */
    private val binding by viewBinding(InstallerListBinding::bind)

    val recyclerView: NoSelectionGenericRecyclerView get() = binding.recyclerView
    val search: SearchView get() = binding.search
    val subtitle: TextView get() = binding.subtitle
    val refreshContainer: SwipeRefreshLayout get() = binding.refreshContainer
    val done: FleetButton get() = binding.done
    val noItemsText: RelativeLayout get() = binding.noItemsText

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.installer_list, container, false)
    }
}
