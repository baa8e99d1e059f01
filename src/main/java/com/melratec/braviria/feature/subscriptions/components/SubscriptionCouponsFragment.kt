/*
 * Shows a bottom sheet that loads the coupons for the unit id kept in its arguments and lists
 * them. When a listed coupon is tapped, or a typed code is wrapped as a coupon, it goes to the
 * listener and the sheet closes. Set unitId before the view is created, and register the listener
 * with setOnCouponSelectedListener.
 */
package com.melratec.braviria.feature.subscriptions.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenlevan.braviria.data.models.models.Coupon
import com.melratec.braviria.data.vehicle.VehicleRepository
import com.melratec.braviria.feature.subscriptions.R
import com.melratec.braviria.feature.subscriptions.databinding.SubscriptionCouponsBinding
import com.melratec.utils.isVisible
import com.melratec.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class SubscriptionCouponsFragment : Hilt_SubscriptionCouponsFragment() {
    private val binding by viewBinding(SubscriptionCouponsBinding::bind)
    /**
     * Held only in memory, not in the arguments, so it is null after the sheet is recreated until
     * set again; a selection then just closes the sheet.
     */
    private var onCouponSelectedListener:((Coupon) -> Unit)? = null
    @Inject lateinit var vehicleRepository: VehicleRepository
    /**
     * Kept in the arguments, so a sheet made again after a rotation or a process restart still has it.
     */
    var unitId: Long?
        get() = arguments?.getLong("unitId")
        set(value) {
            // Reuses the existing bundle or makes a new one; a null value writes nothing, so an id
            // already stored stays. Reading a bundle that lacks the key gives 0, not null.
            arguments = (arguments ?: Bundle(1)).apply { value?.let { putLong("unitId", it) } }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.subscription_coupons, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.setAdapter({ parent, _ ->
            SubscriptionCouponsViewHolder(parent)
        }, {
            onCouponSelectedListener?.invoke(it)
            dismiss()
        })

        lifecycleScope.launchWhenCreated {
            // Throws if unitId was never set, because the arguments are then null.
            val coupons = vehicleRepository.getCoupons(unitId!!)
            binding.loading.isVisible = false
            // An error or an empty list both show the empty message; the loading view is hidden in
            // either case.
            if(coupons.error != null || (coupons.data?.isEmpty() == true)) binding.noCoupons.isVisible = true
            else binding.recyclerView.addItems(coupons.data!!)
        }

        // A manually entered code is passed on as a coupon using the code as its name too
        binding.addCoupon.setOnClickListener {
            onCouponSelectedListener?.invoke(Coupon().apply {
                couponCode = binding.textField.text.toString()
                couponName = binding.textField.text.toString()
            })
            dismiss()
        }
    }

    fun setOnCouponSelectedListener(listener: (Coupon) -> Unit) {
        this.onCouponSelectedListener = listener
    }
}
