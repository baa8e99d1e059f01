/*
 * Presents the menu as a start-edge navigation drawer, with a credentials view and a vertical list
 * of cells. Cells are rebuilt and looked up by title in the same way as the tab bar. isOpened
 * reflects the live drawer state. showFragment treats stickyFragment specially, pops back to
 * fragments that already have a back stack entry or adds new ones, and then closes the drawer.
 * Logout and user updates from the credentials view are routed through onMenuItemSelected and the
 * visible fragment.
 */
package com.fenlevan.braviria.ui.menu.table

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.view.GravityCompat
import androidx.core.view.children
import com.fenlevan.braviria.R
import com.fenlevan.braviria.databinding.MenuTableViewBinding
import com.fenlevan.braviria.ui.BaseDrawerFragment
import com.fenlevan.braviria.ui.menu.grid.BaseMenuItem
import com.fenlevan.braviria.ui.menu.grid.LogoutMenuItem
import com.fenlevan.braviria.ui.menu.grid.MenuInterface
import com.melratec.braviria.settings.UserProvider
import com.melratec.utils.closeKeyboard
import com.melratec.utils.activity
import com.melratec.utils.color
import com.melratec.utils.supportFragmentManager
import com.melratec.utils.topBackStackEntry
import com.melratec.utils.isLightColor
import com.melratec.utils.setFillParent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(LinearLayout::class)
class TableMenuView(context: Context): Hilt_TableMenuView(context), MenuInterface {

    private val binding = MenuTableViewBinding.inflate(LayoutInflater.from(context)).apply {
        root.setFillParent()
        addView(root)
    }

    /**
     * The first header of the navigation view.
     */
    private val header = binding.navigationView.getHeaderView(0)

    override var onMenuItemSelected: ((item: BaseMenuItem) -> Unit)? = null
    override var stickyFragment: BaseDrawerFragment? = null
    @Inject
    lateinit var userProvider: UserProvider

    /**
     * Read from the drawer's start edge, and the setter ignores any assigned value.
     */
    override var isOpened: Boolean
        get() = binding.drawerLayout.isDrawerOpen(GravityCompat.START)
        set(value) {}

    /**
     * Cells are stacked in the list as they are, with no weights set.
     */
    override fun setItems(items: List<BaseMenuItem>) {
        binding.tableView.removeAllViews()
        binding.tableView.requestLayout()
        items.forEach( {  item ->
            val cell = TableMenuViewCell(context, item.title, item.iconId) {
                onMenuItemSelected?.invoke(item)
            }
            binding.tableView.addView(cell)
        })
        binding.tableView.requestLayout()
    }

    override fun getItemView(@StringRes titleId: Int): View? {
        val title = context.getString(titleId)
        return binding.tableView.children.firstOrNull() { (it as TableMenuViewCell).title == title }
    }

    init {
       userProvider.user
       with (binding.credentialsView) {
           // Logout goes through the same selection callback as the list items, as a
           // LogoutMenuItem with an empty title and icon 0.
           setOnLogoutListener {
               onMenuItemSelected?.invoke(LogoutMenuItem("", 0))
           }
           setOnUserUpdateListener {
               val fragmentManager = context.supportFragmentManager
               // Reloads the first fragment that is not hidden. If no such fragment exists, first
               // throws. If the manager is null or the fragment is not a BaseDrawerFragment, the
               // cast throws.
               val fragment = fragmentManager?.fragments?.first { !it.isHidden }  as BaseDrawerFragment
               fragment.reloadView()
           }
       }

        val color = R.color.theme_menu_background.color

        // A light menu background selects black text, and a dark one selects white.
        val colorResId = if (color.isLightColor()) R.color.text_black else R.color.md_white_1000
        colorResId.color
        binding.credentialsView.fadeOut(0)
    }

    override fun open() {
        context.closeKeyboard()
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    override fun close() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    override fun highlightItem(item: BaseMenuItem) {
        binding.tableView.children.forEach {
            val cell = (it as TableMenuViewCell)
            cell.isSelected = cell.title == item.title
        }
    }

    override fun showFragment(fragment: BaseDrawerFragment) {
        val fragmentManager = context.supportFragmentManager!!

        // The sticky fragment is added only when the back stack is empty. Otherwise the stack is
        // popped back to its entry, which is named after its class, and onShow is called.
        if (fragment == stickyFragment) {
            if (fragmentManager.backStackEntryCount == 0) {
                addFragment(fragment)
            } else {
                fragmentManager.popBackStackImmediate(stickyFragment!!::class.java.name, 0)
                stickyFragment!!.onShow()
            }
        } else {
            val topBackStackEntry = fragmentManager.topBackStackEntry

            // If the fragment is already on top, nothing runs. popBackStackImmediate returns false
            // when no entry has that name, and only then is a new fragment added.
            if (topBackStackEntry.name != fragment::class.java.name) {
                if (fragmentManager.popBackStackImmediate(fragment::class.java.name, 0)) {
                    fragment.onShow()
                } else {
                    addFragment(fragment)
                }
            }
        }

        val activity = context.activity
        // Closes the drawer after every navigation. When the context yields no activity, the
        // drawer is left as it is.
        activity?.runOnUiThread {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    private fun addFragment(fragment: BaseDrawerFragment) {
        val fragmentManager = context.supportFragmentManager!!
        // commit throws if it is called after the activity has saved its state.
        fragmentManager.beginTransaction()
            .add(R.id.activity_layout, fragment)
            .addToBackStack(fragment::class.java.name)
            .commit()
    }
}
