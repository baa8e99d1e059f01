/*
 * Turns the base row into a switch row. A loading spinner, an off label, a SwitchCompat and an on
 * label are put, in that order, into a container inside the row's contentView. User toggles reach
 * the caller through the single callback set by setOnCheckedChangeListener, while setValue changes
 * the switch without firing it. showLoading shows the spinner and disables the switch until it is
 * called with false.
 */
package com.fenlevan.braviria.ui.settings.rows

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.fenlevan.braviria.R
import com.melratec.utils.Attributeable
import com.melratec.utils.LinearLayout
import com.melratec.utils.color
import com.melratec.utils.setStyle
import com.melratec.utils.isVisible
import com.melratec.utils.toPx

open class SettingsSwitchRow : SettingsRow, Attributeable {

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * This must stay above switch because property initializers run top to bottom. It has to exist
     * when switch's apply block registers it, or null would be registered instead.
     */
    private val onSwitchCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            onCheckedChangeListener?.invoke(isChecked)
        }

    /**
     * This is read only when the switch changes, so it can be set at any time after construction;
     * while it is null, toggles reach no callback.
     */
    private var onCheckedChangeListener: ((Boolean) -> Unit)? = null

    private val offLabel = TextView(context).apply {
        setStyle(R.style.AppTheme_TextProBoldNormalBlack)
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        gravity = Gravity.CENTER
    }

    val switch = SwitchCompat(context).apply {
        // The thumb is tinted with fleet_red only on API 23 and above; older devices keep the
        // default thumb.
        if (Build.VERSION.SDK_INT >= 23)
            thumbTintList = ColorStateList.valueOf(
                R.color.fleet_red.color
            )
        setOnCheckedChangeListener(onSwitchCheckedChangeListener)
    }

    private val onLabel = TextView(context).apply {
        setStyle(R.style.AppTheme_TextProBoldNormalBlack)
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        gravity = Gravity.CENTER
    }

    private val loading = ProgressBar(context, null, android.R.attr.progressBarStyleLarge)

    /**
     * This replaces any earlier callback, since only one is held.
     */
    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        onCheckedChangeListener = listener
    }

    fun setValue(value: Boolean) {
        // Detaching the listener first keeps a programmatic change, such as restoring a stored
        // value, from reaching the callback. The listener is reattached right after.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = value
        switch.setOnCheckedChangeListener(onSwitchCheckedChangeListener)
    }

    fun showLoading(option: Boolean = true) {
        // The spinner and the switch change together. showLoading() shows the spinner and blocks
        // input, and showLoading(false) hides the spinner and enables the switch again.
        loading.isVisible = option
        switch.isEnabled = !option
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        listOf(
            loading,
            offLabel,
            switch,
            onLabel
        ).apply {
            // Each child is 45 units tall after toPx, with its width set by its content.
            forEach { v ->
                v.layoutParams = LayoutParams(
                    WRAP_CONTENT,
                    45.toPx()
                ).apply { gravity = Gravity.CENTER_VERTICAL }
            }
        }.also { labels ->
            val v = LinearLayout(context, labels).apply {
                val param = LayoutParams(WRAP_CONTENT, MATCH_PARENT).apply {
                    addRule(CENTER_VERTICAL)
                    gravity = Gravity.CENTER_VERTICAL
                }
                layoutParams = param
            }
            // The row has no parent yet during construction, so rootView is the row itself and
            // this call finds the inflated contentView.
            rootView.findViewById<RelativeLayout>(R.id.contentView).addView(v)
        }

        if (attrs != null) {
            // Texts are read by index into the SettingsSwitchRow styleable array: index 1 fills
            // onLabel and index 0 fills offLabel.
            onLabel.text = getString(
                context,
                attrs,
                R.styleable.SettingsSwitchRow,
                1
            )
            offLabel.text = getString(
                context,
                attrs,
                R.styleable.SettingsSwitchRow,
                0
            )
        }

        // The spinner starts hidden until showLoading is called.
        loading.isVisible = false
    }

}
