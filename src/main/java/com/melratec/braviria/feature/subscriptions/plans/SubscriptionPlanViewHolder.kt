/*
 * Binds one plan row: sets cost and title, tints the arrow, and shows the tag line and button only
 * when their text is non-null.
 */
package com.melratec.braviria.feature.subscriptions.plans

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlevan.recyklerview.GenericViewHolder
import com.melratec.braviria.feature.subscriptions.R
import com.melratec.braviria.feature.subscriptions.databinding.SubscriptionPlanListItemBinding
import com.melratec.utils.color
import com.melratec.utils.isVisible
import com.melratec.utils.tint

class SubscriptionPlanViewHolder(
    override val view: ViewGroup,
    override val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> SubscriptionPlanListItemBinding = SubscriptionPlanListItemBinding::inflate
): GenericViewHolder<PaymentsPlanViewHolderData, SubscriptionPlanListItemBinding>(view, bindingInflater) {

    override fun loadView(item: PaymentsPlanViewHolderData) {
        with(binding) {
            cost.text = item.cost
            title.text = item.title

            arrow.apply {
                // The tint is set again on each bind, so every recycled row gets the same colour.
                tint(R.color.fleet_red.color)
            }

            tagLine.apply {
                // Visibility follows nullity only, so an empty tag line still shows as a visible
                // empty view.
                isVisible = item.tagLine != null
            }.text = item.tagLine

            button.apply {
                // Same rule as the tag line: the button is hidden when no title is given.
                isVisible = item.buttonTitle != null
            }.text = item.buttonTitle
        }
    }

}
