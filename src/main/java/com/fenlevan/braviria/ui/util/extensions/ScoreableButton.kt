package com.fenlevan.braviria.ui.util.extensions

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * Button that shows a driving score, coloured by band through [Scoreable].
 */
class ScoreableButton : AppCompatButton, Scoreable {
    /**
     * The three standard view constructors let layouts inflate the button, with or without a style
     * attribute.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
