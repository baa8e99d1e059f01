/*
 * Shows a bottom tab bar whose cells share the width equally, and switches the fragment in the
 * container when a tab is chosen. setItems rebuilds the cells, and each cell's click passes its
 * menu item to onMenuItemSelected. highlightItem and getItemView find cells by matching the title
 * text each cell displays. showFragment reads the activity's back stack, where entries are named
 * by fragment class, to add the fragment or pop back to it, and sets a crash key for the path
 * taken. isOpened starts true and close does nothing, so the bar stays visible.
 */
package com.fenlevan.braviria.ui.menu.tabbar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.view.children
import com.fenlevan.braviria.R
import com.fenlevan.braviria.databinding.MenuTabbarViewBinding
import com.fenlevan.braviria.ui.BaseDrawerFragment
import com.fenlevan.braviria.ui.menu.grid.BaseMenuItem
import com.fenlevan.braviria.ui.menu.grid.MenuInterface
import com.braviria.components.views.toolbar.NotificationBanner
import com.melratec.braviria.analytics.Analytics
import com.melratec.utils.JLog
import com.melratec.utils.closeKeyboard
import com.melratec.utils.supportFragmentManager
import com.melratec.utils.topBackStackEntry
import com.melratec.utils.setFillParent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(LinearLayout::class)
class TabBarMenuView(context: Context): Hilt_TabBarMenuView(context), MenuInterface {


    /**
     * Inflated without a parent, then added as this layout's only child and stretched to fill it.
     */
    private val binding = MenuTabbarViewBinding.inflate(LayoutInflater.from(context)).apply {
        root.setFillParent()
        addView(root)
    }

    override var onMenuItemSelected: ((item: BaseMenuItem) -> Unit)? = null
    override var stickyFragment: BaseDrawerFragment? = null
    override var isOpened: Boolean = true

    @Inject
    lateinit var analytics: Analytics

    fun getNotificationBanner(): NotificationBanner = binding.banner

    /**
     * Clears the old cells first, so calling this again replaces the tabs instead of appending to
     * them.
     */
    override fun setItems(items: List<BaseMenuItem>) {
        binding.tabBar.removeAllViews()
        binding.tabBar.requestLayout()
        items.forEach {  item ->
            val cell = TabBarMenuViewCell(context, item.title, item.iconId) {
                onMenuItemSelected?.invoke(item)
            }.apply {
                // A width of 0 with weight 1 splits the bar equally, so four items get a quarter
                // of the width each.
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT).also {
                    it.weight = 1f
                }
            }
            binding.tabBar.addView(cell)
        }
        binding.tabBar.requestLayout()
    }

    /**
     * Casts every child to TabBarMenuViewCell and compares the resolved string with the title
     * shown in the cell. Returns null when no cell matches.
     */
    override fun getItemView(@StringRes titleId: Int): View? {
        val title = context.getString(titleId)
        return binding.tabBar.children.firstOrNull() { (it as TabBarMenuViewCell).title == title }
    }

    override fun open() {
        context.closeKeyboard()
    }

    override fun close() {}

    /**
     * Every cell whose title equals the item's title is selected and all other cells are
     * deselected. Cells with duplicate titles would both light up.
     */
    override fun highlightItem(item: BaseMenuItem) {
        binding.tabBar.children.forEach {
            val cell = (it as TabBarMenuViewCell)
            cell.isSelected = cell.title == item.title
        }
    }

    override fun showFragment(fragment: BaseDrawerFragment) {

        val fragmentManager = context.supportFragmentManager!!

        // With an empty back stack there is nothing to pop to, so the fragment is always added.
        if (fragmentManager.backStackEntryCount == 0) {
            analytics.setCrashKey("adding_fragment_from_empty", fragment.getTitle())
            addFragment(fragment)
        } else {
            val topBackStackEntry = fragmentManager.topBackStackEntry
            // addFragment names each back stack entry after the fragment's class, so a match means
            // the fragment is already on top and no transaction runs.
            if (topBackStackEntry.name != fragment::class.java.name) {
                // A fragment that is added but not on top is further down the stack, so the stack
                // is popped back to it rather than adding it twice.
                if (fragment.isAdded) {
                    analytics.setCrashKey("popping_to_fragment", fragment.getTitle())
                    popTo(fragment)
                } else {
                    analytics.setCrashKey("adding_fragment", fragment.getTitle())
                    addFragment(fragment)
                }
            }
        }

        // Moves the tab bar above its siblings so newly added content does not cover it.
        binding.tabBar.bringToFront()
    }

    private fun popTo(fragment: BaseDrawerFragment) {
        JLog.e("Popping to $fragment")
        val fragmentManager = context.supportFragmentManager!!
        // Flag 0 pops only the entries above the latest entry with this name, which leaves the
        // target fragment on top.
        fragmentManager.popBackStackImmediate(fragment::class.java.name, 0)
        fragment.onShow()
    }

    private fun addFragment(fragment: BaseDrawerFragment) {
        // Adding an instance that is already added is rejected by the fragment manager, so this
        // returns early.
        if (fragment.isAdded) return
        JLog.e("Adding $fragment")
        val fragmentManager = context.supportFragmentManager!!
        // commitAllowingStateLoss lets the transaction run even after the activity state is saved.
        // In that case the change may be lost when the state is restored.
        fragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, fragment)
            .addToBackStack(fragment::class.java.name)
            .commitAllowingStateLoss()
    }
}
