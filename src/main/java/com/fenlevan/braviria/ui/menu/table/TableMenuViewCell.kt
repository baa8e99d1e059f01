/*
 * Builds one row of a table menu: a title with an optional icon, sized to a twelfth of the screen
 * height. Tapping the row sends its current title to the callback, and selecting it recolors the
 * icon and text.
 */
package com.fenlevan.braviria.ui.menu.table

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.fenlevan.braviria.R
import com.fenlevan.braviria.databinding.MenuTableCellViewBinding
import com.melratec.utils.drawable
import com.melratec.utils.screenHeight
import com.melratec.utils.setHeight

class TableMenuViewCell(
    context: Context,
    title: String,
    imageId: Int,
    val onClickListener: (String) -> Unit
) : LinearLayout(context) {

    /**
     * Passing this with attachToRoot true adds the inflated content to this layout as soon as the
     * binding is created.
     */
    private val binding = MenuTableCellViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This is read back from the text view, so it matches what the click callback receives.
     */
    val title get() = binding.textView.text.toString()

    init {
        binding.textView.text = title
        // Integer division: a 2400 px tall screen gives rows 200 px high.
        binding.root.setHeight(context.screenHeight / 12)
        // An id of 0 means no icon, so the image is cleared instead of looking up a drawable.
        if (imageId != 0) {
            binding.imageView.setImageDrawable(imageId.drawable)
        } else {
            binding.imageView.setImageDrawable(null)
        }
        binding.root.setOnClickListener { onClickListener(binding.textView.text.toString()) }
    }

    /**
     * One color tints both icon and text: menu_highlight when selected, text_black otherwise.
     */
    override fun setSelected(selected: Boolean) {
        val color = ContextCompat.getColor(
            binding.root.context,
            if (selected) R.color.menu_highlight else R.color.text_black
        )
        binding.imageView.imageTintList = ColorStateList.valueOf(color)
        binding.textView.setTextColor(color)
    }
}
