/*
 * Builds one grid menu cell showing an icon and a title, weighted to take an equal share of its
 * GridLayout row and column. A tap passes the currently displayed title to onClickListener.
 * setSelected recolours both the icon and the text with one tint, the highlight colour when
 * selected and the unselected tint otherwise.
 */
package com.fenlevan.braviria.ui.menu.grid

import android.content.Context
import android.view.LayoutInflater
import android.widget.GridLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.fenlevan.braviria.R
import com.fenlevan.braviria.databinding.MenuGridCellViewBinding
import com.melratec.utils.color
import com.melratec.utils.tint

class GridMenuViewCell(context: Context, title: String, imageId: Int, val onClickListener: (title: String) -> Unit) : LinearLayout(context) {
    private val binding = MenuGridCellViewBinding.inflate(LayoutInflater.from(context), this, true)
    val title: String
        get() = binding.textView.text.toString()

    init {
        binding.textView.text = title
        binding.imageView.setImageDrawable(context.getDrawable(imageId))
        binding.root.layoutParams = GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1f),
                GridLayout.spec(GridLayout.UNDEFINED, 1f)
        ).apply {
            // Zero size combined with weight 1 lets GridLayout stretch cells evenly instead of
            // sizing them to their content.
            height = 0
            width = 0
        }
        binding.cellBackground.setBackgroundColor(R.color.theme_menu_item_background.color)
        binding.root.setOnClickListener { onClickListener(binding.textView.text.toString()) }
        // Applies the unselected tint up front so a new cell starts in its unhighlighted colours.
        isSelected = false
    }

    override fun setSelected(selected: Boolean) {
        val tint = ContextCompat.getColor(binding.root.context,
                if (selected) R.color.fleet_red else R.color.theme_menu_item_tint_unselected)
        binding.imageView.tint(tint)
        binding.textView.setTextColor(tint)
    }
}
