/*
 * Adds a right-aligned, borderless text field to the content area of the base settings row and
 * exposes its text as a plain string. The field is created as a property initializer, so it
 * already exists when each constructor body calls init, which styles the field and attaches it
 * once.
 */
package com.braviria.components.views.rows

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import com.braviria.theme.FleetTypeFace
import com.melratec.braviria.core.components.R
import com.melratec.utils.Attributeable
import com.melratec.utils.color
import com.melratec.utils.dimen
import com.melratec.utils.toPx

class SettingsEditTextRow : SettingsRow, Attributeable {

  val editText = EditText(context)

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
      editText.apply {
        typeface = FleetTypeFace.regular(context)
        setTextColor(R.color.text_black.color)
        setHintTextColor(R.color.text_gray_light.color)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.text_normal.dimen)
        textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        background = null

        // The field is 160.toPx() wide and centered vertically. RelativeLayout.LayoutParams has no
        // gravity property, so the gravity assignment below resolves to the EditText itself and
        // pushes its text to the end.
        layoutParams = RelativeLayout.LayoutParams(160.toPx(), ViewGroup.LayoutParams.WRAP_CONTENT).apply {
          addRule(RelativeLayout.CENTER_VERTICAL)
          gravity = Gravity.END
        }
      }
      addView(editText)
    }
  }

  fun getText(): String {
    return editText.text.toString()
  }

  fun setText(newValue: String) {
    editText.setText(newValue)
  }

}
