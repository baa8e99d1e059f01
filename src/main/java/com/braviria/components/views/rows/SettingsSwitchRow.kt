/*
 * A settings row that adds a switch between off and on labels, plus a large progress spinner, to
 * the inherited content view. It forwards the switch's checked changes to one optional Kotlin
 * callback. Each constructor runs init, which lays out the views and reads the label texts from
 * XML attributes. setValue, showLoading and setOnCheckedChangeListener can then be called in any
 * order, since the forwarding listener reads the callback only when a change happens.
 */
package com.braviria.components.views.rows

import android.content.Context
import android.content.res.ColorStateList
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
import com.melratec.braviria.core.components.R
import com.melratec.utils.Attributeable
import com.melratec.utils.LinearLayout
import com.melratec.utils.color
import com.melratec.utils.setStyle
import com.melratec.utils.isVisible
import com.melratec.utils.toPx

open class SettingsSwitchRow: SettingsRow, Attributeable {

    /**
     * Holds at most one callback; a later setOnCheckedChangeListener call replaces it, and while
     * it is null switch changes go nowhere.
     */
    private var onCheckedChangeListener: ((isChecked: Boolean) -> Unit)? = null

    /**
     * Kept as a single instance so that setValue can detach and reattach this exact listener.
     */
    private val onSwitchCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        onCheckedChangeListener?.invoke(isChecked)
    }

    private val switchView = SwitchCompat(context).apply {
        thumbTintList = ColorStateList.valueOf(R.color.fleet_red.color)
        setOnCheckedChangeListener(onSwitchCheckedChangeListener)
    }
    private val onLabel = TextView(context).apply {
        setStyle(R.style.AppTheme_TextBoldNormal)
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        gravity = Gravity.CENTER
    }
    private val offLabel = TextView(context).apply {
        setStyle(R.style.AppTheme_TextBoldNormal)
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        gravity = Gravity.CENTER
    }

    private val loading: ProgressBar = ProgressBar(context, null, android.R.attr.progressBarStyleLarge)

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        listOf(loading, offLabel, switchView, onLabel).forEach { view ->
            view.layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, 45.toPx()).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
        }

        // Children are added in the order loading, off label, switch, on label, so the spinner
        // sits before the off label in the container.
        val rightContainer = LinearLayout(context, listOf(loading, offLabel, switchView, onLabel)).apply {
            layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            gravity = Gravity.CENTER_VERTICAL
        }
        binding.contentView.addView(rightContainer)

        // Without attributes, as with the one-argument constructor, both labels stay empty until
        // their text is set elsewhere.
        if (attrs != null) {
            onLabel.text = getString(context, attrs, R.styleable.SettingsSwitchRow, R.styleable.SettingsSwitchRow_on_text)
            offLabel.text = getString(context, attrs, R.styleable.SettingsSwitchRow, R.styleable.SettingsSwitchRow_off_text)
        }
        // The spinner starts hidden; showLoading reveals it.
        loading.isVisible = false
    }

    // The listener is detached so that setting the value programmatically does not notify it
    fun setValue(value: Boolean) {
        switchView.setOnCheckedChangeListener(null)
        switchView.isChecked = value
        switchView.setOnCheckedChangeListener(onSwitchCheckedChangeListener)
    }

    /**
     * While loading is shown the switch is disabled so the user cannot change it;
     * showLoading(false) hides the spinner and enables the switch again.
     */
    fun showLoading(option: Boolean = true) {
        loading.isVisible = option
        switchView.isEnabled = !option
    }

    /**
     * Returns the live switch. A listener set on it directly is replaced by the next setValue
     * call, which reattaches onSwitchCheckedChangeListener.
     */
    fun getSwitch(): SwitchCompat = switchView

    fun setOnCheckedChangeListener(listener: (isChecked: Boolean) -> Unit) {
        this.onCheckedChangeListener = listener
    }
}
