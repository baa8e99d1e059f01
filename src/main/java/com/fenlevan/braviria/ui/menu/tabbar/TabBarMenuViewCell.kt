/*
 * Builds one menu cell with a label and an optional icon. A click reports the cell's title, and
 * selection recolors the icon and the text together.
 */
package com.fenlevan.braviria.ui.menu.tabbar

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.fenlevan.braviria.R
import com.fenlevan.braviria.databinding.MenuTabbarCellViewBinding
import com.melratec.utils.drawable

class TabBarMenuViewCell(
        context: Context,
        title: String,
        imageId: Int,
        val onClickListener: (title: String) -> Unit
) : LinearLayout(context) {


    private val binding = MenuTabbarCellViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.textView.text = title

        // An id of 0 means no icon, so any drawable is cleared.
        if (imageId != 0) {
            binding.imageView.setImageDrawable(imageId.drawable)
        } else {
            binding.imageView.setImageDrawable(null)
        }

        // Passes the title given to the constructor, so changing the title property later does not
        // change the value reported on click.
        binding.root.setOnClickListener {
            onClickListener(title)
        }
    }

    /**
     * Backed directly by the TextView, so the menus' title lookups compare against the displayed
     * text.
     */
    var title: String
        get() = binding.textView.text.toString()
        set(value) {
            binding.textView.text = value
        }

    /**
     * Applies one color to both the icon tint and the text: menu_highlight when selected, and the
     * unselected tint otherwise.
     */
    override fun setSelected(selected: Boolean) {
        val context = binding.root.context
        val color =  ContextCompat.getColor(context, if (selected) R.color.menu_highlight else R.color.theme_menu_item_tint_unselected)
        binding.imageView.imageTintList = ColorStateList.valueOf(color)
        binding.textView.setTextColor(color)
    }

}
