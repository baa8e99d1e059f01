/*
 * Binds one row of the coupons sheet list by writing the coupon's name into the row's title text
 * view.
 */
package com.fenlevan.braviria.ui.payments.views

import android.view.View
import android.widget.TextView
import com.fenlevan.recyklerview.GenericViewHolder
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.Coupon

class SubscriptionCouponsViewHolder(view: View) : GenericViewHolder<Coupon>(view) {

    override fun loadView(item: Coupon) {
        view.findViewById<TextView>(R.id.title).text = item.couponName
    }
}
