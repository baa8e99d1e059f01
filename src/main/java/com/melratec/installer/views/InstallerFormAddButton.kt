/*
 * Builds a form row inside a transparent, 40dp-tall container: a status icon at the start, a bold
 * title, and an arrow at the end. All three constructors build the same view tree. Only the
 * two-argument one, used when inflating from XML, also reads the title from attributes. Callers
 * then change the title through setText and switch the icon between added and missing with
 * setChecked.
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

class InstallerFormAddButton : RelativeLayout {
    /**
     * Property initializers run after the superclass constructor and before any constructor body.
     * So title and checkmark already exist, with a valid context, when the bodies add them to the
     * layout.
     */
    val title: TextView = TextView(context).apply {
        setTextColor(R.color.md_black_1000.color)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setTypeface(null, Typeface.BOLD)
    }

    /**
     * setChecked swaps this view's drawable. Each constructor starts it as the missing icon.
     */
    val checkmark: ImageView = ImageView(context)


    constructor(context: Context) : super(context) {
        background = ColorDrawable(Color.TRANSPARENT)
        addView(RelativeLayout(context).apply {
            // The inner container does not take clicks, so taps are left to this outer view.
            isClickable = false
            addView(title, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
                // The 35dp start margin clears the 25dp icon pinned at the start edge, leaving a
                // 10dp gap before the text.
                marginStart = 35.toPx()
            })
            addView(checkmark.apply {
                setImageDrawable(R.drawable.install_missing.drawable)
            }, RelativeLayout.LayoutParams(25.toPx(), 25.toPx()).apply {
                addRule(RelativeLayout.ALIGN_PARENT_START)
                addRule(RelativeLayout.CENTER_VERTICAL)
            })
            addView(ImageView(context).apply {
                setImageDrawable(R.drawable.ic_arrow.drawable)
            }, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 20.toPx()).apply {
                // The arrow keeps its own width but is 20dp tall, pinned 10dp from the end edge.
                addRule(RelativeLayout.ALIGN_PARENT_END)
                addRule(RelativeLayout.CENTER_VERTICAL)
                marginEnd = 10.toPx()
            })
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40.toPx()))
    }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        background = ColorDrawable(Color.TRANSPARENT)

        addView(RelativeLayout(context).apply {
            isClickable = false
            addView(title, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
                marginStart = 35.toPx()
            })
            addView(checkmark.apply {
                setImageDrawable(R.drawable.install_missing.drawable)
            }, RelativeLayout.LayoutParams(25.toPx(), 25.toPx()).apply {
                addRule(RelativeLayout.ALIGN_PARENT_START)
                addRule(RelativeLayout.CENTER_VERTICAL)
            })
            addView(ImageView(context).apply {
                setImageDrawable(R.drawable.ic_arrow.drawable)
            }, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 20.toPx()).apply {
                addRule(RelativeLayout.ALIGN_PARENT_END)
                addRule(RelativeLayout.CENTER_VERTICAL)
                marginEnd = 10.toPx()
            })
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40.toPx()))

        // Reads the InstallerFormEditText styleable's editTextTitle attribute; if the attribute is
        // absent, the title stays empty. The TypedArray is recycled in finally even if reading
        // fails.
        context.theme.obtainStyledAttributes(attrs, R.styleable.InstallerFormEditText, 0, 0).apply {
            try {
                this@InstallerFormAddButton.title.text = getString(R.styleable.InstallerFormEditText_editTextTitle)
            } finally {
                recycle()
            }
        }
    }



    /**
     * Unlike the two-argument constructor, this one does not read the title attribute, so the
     * title has to be set with setText.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        background = ColorDrawable(Color.TRANSPARENT)
        addView(RelativeLayout(context).apply {
            isClickable = false
            addView(title, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
                marginStart = 35.toPx()
            })
            addView(checkmark.apply {
                setImageDrawable(R.drawable.install_missing.drawable)
            }, RelativeLayout.LayoutParams(25.toPx(), 25.toPx()).apply {
                addRule(RelativeLayout.ALIGN_PARENT_START)
                addRule(RelativeLayout.CENTER_VERTICAL)
            })
            addView(ImageView(context).apply {
                setImageDrawable(R.drawable.ic_arrow.drawable)
            }, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 20.toPx()).apply {
                addRule(RelativeLayout.ALIGN_PARENT_END)
                addRule(RelativeLayout.CENTER_VERTICAL)
                marginEnd = 10.toPx()
            })
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40.toPx()))

    }

    /**
     * Returns the text currently shown, whether it came from the XML attribute or from setText.
     */
    fun getText() = title.text?.toString()
    fun setText(newValue: String?) {
        title.text = newValue
    }

    /**
     * true shows install_added and false shows install_missing. The icon is the only state kept,
     * so no field records the checked value itself.
     */
    fun setChecked(option: Boolean) {
        checkmark.setImageDrawable(when (option) {
            true -> R.drawable.install_added.drawable
            false -> R.drawable.install_missing.drawable
        })
    }

}
