/*
 * Implements MenuInterface as a full-screen overlay that lays out one tappable cell per menu item
 * in a grid. setItems rebuilds every cell, and each tap reports the original item to
 * onMenuItemSelected rather than the cell's title string. open and close fade the overlay in and
 * out, and isOpened reflects the overlay's visibility instead of a stored flag. showFragment
 * closes the menu before swapping the given fragment into the activity layout.
 */
package com.fenlevan.braviria.ui.menu.grid

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.children

import com.fenlevan.braviria.R
import com.fenlevan.braviria.databinding.MenuGridViewBinding
import com.fenlevan.braviria.ui.BaseDrawerFragment
import com.melratec.utils.Fadeable
import com.melratec.utils.closeKeyboard
import com.melratec.utils.color
import com.melratec.utils.text
import com.melratec.utils.isVisible
import com.melratec.utils.setFillParent
import com.melratec.utils.supportFragmentManager

class GridMenuView(context: Context) : LinearLayout(context), MenuInterface {
    private val binding = MenuGridViewBinding.inflate(LayoutInflater.from(context))

    /**
     * The backing value is never read, so assigning it has no effect on what the getter reports.
     */
    override var isOpened = false
        get() = binding.menuLayout.isVisible

    override var stickyFragment: BaseDrawerFragment? = null
    override var onMenuItemSelected: ((BaseMenuItem) -> Unit)? = null

    init {
        binding.root.setFillParent()
        addView(binding.root)
        binding.version.setTextColor(R.color.theme_menu_item_tint_unselected.color)
    }

    override fun setItems(items: List<BaseMenuItem>) {
        binding.gridLayout.removeAllViews()
        items.forEach { item ->
            GridMenuViewCell(context, item.title, item.iconId) {
                onMenuItemSelected?.invoke(item)
            }.also { binding.gridLayout.addView(it) }
        }
    }

    override fun showFragment(fragment: BaseDrawerFragment) {
        close()
        context.supportFragmentManager!!.beginTransaction().replace(R.id.activity_layout, fragment).commit()
    }

    override fun getItemView(titleId: Int): View? {
        val title = titleId.text
        // Matches on displayed text, so the resolved string must equal a title given to setItems,
        // otherwise null; the cast assumes every grid child is a cell.
        return binding.gridLayout.children.firstOrNull { (it as GridMenuViewCell).title == title }
    }

    override fun open() {
        context.closeKeyboard()
        // Raised above its siblings so the fading overlay covers the rest of the screen.
        binding.menuLayout.bringToFront()
        binding.menuLayout.fadeIn()
    }

    override fun close() {
        binding.menuLayout.fadeOut()
    }

    override fun highlightItem(item: BaseMenuItem) {}
}

private fun View.fadeIn() = object : Fadeable {
    override fun thisView() = this@fadeIn
}.fadeIn()

private fun View.fadeOut() = object : Fadeable {
    override fun thisView() = this@fadeOut
}.fadeOut()
