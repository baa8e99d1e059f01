/*
 * A full-width banner with a title and one button, which stays hidden until show is called. All
 * three constructors inflate the same banner layout into this view and start hidden. show and hide
 * toggle visibility and ask the parent to lay out again so that the surrounding views move.
 */
package com.braviria.components.views.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.melratec.braviria.core.components.databinding.AllNotificationBannerBinding
import com.melratec.utils.setFillHorizontal
import com.melratec.utils.isVisible

class NotificationBanner : RelativeLayout {

    private val binding: AllNotificationBannerBinding
    var container: View? = null

    constructor(context: Context) : super(context) {
        binding = AllNotificationBannerBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        binding.root.setFillHorizontal()
        isVisible = false
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = AllNotificationBannerBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        binding.root.setFillHorizontal()
        isVisible = false
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = AllNotificationBannerBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        binding.root.setFillHorizontal()
        isVisible = false
    }

    fun show(title: String?, buttonTitle: String?, onClickListener: (() -> Unit)?) {
        binding.title.text = title
        binding.button.text = buttonTitle
        // Each show call replaces the previous click handler; a null onClickListener leaves the
        // button doing nothing.
        binding.button.setOnClickListener {
            onClickListener?.invoke()
        }
        isVisible = true
        // Requesting layout on the parent lets sibling views shift to make room for the banner or
        // to close up its space.
        parent?.requestLayout()
    }

    fun hide() {
        isVisible = false
        parent?.requestLayout()
    }
}
