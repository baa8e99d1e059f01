/*
 * Form field that shows a title above a bordered, read-only text box with a down arrow, and lets
 * the user pick one string from a list. A click anywhere on the view calls showOptions, which
 * passes the current text, options and selected to showSingleChoiceAlertDialog. Its callback
 * stores the chosen string in selected, writes it into field and reports its index to the listener
 * given to setOnOptionSelected. Fill options through setOptions or the options property before the
 * user taps, because the array is read when the dialog is opened.
 */
package com.melratec.installer.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.melratec.installer.R
import com.melratec.installer.extensions.showSingleChoiceAlertDialog
import com.melratec.utils.addBorder
import com.melratec.utils.color
import com.melratec.utils.drawable
import com.melratec.utils.setFillHorizontal
import com.melratec.utils.setMargin
import com.melratec.utils.toPx

class InstallerFormSelector : RelativeLayout {
    var options: Array<String> = arrayOf()

    /**
     * Property initializers such as field, title and selected run after the super call and before
     * each constructor body, so initialize can already add field and title as children.
     */
    constructor(context: Context) : super(context) { initialize(null) }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { initialize(attrs) }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initialize(null) }

    val field = TextView(context).apply {
        setPadding(10.toPx(), 0, 10.toPx(), 0)
        gravity = Gravity.CENTER_VERTICAL
        setSingleLine()
        // Field is neither focusable nor clickable (nor is holder below), so taps pass through to
        // the click listener set on this view instead of being consumed by the text box.
        isFocusable = false
        isClickable = false
        isActivated = false
        maxLines = 1
        // TYPE_NULL keeps the soft keyboard from opening; the shown value changes only through
        // text or a selection.
        inputType = InputType.TYPE_NULL
        setTextColor(R.color.md_black_1000.color)
        setHintTextColor(R.color.text_gray.color)
        setTypeface(null, Typeface.NORMAL)
        setTextSize(COMPLEX_UNIT_SP, 14F)
    }

    val title = InstallerFormTitleTextView(context)

    // Builds the layout; styled attributes are read only when attrs is not null
    private fun initialize(attrs: AttributeSet?) {
        background = ColorDrawable(Color.TRANSPARENT)

        val holder = RelativeLayout(context).apply {
            addBorder(
                backgroundColor = R.color.md_white_1000.color,
                borderColor = R.color.text_gray.color,
                border = 3.toPx().toFloat()
            )
            setPadding(10.toPx(), 0, 10.toPx(), 0)
            isClickable = false

            // Field fills the whole holder; the arrow below is placed at the end and vertically
            // centred, drawn over the field's end area.
            addView(field, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

            addView(ImageView(context).apply {
                setImageDrawable(R.drawable.down_arrow.drawable)
            }, RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, 10.toPx()).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_END)
                    addRule(RelativeLayout.CENTER_VERTICAL)
                    marginEnd = 10.toPx()
            })
        }

        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL

            addView(title)
            addView(holder, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 40.toPx()))
            holder.setMargin(0, 10.toPx(), 0, 0)
        }

        addView(container)

        container.setFillHorizontal()

        // Every tap on the view, including on the title, opens the option list.
        setOnClickListener { showOptions() }

        if (attrs != null) {
            // Reads the title, hint and required flag from the InstallerFormEditText styleable; an
            // attribute that is not set gives a null string or false.
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.InstallerFormEditText,
                0, 0
            ).apply {
                try {
                    title.text = getString(R.styleable.InstallerFormEditText_editTextTitle)
                    field.hint = getString(R.styleable.InstallerFormEditText_editTextHint)

                    title.showRequired = getBoolean(
                        R.styleable.InstallerFormEditText_editTextRequired, false)
                } finally {
                    // Recycled in finally so the TypedArray is returned even if a getter throws.
                    recycle()
                }
            }
        }
    }

    /**
     * Stays null until setOnOptionSelected is called, and the safe call then skips notification.
     */
    private var onOptionSelected: ((index: Int) -> Unit)? = null

    var text: String?
        get() = this.field.text?.toString()
        set(newValue) {
            this.field.text = newValue
        }

    var hint: String?
        get() = this.field.hint?.toString()
        set(newValue) {
            this.field.hint = newValue
        }

    /**
     * Copies the list into a new array; selected and the shown text keep their old values.
     */
    fun setOptions(options: List<String>) {
        this.options = options.toTypedArray()
    }

    var selected: String? = null

    fun showOptions() {
        // The callback's which is used as an index into the same options array that was passed in.
        context.showSingleChoiceAlertDialog(text, options, selected) { which ->
            selected = options[which]
            text = selected
            // indexOf returns the first match, so with options A, B, A a pick at index 2 is
            // reported as index 0.
            onOptionSelected?.invoke(options.indexOf(selected))
        }
    }

    fun setOnOptionSelected(listener: (index: Int) -> Unit) {
        onOptionSelected = listener
    }
}
