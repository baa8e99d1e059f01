/*
 * A button that handles its own touches. It greys its text while pressed and restores the colour
 * on release or cancel. On release it calls performClick and then the listener kept in
 * mOnClickListener, because setOnClickListener stores the listener there instead of passing it to
 * the superclass. Disabling the button dims it to half opacity.
 */
package com.melratec.utils.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.melratec.utils.R
import com.melratec.utils.color

@SuppressLint("AppCompatCustomView")
open class FleetButton : AppCompatButton {
    private var initialColor = 0
    private var mOnClickListener: View.OnClickListener? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val button = this
        // The colour restored on release is the one read here at construction, so a text colour
        // set later is replaced after the next press.
        initialColor = button.currentTextColor
        button.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> button.setTextColor(R.color.md_grey_500.color)
                MotionEvent.ACTION_UP -> {
                    button.setTextColor(initialColor)
                    button.performClick()
                    mOnClickListener?.onClick(v)
                }
                MotionEvent.ACTION_CANCEL -> {
                    button.setTextColor(initialColor)
                }
            }
            // Returning true consumes every event, so the default press handling never sees them,
            // and ACTION_UP counts as a click even if the finger was lifted outside the button.
            true
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1.0f else 0.5f
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        mOnClickListener = l
    }
}
