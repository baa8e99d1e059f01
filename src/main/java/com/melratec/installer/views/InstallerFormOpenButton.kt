/*
 * Builds a tappable form row with a bold label on the left and an arrow icon at the end, inside a
 * transparent RelativeLayout. The title TextView is created by its property initializer before any
 * constructor body runs, so it is ready when each constructor builds the same inner row around it.
 * Only the two-argument constructor reads XML attributes, taking the label from the
 * InstallerFormEditText styleable. After that, callers change the label through text.
 */
package com.melratec.installer.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.melratec.installer.R
import com.melratec.utils.color
import com.melratec.utils.drawable
import com.melratec.utils.toPx

class InstallerFormOpenButton : RelativeLayout {

    /**
     * The label view belongs to this instance. Only one constructor runs per instance, and each
     * constructor adds it to the inner row exactly once.
     */
    val title = TextView(context).apply {
        setTextColor(R.color.md_black_1000.color(context))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setTypeface(null, Typeface.BOLD)
    }

    constructor(context: Context) : super(context) {
        setBackground(ColorDrawable(Color.TRANSPARENT))

        val openButtonLayout = RelativeLayout(context).apply {

            setPadding(10.toPx(context), 0, 10.toPx(context), 0)

            // The inner row does not take clicks itself, so taps on it are left for this outer
            // view to handle.
            isClickable = false

            // The label fills the row (-1 is MATCH_PARENT for both sizes) and is centred
            // vertically. The arrow is added after it, so it is drawn on top at the end.
            addView(title, RelativeLayout.LayoutParams(-1, -1).apply {
                addRule(CENTER_VERTICAL)
            })

            addView(ImageView(context).apply {
                setImageDrawable(R.drawable.ic_arrow.drawable(context))
            }, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 20.toPx(context)).apply {
                // The arrow is pinned to the end edge with a margin of 10 via toPx. That margin
                // sits inside the row's own padding of 10, so the arrow ends up 10 + 10 = 20 units
                // in from the end.
                addRule(ALIGN_PARENT_END)
                addRule(CENTER_VERTICAL)
                setMarginEnd(10.toPx(context))
            })
        }

        // The inner row spans the full width and has a fixed height of 40 via toPx, which sets the
        // height of the whole control.
        addView(openButtonLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40.toPx(context)))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setBackground(ColorDrawable(Color.TRANSPARENT))

        val openButtonLayout = RelativeLayout(context).apply {

            setPadding(10.toPx(context), 0, 10.toPx(context), 0)

            isClickable = false

            addView(title, RelativeLayout.LayoutParams(-1, -1).apply {
                addRule(CENTER_VERTICAL)
            })

            addView(ImageView(context).apply {
                setImageDrawable(R.drawable.ic_arrow.drawable(context))
            }, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 20.toPx(context)).apply {
                addRule(ALIGN_PARENT_END)
                addRule(CENTER_VERTICAL)
                setMarginEnd(10.toPx(context))
            })
        }

        addView(openButtonLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40.toPx(context)))

        // The label comes from editTextTitle in the InstallerFormEditText styleable. If that
        // attribute is missing, the result is null and the label stays empty.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.InstallerFormEditText, 0, 0)
        try {
            title.setText(typedArray.getString(R.styleable.InstallerFormEditText_editTextTitle))
        } finally {
            // Recycling in finally returns the TypedArray even if setting the text throws.
            typedArray.recycle()
        }
    }

    /**
     * This constructor reads no attributes, so the label stays empty until text is assigned.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setBackground(ColorDrawable(Color.TRANSPARENT))

        val openButtonLayout = RelativeLayout(context).apply {

            setPadding(10.toPx(context), 0, 10.toPx(context), 0)

            isClickable = false

            addView(title, RelativeLayout.LayoutParams(-1, -1).apply {
                addRule(CENTER_VERTICAL)
            })

            addView(ImageView(context).apply {
                setImageDrawable(R.drawable.ic_arrow.drawable(context))
            }, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 20.toPx(context)).apply {
                addRule(ALIGN_PARENT_END)
                addRule(CENTER_VERTICAL)
                setMarginEnd(10.toPx(context))
            })
        }

        addView(openButtonLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40.toPx(context)))
    }

    /**
     * Setting null clears the label. Reading it afterwards gives an empty string, not null,
     * because TextView stores null text as empty.
     */
    var text: String?
        get() = title.text?.toString()
        set(value) { title.text = value }
}
