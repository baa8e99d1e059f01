/*
 * Shows one coupon as a list row, with its name in the title, through a binding built by the
 * default inflater handed to GenericViewHolder.
 */
package com.melratec.braviria.feature.subscriptions.components

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlevan.recyklerview.GenericViewHolder
import com.fenlevan.braviria.data.models.models.Coupon
import com.melratec.braviria.feature.subscriptions.databinding.SubscriptionCouponsListItemBinding

class SubscriptionCouponsViewHolder(
    override val view: ViewGroup,
    override val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> SubscriptionCouponsListItemBinding = SubscriptionCouponsListItemBinding::inflate
) : GenericViewHolder<Coupon, SubscriptionCouponsListItemBinding>(view, bindingInflater) {
    /**
     * Only the name is shown; for a typed code it equals the code.
     */
    override fun loadView(item: Coupon) {
        binding.title.text = item.couponName
    }
}
