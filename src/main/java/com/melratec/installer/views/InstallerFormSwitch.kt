/*
 * Form row with a bold label at the start and a tinted material switch at the end, inside a holder
 * whose height is 40.toPx(). value maps straight onto the switch's checked state and text onto the
 * label, while switch exposes the widget itself so callers can attach their own listeners. When
 * the view is inflated with attributes, the label comes from the editTextTitle attribute of the
 * InstallerFormEditText styleable.
 */
package com.melratec.installer.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.melratec.installer.R
import com.melratec.utils.color
import com.melratec.utils.toPx

class InstallerFormSwitch : RelativeLayout {
    constructor(context: Context) : super(context) { initialize(null) }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { initialize(attrs) }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initialize(null) }

    /**
     * Built by property initializers, which run before each constructor body, so initialize can
     * add title and switch_ as children.
     */
    val title = TextView(context).apply {
        setTextColor(R.color.md_black_1000.color)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        setTypeface(null, Typeface.BOLD)
    }

    private val switch_ = SwitchMaterial(context).apply {
        // valueOf gives one colour for every state, so the thumb has the same tint whether checked
        // or not.
        thumbTintList = ColorStateList.valueOf(R.color.fleet_red.color)
    }

    var value: Boolean
        get() = switch_.isChecked
        set(value) { switch_.isChecked = value }

    var text: String?
        get() = title.text?.toString()
        set(value) { title.text = value }

    val switch: SwitchMaterial
        get() = switch_

    // Builds the layout; styled attributes are read only when attrs is not null
    private fun initialize(attrs: AttributeSet?) {
        background = ColorDrawable(Color.TRANSPARENT)

        val holder = RelativeLayout(context).apply {
            setPadding(0.toPx(), 0, 10.toPx(), 0)
            isClickable = false

            // The label spans the whole holder; the switch is added after it and is drawn on top
            // at the end.
            addView(title, LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            })

            addView(switch_, LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, 40.toPx()).apply {
                addRule(RelativeLayout.ALIGN_PARENT_END)
                addRule(RelativeLayout.CENTER_VERTICAL)
                marginEnd = 10.toPx()
            })
        }

        addView(holder, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 40.toPx()))

        // Only the title is read here; hint and required attributes of the same styleable are
        // ignored.
        if (attrs != null) {
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.InstallerFormEditText,
                0, 0
            ).apply {
                try {
                    title.text = getString(R.styleable.InstallerFormEditText_editTextTitle)
                } finally {
                    // Recycled in finally so the TypedArray is returned even if getString throws.
                    recycle()
                }
            }
        }
    }
}
