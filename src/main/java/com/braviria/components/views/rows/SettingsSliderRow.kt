/*
 * A settings row whose title container gains a horizontal strip of a minimum label, a SeekBar and
 * a maximum label, placed just before the subtitle. The three views are created in the init block,
 * which runs before each secondary constructor body. So init can lay them out and attach them
 * after the base row has set up its title, subtitle and attributes. The label texts come from XML
 * attributes, and the exposed slider is left for callers to configure.
 */
package com.braviria.components.views.rows

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.melratec.braviria.core.components.R
import com.melratec.utils.Attributeable
import com.melratec.utils.LinearLayout
import com.melratec.utils.setStyle
import com.melratec.utils.toPx

class SettingsSliderRow : SettingsRow, Attributeable {

  val slider: SeekBar
  private val maxLabel: TextView
  private val minLabel: TextView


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

  init {
    slider = SeekBar(context)
    maxLabel = TextView(context).apply {
      setStyle(R.style.AppTheme_TextBoldSmall)
      textAlignment = View.TEXT_ALIGNMENT_CENTER
      typeface = Typeface.defaultFromStyle(Typeface.BOLD)
      gravity = Gravity.CENTER
    }
    minLabel = TextView(context).apply {
      setStyle(R.style.AppTheme_TextBoldSmall)
      textAlignment = View.TEXT_ALIGNMENT_CENTER
      typeface = Typeface.defaultFromStyle(Typeface.BOLD)
      gravity = Gravity.CENTER
    }
  }

  private fun init(context: Context, attrs: AttributeSet?) {
    // The slider row goes between the title and the subtitle
    binding.titleContainer.apply {
      // addView appends at the end, so the subtitle is removed first and added back after the
      // strip. It keeps the visibility that the base row gave it.
      removeView(binding.subtitle)
      LinearLayout(context,
          listOf(minLabel, slider, maxLabel).apply {
            forEach {
              if (it == slider) {
                // The slider has weight 1, so it fills whatever width the two wrap-content labels
                // leave.
                it.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1f).apply {
                  gravity = RelativeLayout.CENTER_VERTICAL
                }
              } else {
                it.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT).apply {
                  gravity = RelativeLayout.CENTER_VERTICAL
                }
              }
            }
          }).let {
        // The strip spans the container's width, with 4.toPx() of margin above and below.
        it.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
          topMargin = 4.toPx()
          bottomMargin = 4.toPx()
        }
        addView(it)
      }
      addView(binding.subtitle)
      invalidate()
    }

    // Without attributes, both labels stay empty.
    attrs?.let {
      maxLabel.text = getString(context, it, R.styleable.SettingsSliderRow, R.styleable.SettingsSliderRow_max_text)
      minLabel.text = getString(context, it, R.styleable.SettingsSliderRow, R.styleable.SettingsSliderRow_min_text)

    }
  }

  /**
   * The base row only fades itself, so the SeekBar must be disabled explicitly to stop it
   * responding to drags.
   */
  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)

    slider.isEnabled = enabled
  }
}
