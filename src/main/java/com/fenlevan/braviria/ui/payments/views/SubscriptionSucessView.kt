/*
 * A success overlay that adds itself to the activity's content root, brings itself to the front,
 * inflates its layout, fades in, and fades out when the close image is tapped.
 */
package com.fenlevan.braviria.ui.payments.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.fenlevan.braviria.R
import com.melratec.utils.*

@SuppressLint("ViewConstructor")
class SubscriptionSucessView(context: Context) : RelativeLayout(context), Fadeable {

    init {
        // Throws if the context does not lead to an activity, because of the !! here.
        context.getActivity()!!.findViewById<ViewGroup>(android.R.id.content)
                .also { layout ->
                    layout.addView(this)
                    layout.bringChildToFront(this)
                }

        inflate(context, R.layout.subscriptions_success, this)

        findViewById<ImageView>(R.id.close).setOnClickListener { fadeOut() }

        fadeIn()
    }
}
