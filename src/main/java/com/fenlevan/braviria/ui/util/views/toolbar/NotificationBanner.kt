/*
 * A full-width banner that inflates its own layout into itself and starts hidden. It is shown with
 * a title, a button label and a click action, and can be hidden again on demand. All three
 * constructors do the same setup, and each casts its context to Activity.
 */
package com.fenlevan.braviria.ui.util.views.toolbar

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenlevan.braviria.R
import com.melratec.utils.setFillHorizontal
import com.melratec.utils.isVisible

class NotificationBanner : RelativeLayout {

    var container: View? = null

    constructor(context: Context) : super(context)  {
        container = (context as Activity).layoutInflater.inflate(R.layout.all_notification_banner, this)
        container!!.setFillHorizontal()

        isVisible = false
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        container = (context as Activity).layoutInflater.inflate(R.layout.all_notification_banner, this)
        container!!.setFillHorizontal()

        isVisible = false
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        container = (context as Activity).layoutInflater.inflate(R.layout.all_notification_banner, this)
        container!!.setFillHorizontal()

        isVisible = false
    }

    /**
     * Rebinds the texts and the click handler on every call, replacing the earlier action, and a
     * null listener makes the button do nothing. The parent is asked to relayout so the space the
     * banner takes is recomputed.
     */
    fun show(title: String?, buttonTitle: String?, onClickListener: (() -> Unit)?) {
        container!!.findViewById<TextView>(R.id.title).text = title
        container!!.findViewById<TextView>(R.id.button).text = buttonTitle
        container!!.findViewById<TextView>(R.id.button).setOnClickListener { onClickListener?.invoke() }

        isVisible = true
        parent?.requestLayout()
    }

    fun hide() {
        isVisible = false
        parent?.requestLayout()
    }
}
