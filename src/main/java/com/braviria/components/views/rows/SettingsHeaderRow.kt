/*
 * A stand-alone header row, built on RelativeLayout rather than the base settings row, that shows
 * a title and an icon from its own inflated binding. The binding is inflated without a parent and
 * attached in init. When XML attributes are present, they fill the title and icon through the same
 * setters that callers use.
 */
package com.braviria.components.views.rows

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.melratec.braviria.core.components.R
import com.melratec.braviria.core.components.databinding.SettingsHeaderRowBinding
import com.melratec.utils.Attributeable
import com.melratec.utils.drawable

open class SettingsHeaderRow : RelativeLayout, Attributeable {

  val binding = SettingsHeaderRowBinding.inflate(LayoutInflater.from(context))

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
    addView(binding.root)
    attrs?.let {
      setTitle(getString(context, it, R.styleable.SettingsRow, R.styleable.SettingsRow_title))
      // The icon attribute is read as an int and turned into a drawable by the drawable extension.
      // The title reuses the title attribute of the SettingsRow styleable.
      setIcon((getInt(context, it, R.styleable.SettingsHeaderRow, R.styleable.SettingsHeaderRow_header_icon)).drawable)
    }
  }

  fun getTitle(): String {
    return binding.title.text.toString()
  }

  fun setTitle(value: String?) {
    binding.title.text = value
  }

  fun getIcon(): Drawable? {
    return binding.icon.drawable
  }

  fun setIcon(value: Drawable?) {
    binding.icon.setImageDrawable(value)
  }

}
