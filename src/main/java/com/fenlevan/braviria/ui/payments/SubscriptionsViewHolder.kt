/*
 * Binds one Vehicle to a subscriptions list row: the registration, plus an expiry line, a duration
 * and a type drawn from the vehicle unit's subscription when it exists. Both the arrow and the
 * expiry icon are tinted red on every bind.
 */
package com.fenlevan.braviria.ui.payments

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenlevan.recyklerview.GenericViewHolder
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.ui.domain.modelextensions.getDuration
import com.fenlevan.braviria.ui.domain.modelextensions.getEndTimestamp
import com.fenlevan.braviria.ui.domain.modelextensions.getStartTimestamp
import com.fenlevan.braviria.ui.domain.modelextensions.getType
import com.melratec.utils.color
import com.melratec.utils.expired
import com.melratec.utils.text
import com.melratec.utils.isVisible
import com.melratec.utils.tint
import com.melratec.utils.timestampToISO

class SubscriptionsViewHolder(private val view: View) : GenericViewHolder<Vehicle>(view) {

    override fun getView(): View {
        return view
    }

    override fun loadView(item: Vehicle) {
        view.findViewById<ImageView>(R.id.arrow).tint(R.color.fleet_red.color)
        view.findViewById<ImageView>(R.id.expiryIcon).tint(R.color.fleet_red.color)
        // Inside with(view), the bare findViewById calls also resolve on this row.
        with(view) {
            view.findViewById<TextView>(R.id.registration).text = item.registration
            // Subscription
            val enveloped = item.vehicleUnit?.subscription
            // A date is shown only when the subscription has a start, a length and an end, and the
            // end has not expired. Otherwise the warning icon appears and the label stands alone;
            // for example, a subscription whose end lies in the past shows the icon and no date.
            if (enveloped != null &&
                enveloped.getStartTimestamp() != null &&
                enveloped.length != null &&
                enveloped.getEndTimestamp() != null &&
                !enveloped.getEndTimestamp()!!.expired) {
                findViewById<ImageView>(R.id.expiryIcon).isVisible = false
                view.findViewById<TextView>(R.id.expiry).text = R.string.subscriptions_expiry.text + " " + enveloped.getEndTimestamp()!!.timestampToISO()
            } else {
                findViewById<ImageView>(R.id.expiryIcon).isVisible = true
                view.findViewById<TextView>(R.id.expiry).text = R.string.subscriptions_expiry.text
            }
            // With no subscription, duration and type both fall back to "--".
            view.findViewById<TextView>(R.id.duration).text =
                enveloped?.getDuration() ?: "--"
            view.findViewById<TextView>(R.id.started).text =
                "Type: " + (enveloped?.getType() ?: "--")
        }
    }

}
