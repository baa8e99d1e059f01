/*
 * Shows a success overlay with a close button over the whole activity.
 */
package com.melratec.braviria.feature.subscriptions.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.melratec.braviria.feature.subscriptions.R
import com.melratec.braviria.feature.subscriptions.databinding.SubscriptionsSuccessBinding
import com.melratec.utils.Fadeable
import com.melratec.utils.activity
import com.melratec.utils.text

class SubscriptionSuccessView(context: Context, trialText: Boolean, onDismiss: () -> Unit) : RelativeLayout(context), Fadeable {

    /**
     * The context must lead to an activity or construction throws; building the view is enough to
     * show it, since it adds itself to that activity's content.
     */
    init {
        // Overlays itself on top of the activity's content
        val content = context.activity!!.findViewById<ViewGroup>(android.R.id.content)
        content.addView(this)
        // Brings the overlay to the front so that it draws above views added earlier.
        content.bringChildToFront(this)

        val binding = SubscriptionsSuccessBinding.inflate(LayoutInflater.from(context),this,true).apply {


            // Without trialText the layout's own text is kept.
            if (trialText) text.text = R.string.subscriptions_success_disclaimer_trial.text

            close.setOnClickListener {
                this@SubscriptionSuccessView.fadeOut()
                onDismiss()
            }
        }

        this.fadeIn()
    }
}
