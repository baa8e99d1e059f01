/*
 * A FleetButton variant that each constructor strips of its background, leaves in mixed case and
 * draws with underlined text.
 */
package com.melratec.utils.views

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet

class UnderlinedButton : FleetButton {
    constructor(context: Context) : super(context){
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        background = null;
        this.isAllCaps = false;
        // OR keeps any paint flags already set and adds only the underline.
        this.paintFlags = this.paintFlags or Paint.UNDERLINE_TEXT_FLAG;
    }
}
