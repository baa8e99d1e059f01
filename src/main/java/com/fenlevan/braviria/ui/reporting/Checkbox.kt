/*
 * Draws a tappable checkbox in one of two styles, BUTTON or DOT, chosen at construction. The
 * checked state is kept only in which drawable is currently shown. The isChecked setter swaps
 * drawables and text colour, and the getter compares the shown drawable against the same cached
 * instances. A click on the inner checkbox flips the state and then calls the optional listener,
 * while setEnabled recolours the outline and title.
 */
package com.fenlevan.braviria.ui.reporting

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.fenlevan.braviria.R
import com.fenlevan.braviria.databinding.ViewCheckBoxBinding
import com.melratec.utils.Attributeable

class Checkbox(context: Context, val type: Int): RelativeLayout(context), Attributeable {

    companion object {
        const val BUTTON = 0
        const val DOT = 1
    }

    private val binding: ViewCheckBoxBinding
    /**
     * Each drawable is loaded once and held, because isChecked compares by reference against these
     * exact objects; a missing resource makes the !! throw during construction.
     */
    private val checkedBackground = ContextCompat.getDrawable(context, R.drawable.bg_bordered_red_filled)!!
    private val unCheckedBackground = ContextCompat.getDrawable(context, R.drawable.bg_bordered_red)!!
    private val checkedTextColor = ContextCompat.getColor(context, R.color.md_white_1000)
    private val unCheckedTextColor = ContextCompat.getColor(context, R.color.fleet_red)
    private val dotCheckedBackground = ContextCompat.getDrawable(context, R.drawable.ic_checkbox_dot_checked)!!
    private val dotUnCheckedBackground = ContextCompat.getDrawable(context, R.drawable.ic_checkbox_dot_unchecked)!!

    // The checked state is derived from the drawable currently shown
    var isChecked: Boolean
        get() {
            return when(type) {
                // Reference equality, so a background set anywhere other than the setter reads as
                // unchecked; for any type other than BUTTON or DOT the getter returns true and the
                // setter changes nothing.
                BUTTON -> binding.checkbox.background == checkedBackground
                DOT -> binding.checkboxDot.drawable == dotCheckedBackground
                else -> true
            }
        }
        set(option) {
            when(type) {
                BUTTON -> {
                    if (option) {
                        binding.checkbox.background = checkedBackground
                        binding.title.setTextColor(checkedTextColor)
                    }
                    else {
                        binding.checkbox.background = unCheckedBackground
                        binding.title.setTextColor(unCheckedTextColor)
                    }
                }
                DOT -> {
                    if (option) {
                        binding.checkboxDot.setImageDrawable(dotCheckedBackground)
                    }
                    else {
                        binding.checkboxDot.setImageDrawable(dotUnCheckedBackground)
                    }
                }
            }
        }

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = ViewCheckBoxBinding.inflate(layoutInflater, this)

        when(type) {
            BUTTON -> {
                binding.checkboxDot.visibility = GONE
                binding.title.textAlignment = TEXT_ALIGNMENT_CENTER
            }
            DOT -> {
                // For DOT the state lives in checkboxDot, so this background is only painted white
                // and is never read back.
                binding.checkbox.background = ContextCompat.getDrawable(context, R.color.md_white_1000)
            }
        }

        binding.checkbox.setOnClickListener {
            if (isEnabled) {
                // The state is read again after the toggle, so the listener gets the new value:
                // false becomes true, and the listener is called with true and this view.
                isChecked = !isChecked
                listener?.let {
                    it(isChecked, this)
                }
            }
        }

        // Applies the unchecked drawables so the getter returns false from the start instead of
        // depending on the inflated layout.
        isChecked = false
    }

    fun setCheckboxListener(listener: ((checked: Boolean, chip: Checkbox) -> Unit)?) {
        this.listener = listener
    }

    private var listener: ((Boolean, Checkbox) -> Unit)? = null

    var title: String
        get() { return binding.title.text.toString() }
        set(text) { binding.title.text = text }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        val color = if (enabled) ContextCompat.getColor(context, R.color.fleet_red)
        else ContextCompat.getColor(context, R.color.text_gray)

        // When checked, both fill and the 1-pixel stroke take the colour and the title stays
        // white; when unchecked, only the stroke and title change. A background that is not a
        // GradientDrawable is skipped by the safe cast.
        if (isChecked) {
            (binding.checkbox.background as? GradientDrawable)?.apply {
                setColor(color)
                setStroke(1, color)
            }
        }
        else {
            (binding.checkbox.background as? GradientDrawable)?.setStroke(1, color)
            binding.title.setTextColor(color)
        }
    }
}
