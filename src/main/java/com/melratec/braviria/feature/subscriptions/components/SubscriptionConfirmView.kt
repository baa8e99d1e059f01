/*
 * Shows a confirmation overlay for buying a payment plan. Building it attaches it over the
 * activity's content, fills in the plan title and cost, and fades it in. The chosen coupon lives
 * in selectedCoupon and changes only through setCoupon, which the preloaded plan coupon, the
 * coupon picker and the clear button all use. Purchase fades out and hands selectedCoupon to
 * onPurchaseClickListener.
 */
package com.melratec.braviria.feature.subscriptions.components

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.fenlevan.braviria.data.models.models.Coupon
import com.fenlevan.braviria.data.models.models.PaymentsPlan
import com.melratec.braviria.data.vehicle.VehicleRepository
import com.melratec.braviria.feature.subscriptions.databinding.SubscriptionsConfirmBinding
import com.melratec.braviria.feature.subscriptions.extensions.formattedCost
import com.melratec.utils.Fadeable
import com.melratec.utils.activity
import com.melratec.utils.lifecycleScope
import com.melratec.utils.supportFragmentManager
import com.melratec.utils.isVisible
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(RelativeLayout::class)
class SubscriptionConfirmView(
    context: Context,
    val plan: PaymentsPlan,
    val unitId: Long,
    onPurchaseClickListener: (selectedCoupon: Coupon?) -> Unit
): Hilt_SubscriptionConfirmView(context), Fadeable {
    var binding: SubscriptionsConfirmBinding
    @Inject lateinit var vehicleRepository: VehicleRepository
    var selectedCoupon: Coupon? = null
    init {
        // context must resolve to an activity. The view adds itself to its content frame and is
        // brought to the front so it covers the screen.
        val activity = context.activity!!
        val contentFrame = activity.findViewById<ViewGroup>(android.R.id.content)
        contentFrame.addView(this)
        contentFrame.bringChildToFront(this)
        binding = SubscriptionsConfirmBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        fadeIn()
        binding.title.text = plan.nickname
        binding.cost.text = plan.formattedCost()
        binding.addCoupon.paintFlags = binding.addCoupon.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        if(plan.coupon != null) {
            // This runs only when context yields a lifecycle scope. The unit's coupons are fetched
            // and the one whose couponCode matches the plan coupon's code is applied. With no
            // match or no data, setCoupon gets null.
            context.lifecycleScope?.launch {
                binding.loading.isVisible = true
                val coupon = vehicleRepository.getCoupons(unitId).data?.firstOrNull { coupon ->
                    coupon.couponCode == plan.coupon!!.code
                }
                binding.loading.isVisible = false
                setCoupon(coupon)
            }
        }
        binding.purchase.setOnClickListener {
            fadeOut()
            onPurchaseClickListener(selectedCoupon)
        }
        binding.close.setOnClickListener {
            fadeOut()
        }
        binding.addCoupon.setOnClickListener {
            val fragment = SubscriptionCouponsFragment()
            fragment.unitId = unitId
            fragment.setOnCouponSelectedListener { coupon: Coupon ->
                setCoupon(coupon)
            }
            val activity = context.activity!!
            val fragmentManager = activity.supportFragmentManager!!
            fragment.show(fragmentManager, "")
        }
        binding.clear.setOnClickListener {
            setCoupon(null)
        }
        // Sets the empty state ("--", container hidden, add link shown) at once; a coupon loaded
        // above replaces it later.
        setCoupon(null)
    }

    private fun setCoupon(coupon: Coupon?) {
        selectedCoupon = coupon
        binding.couponText.text = coupon?.couponName ?: "--"
        binding.couponContainer.isVisible = coupon != null
        binding.addCoupon.isVisible = coupon == null
    }
}
