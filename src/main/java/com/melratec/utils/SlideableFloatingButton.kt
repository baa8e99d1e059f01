/*
 * A FloatingActionButton that gains the Slideable slide animations and keeps the isAnimating flag
 * those animations set and clear.
 */
package com.melratec.utils

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton

class SlideableFloatingButton : FloatingActionButton, Slideable {
    /**
     * Starts false; the Slideable methods set it true when a slide starts and back to false when
     * it ends.
     */
    override var isAnimating: Boolean = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
