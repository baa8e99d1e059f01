/*
 * Shows a form section heading as a single bold, all-caps 18sp label in a transparent
 * RelativeLayout. The label is made by a property initializer. Each constructor then wraps it in a
 * vertical LinearLayout, adds that layout and stretches it across the width. Only the two-argument
 * constructor reads XML, taking the heading from titleText in the InstallerFormSectionTitle
 * styleable. The heading can be changed later through text.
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
import com.melratec.utils.setFillHorizontal

class InstallerFormSectionTitle : RelativeLayout {

    val title = TextView(context).apply {
        setTextColor(R.color.md_black_1000.color)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        setTypeface(null, Typeface.BOLD)
        // All caps changes only how the text is displayed; text still returns the string exactly
        // as it was set.
        setAllCaps(true)
    }

    constructor(context: Context) : super(context) {
        setBackground(ColorDrawable(Color.TRANSPARENT))

        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
        }
        addView(layout)
        // This runs after addView, once the layout already has this view as its parent.
        layout.setFillHorizontal()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        setBackground(ColorDrawable(Color.TRANSPARENT))

        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
        }
        addView(layout)
        layout.setFillHorizontal()

        // If titleText is missing, the result is null and the heading stays empty. The TypedArray
        // is recycled in finally even if setText throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.InstallerFormSectionTitle, 0, 0)
        try {
            title.setText(typedArray.getString(R.styleable.InstallerFormSectionTitle_titleText))
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * This constructor reads no attributes, so the heading stays empty until text is set.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setBackground(ColorDrawable(Color.TRANSPARENT))

        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
        }
        addView(layout)
        layout.setFillHorizontal()
    }

    /**
     * Setting null clears the heading. Reading it afterwards returns an empty string rather than
     * null.
     */
    var text: String?
        get() = title.text?.toString()
        set(value) { title.text = value }
}
