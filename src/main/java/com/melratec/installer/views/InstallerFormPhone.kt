/*
 * Builds a form field with a title above a phone-number input, stacked vertically inside a
 * transparent RelativeLayout. The input and title are created by property initializers before any
 * constructor body runs. Each constructor then places them in the same column: the title first,
 * then the input, 40 high, with a gap of 10 above it. The two-argument constructor also reads the
 * title text and the required flag from XML. The entered number is read and written through
 * number, which passes straight through to the input.
 */
package com.melratec.installer.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.melratec.installer.R
import com.melratec.utils.color
import com.melratec.utils.countryCode
import com.melratec.utils.setMargin
import com.melratec.utils.toPx
import com.melratec.utils.views.PhoneTextField

class InstallerFormPhone : RelativeLayout {

    /**
     * The arguments set black text, gray as the second colour, a size of 14f and 0. Outside the
     * layout editor, the country code comes from the context at runtime.
     */
    val field = PhoneTextField(
        context,
        R.color.md_black_1000.color(context),
        R.color.text_gray.color(context),
        14f,
        0,
        when {
            // Fixed country code for the layout editor preview
            isInEditMode -> "44"
            else -> context.countryCode
        }
    )

    val title = InstallerFormTitleTextView(context)

    constructor(context: Context) : super(context) {

        setBackground(ColorDrawable(Color.TRANSPARENT))

        addView(LinearLayout(context).apply {

            orientation = LinearLayout.VERTICAL
            addView(title)
            // The input gets full width (-1) and a fixed height of 40 via toPx. The top margin set
            // next separates it from the title above.
            addView(field, LinearLayout.LayoutParams(-1, 40.toPx(context)))
            field.setMargin(0, 10.toPx(context), 0, 0)

        }, LinearLayout.LayoutParams(-1, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        setBackground(ColorDrawable(Color.TRANSPARENT))

        addView(LinearLayout(context).apply {

            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(field, LinearLayout.LayoutParams(-1, 40.toPx(context)))
            field.setMargin(0, 10.toPx(context), 0, 0)

        }, LinearLayout.LayoutParams(-1, LinearLayout.LayoutParams.WRAP_CONTENT))

        // Both values come from the InstallerFormEditText styleable. If editTextRequired is
        // absent, the required marker defaults to off (false).
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.InstallerFormEditText, 0, 0)
        try {
            title.text = typedArray.getString(R.styleable.InstallerFormEditText_editTextTitle)
            title.showRequired = typedArray.getBoolean(R.styleable.InstallerFormEditText_editTextRequired, false)
        } finally {
            // Recycling in finally returns the TypedArray even if applying an attribute throws.
            typedArray.recycle()
        }
    }

    /**
     * This constructor reads no attributes, so the title stays blank and is not marked required.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {

        setBackground(ColorDrawable(Color.TRANSPARENT))

        addView(LinearLayout(context).apply {

            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(field, LinearLayout.LayoutParams(-1, 40.toPx(context)))
            field.setMargin(0, 10.toPx(context), 0, 0)

        }, LinearLayout.LayoutParams(-1, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    /**
     * The getter and setter both go straight to the input, so this view keeps no copy of the
     * number.
     */
    var number: String?
        get() = this.field.number
        set(value) { this.field.number = value }
}
