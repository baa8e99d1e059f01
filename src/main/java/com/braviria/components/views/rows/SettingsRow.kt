/*
 * A settings row that inflates a layout with title, subtitle, arrow and background views and
 * configures them from XML attributes when inflated from a layout. Subclasses add their views to
 * binding.contentView or binding.titleContainer from their own init. That init runs after this
 * class has attached the root and applied the attributes. The title, subtitle and arrow can be
 * changed later through the public setters.
 */
package com.braviria.components.views.rows

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.melratec.braviria.core.components.R
import com.melratec.braviria.core.components.databinding.SettingsRowBinding
import com.melratec.utils.Attributeable
import com.melratec.utils.isVisible
import com.melratec.utils.tint

open class SettingsRow : RelativeLayout, Attributeable {

  val binding: SettingsRowBinding = SettingsRowBinding.inflate(LayoutInflater.from(context))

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

  private var isArrowVisible: Boolean = false

  private fun init(context: Context, attrs: AttributeSet?) {
    addView(binding.root)
    // With attributes, the subtitle is shown only for a non-empty string, and the arrow is tinted
    // and shown only when its attribute is true. Without attributes, the subtitle is hidden.
    attrs?.also {
      binding.title.text = getString(context, it, R.styleable.SettingsRow, R.styleable.SettingsRow_title)

      getString(context, it, R.styleable.SettingsRow, R.styleable.SettingsRow_subtitle).apply {
        binding.subtitle.isVisible = (this?.isNotEmpty() == true)
        binding.subtitle.text = this
      }

      if (getBoolean(context, it, R.styleable.SettingsRow, R.styleable.SettingsRow_arrow) == true) {
        binding.arrow.tint(ContextCompat.getColor(context, R.color.fleet_red))
        binding.arrow.isVisible = true
      }

      getColor(context, it, R.styleable.SettingsRow, R.styleable.SettingsRow_backgroundColor)?.let {
        binding.backgroundView.setBackgroundColor(it)
      }

    } ?: run {
      binding.subtitle.isVisible = false
    }
  }

  fun getTitle(): String {
    return binding.title.text.toString()
  }

  fun setTitle(value: String?) {
    binding.title.text = value
  }

  fun isArrowVisible(): Boolean {
    return binding.arrow.isVisible
  }

  fun setArrowVisible(isVisible: Boolean) {
    isArrowVisible = isVisible
    binding.arrow.isVisible = isVisible
  }

  /**
   * Unlike init, this shows the subtitle even for an empty string.
   */
  fun setSubtitle(text: String) {
    binding.subtitle.isVisible = true
    binding.subtitle.text = text
  }

  fun setTextColor(color: Int) {
    binding.title.setTextColor(color)
  }

    /**
     * ViewGroup.setEnabled does not reach child views, so here the row only fades to half opacity.
     * SettingsSliderRow also disables its slider.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1.0f else 0.5f
    }

}
