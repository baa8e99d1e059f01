/*
 * Binds one PaymentsBasePlan into a list row. Its formatted cost and nickname go into two text
 * views, and the arrow icon is tinted fleet_red.
 */
package com.fenlevan.braviria.ui.payments

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenlevan.recyklerview.GenericViewHolder
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.PaymentsBasePlan
import com.fenlevan.braviria.ui.domain.modelextensions.getFormattedCost
import com.melratec.utils.color
import com.melratec.utils.tint

class SubscriptionPlanViewHolder(private val view: View) : GenericViewHolder<PaymentsBasePlan>(view) {

    override fun loadView(item: PaymentsBasePlan) {
        // Each bind looks up the child views again with findViewById, so rows work without stored
        // references.
        view.findViewById<TextView>(R.id.cost).text = item.getFormattedCost()
        view.findViewById<TextView>(R.id.title).text = item.nickname
        view.findViewById<ImageView>(R.id.arrow).tint(R.color.fleet_red.color)
    }

    /**
     * Returns the view given to the constructor, which is the same one loadView fills.
     */
    override fun getView() = view
}
