/*
 * ImageView that gains Rotatable's behaviour; the three constructors forward to AppCompatImageView
 * so it can be built in code or inflated from XML.
 */
package com.melratec.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView that can spin itself through [Rotatable].
 */
class RotatableImageView : AppCompatImageView, Rotatable {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
