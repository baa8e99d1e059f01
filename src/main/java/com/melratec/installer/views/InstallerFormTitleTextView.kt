/*
 * Builds a form field label: a bold 14sp black title followed by a bold 18sp red asterisk, placed
 * side by side in a horizontal LinearLayout inside a transparent RelativeLayout. The text and
 * showRequired properties read and write those two child TextViews, so callers can set the label
 * and the required marker without touching the children.
 */
package com.melratec.installer.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.melratec.installer.R
import com.melratec.utils.color
import com.melratec.utils.isVisible
import com.melratec.utils.setFillHorizontal
import com.melratec.utils.isVisible

class InstallerFormTitleTextView : RelativeLayout
{
    // Returns null only when the title's text is null; setting null clears the title.
    var text: String?
        get() = title.text?.toString()
        set(value)
        {
            title.text = value
        }


    // Toggles only the asterisk through the isVisible helper; the title stays shown either way.
    var showRequired: Boolean
        get() = required.isVisible
        set(value)
        {
            required.isVisible = value
        }


    // Kotlin runs property initializers after the superclass constructor and before each secondary
    // constructor body, so context is already available here and both TextViews exist when the
    // bodies add them.
    val title: TextView = TextView(context).apply {
        setTextColor(R.color.md_black_1000.color(context))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        setTypeface(null, Typeface.BOLD)
    }

    val required: TextView = TextView(context).apply {
        // The asterisk text is fixed; only its visibility changes after construction.
        text = "*"
        setTextColor(R.color.fleet_red.color(context))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
        setTypeface(null, Typeface.BOLD)
    }

    // All three constructors repeat the same setup, so a change to the layout has to be made in
    // each of them.
    constructor(context: Context) : super(context)
    {
        background = ColorDrawable(Color.TRANSPARENT)
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(title); addView(required)
        }
        addView(layout)
        layout.setFillHorizontal()

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    {
        background = ColorDrawable(Color.TRANSPARENT)
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(title); addView(required)
        }
        addView(layout)
        layout.setFillHorizontal()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
    {
        background = ColorDrawable(Color.TRANSPARENT)
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(title); addView(required)
        }
        addView(layout)
        layout.setFillHorizontal()
    }


}
