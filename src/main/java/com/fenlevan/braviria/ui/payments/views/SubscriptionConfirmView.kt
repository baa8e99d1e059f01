/*
 * Overlays a purchase confirmation for a plan on the current activity, showing the plan's name and
 * cost. The view attaches itself to the activity's content root as it is built, so constructing it
 * is enough to show it. A coupon can be picked from a SubscriptionCouponsFragment bottom sheet or
 * cleared, and setCoupon keeps selectedCoupon, the coupon container and the add button in step.
 * Purchase fades the view out, then runs the caller's callback; close only fades it out.
 */
package com.fenlevan.braviria.ui.payments.views

import android.content.Context
import android.graphics.Paint
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.ViewGroup
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.Coupon
import com.fenlevan.braviria.data.models.PaymentsBasePlan
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.ui.domain.modelextensions.getFormattedCost
import com.melratec.utils.Fadeable
import com.melratec.utils.getActivity
import com.melratec.utils.getSupportFragmentManager
import com.melratec.utils.isVisible

class SubscriptionConfirmView(context: Context, plan: PaymentsBasePlan, val vehicle: Vehicle, onPurchaseClickListener: () -> (Unit)) : RelativeLayout(context), Fadeable {

    init {
        // Throws if the context does not lead to an activity.
        val activity = context.getActivity()!!
        activity.findViewById<ViewGroup>(android.R.id.content).addView(this)
        activity.findViewById<ViewGroup>(android.R.id.content).bringChildToFront(this)
        // Child views exist only after this inflate, so every findViewById below depends on it.
        inflate(context, R.layout.subscriptions_confirm, this)
        fadeIn()
        // Populate
        findViewById<TextView>(R.id.title).text = plan.nickname
        findViewById<TextView>(R.id.cost).text = plan.getFormattedCost()
        findViewById<Button>(R.id.addCoupon).paintFlags = findViewById<Button>(R.id.addCoupon).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Listeners
        findViewById<Button>(R.id.purchase).setOnClickListener {
            fadeOut()
            onPurchaseClickListener()
        }
        findViewById<ImageView>(R.id.close).setOnClickListener {
            fadeOut()
        }
        findViewById<Button>(R.id.addCoupon).setOnClickListener {
            val bottomSheetDialog = SubscriptionCouponsFragment()
            bottomSheetDialog.vehicle = vehicle
            bottomSheetDialog.setOnCouponSelectedListener { setCoupon(it) }
            bottomSheetDialog.show(activity.getSupportFragmentManager()!!, "")
        }
        findViewById<ImageView>(R.id.clear).setOnClickListener {
            setCoupon(null)
        }
        // Initial
        setCoupon(null)
    }

    /**
     * This initializer runs after the init block, so it resets selectedCoupon to null whatever
     * init set.
     */
    var selectedCoupon: Coupon? = null
    internal fun setCoupon(coupon: Coupon?) {
        selectedCoupon = coupon
        findViewById<TextView>(R.id.couponText).text = coupon?.couponName ?: "--"
        findViewById<RelativeLayout>(R.id.couponContainer).isVisible = coupon != null
        findViewById<Button>(R.id.addCoupon).isVisible = coupon == null
    }

}
