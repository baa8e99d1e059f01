/*
 * Makes an image view act as a button. A touch listener tints the drawable grey with SRC_IN on
 * press and clears the tint on release or cancel. On release it calls performClick and then the
 * listener stored by setOnClickListener.
 */
package com.melratec.utils.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.melratec.utils.R
import com.melratec.utils.color

class ImageViewButton : AppCompatImageView {

    /**
     * Held here instead of by View, so this listener is reached only through the touch listener
     * below.
     */
    private var mOnClickListener: OnClickListener? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Tint the image while pressed and deliver the click on release
        setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> drawable.setColorFilter(R.color.md_grey_500.color, PorterDuff.Mode.SRC_IN)
                MotionEvent.ACTION_UP -> {
                    drawable.colorFilter = null
                    performClick()
                    mOnClickListener?.onClick(v)
                }
                MotionEvent.ACTION_CANCEL -> drawable.colorFilter = null
            }
            // Returning true consumes every event this listener receives, so the view's own
            // onTouchEvent does not run for them.
            true
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        mOnClickListener = l
    }

}
