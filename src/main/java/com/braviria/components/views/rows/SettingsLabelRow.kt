/*
 * A base settings row with one vertically centered text label added to its content area, read and
 * written as a string value. The label is assigned in the init block, which runs after the
 * superclass constructor but before each secondary constructor body, so init can style and attach
 * it.
 */
package com.braviria.components.views.rows

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.braviria.theme.FleetTypeFace
import com.melratec.braviria.core.components.R
import com.melratec.utils.Attributeable
import com.melratec.utils.color
import com.melratec.utils.dimen

class SettingsLabelRow : SettingsRow, Attributeable {

  val label: TextView

  init {
    label = TextView(context)
  }

  constructor(context: Context) : super(context) {
    init(context, null)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    init(context, attrs)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs,
      defStyleAttr) {
    init(context, attrs)
  }

  private fun init(context: Context, attrs: AttributeSet?) {
    binding.contentView.apply {
      label.apply {
        typeface = FleetTypeFace.regular(context)
        setTextColor(R.color.text_black.color(context))
        setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.text_normal.dimen(context))
        layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
          addRule(RelativeLayout.CENTER_VERTICAL)
          // RelativeLayout.LayoutParams has no gravity property, so this sets the label's own text
          // gravity.
          gravity = Gravity.CENTER_VERTICAL
        }
      }
      addView(label)
    }
  }

  fun getValue(): String {
    return label.text.toString()
  }

  /**
   * Passing null leaves the label empty, so getValue then returns an empty string.
   */
  fun setValue(value: String?) {
    label.text = value
  }
}
