/*
 * Lets View-based layouts show the Compose Banner by hosting it in a RelativeLayout. Each
 * constructor inflates the ComposeViewBinding layout attached to this view and then calls init
 * with the attributes, if any. Calling show replaces whatever the embedded ComposeView was showing
 * with a new Banner inside AppTheme.
 */
package com.braviria.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.melratec.braviria.core.components.databinding.ComposeViewBinding
import com.melratec.utils.Attributeable
import com.braviria.theme.AppTheme

class BannerView : RelativeLayout, Attributeable {

    /**
     * Set in all three constructors before init runs, so show can always use it.
     */
    private lateinit var binding: ComposeViewBinding

    constructor(context: Context) : super(context) {
        binding = ComposeViewBinding.inflate(LayoutInflater.from(getContext()), this, true)
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ComposeViewBinding.inflate(LayoutInflater.from(getContext()), this, true)
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ComposeViewBinding.inflate(LayoutInflater.from(getContext()), this, true)
        init(context, attrs)
    }

    /**
     * Each call builds a new banner; body may be null, and both callbacks do nothing unless given.
     */
    fun show(
        title: String,
        body: String? = null,
        action1: String,
        action2: String,
        action1Pressed: () -> Unit = {},
        action2Pressed: () -> Unit = {}
    ) {
        // Dropping the old composition first keeps remembered state from an earlier banner, such
        // as its visibility, out of the new one.
        binding.composeView.disposeComposition()
        binding.composeView.setContent {
            AppTheme {
                // Starts as true on every show call and is passed to Banner as the state object
                // itself, not as a plain value.
                val visible = remember { mutableStateOf(true) }
                Banner(
                    title = title,
                    body = body,
                    action1 = action1,
                    action2 = action2,
                    action1Pressed = action1Pressed,
                    action2Pressed = action2Pressed,
                    isVisible = visible
                )
            }
        }
    }

    private fun init(context: Context, attrs: AttributeSet?) {

    }
}
