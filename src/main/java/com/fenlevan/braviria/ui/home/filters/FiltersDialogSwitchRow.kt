/*
 * A custom row view that wraps an inflated switch-row layout and exposes its switch state. Every
 * constructor calls init, which attaches the layout and, when XML attributes are given, fills the
 * title and subtitle from SettingsRow attributes.
 */
package com.fenlevan.braviria.ui.home.filters

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.fenlevan.braviria.R
import com.fenlevan.braviria.databinding.HomeFiltersSwitchRowBinding
import com.melratec.utils.Attributeable
import com.melratec.utils.isVisible

open class FiltersDialogSwitchRow : RelativeLayout, Attributeable {

    /**
     * Has no backing field, so reads and writes go straight to the switch.
     */
    var isChecked: Boolean
        set(value) {
            binding.rowSwitch.isChecked = value
        }
        get() {
            return binding.rowSwitch.isChecked
        }

    /**
     * Inflated during property initialisation, which runs before the constructor bodies, so the
     * view already exists when init adds its root.
     */
    val binding = HomeFiltersSwitchRowBinding.inflate(LayoutInflater.from(this.context))

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        this.addView(binding.root)

        attrs?.let {
            // SettingsRow attribute indices: 3 = title, 2 = subtitle
            binding.title.text = getString(context, it, R.styleable.SettingsRow, 3)
            getString(context, it, R.styleable.SettingsRow, 2).let {
                // Hides the subtitle when the resolved value is null or empty.
                binding.subtitle.isVisible = !it.isNullOrEmpty()
                binding.subtitle.text = it
            }
        }
    }
}
