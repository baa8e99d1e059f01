package com.fenlevan.braviria.ui.util.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Floating action button whose selected state (isSelected) marks an active option, such as applied filters.
 */
class SelectableFloatingButton : FloatingActionButton {
    /**
     * The three standard view constructors let layouts inflate it, with or without a default style
     * attribute.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
