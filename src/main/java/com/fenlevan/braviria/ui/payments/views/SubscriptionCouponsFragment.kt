/*
 * Shows a rounded bottom sheet that lists the coupons VehicleRepository returns for the set
 * vehicle and passes the chosen one to a listener. The vehicle lives in the fragment arguments and
 * must be set before the view is created. onViewCreated sets up the list, starts the coupon load
 * and wires the manual add button. Tapping a list row or the add button calls the listener, if one
 * is set, and then dismisses the sheet.
 */
package com.fenlevan.braviria.ui.payments.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.fenlevan.recyklerview.NoSelectionGenericRecyclerView
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.Coupon
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.ui.domain.VehicleRepository
import com.fenlevan.braviria.ui.util.views.RoundedBottomSheetDialogFragment
import com.fenlevan.braviria.ui.util.views.ValidatedEditText
import com.melratec.utils.*
import org.json.JSONObject

class SubscriptionCouponsFragment : RoundedBottomSheetDialogFragment() {

    /**
     * Must be set before the view is created, since onViewCreated reads it with !!. Kept in the
     * arguments as its JSON, as the payments screens pass a vehicle, so a sheet made again after a
     * rotation or a process restart still has it.
     */
    var vehicle: Vehicle?
        get() = arguments?.getString(Vehicle::class.java.name)?.let { Vehicle(JSONObject(it)) }
        set(value) {
            // Reuses the existing arguments bundle when there is one, so its other entries are
            // kept. A null vehicle stores a null string, and the getter then reads back null.
            arguments = (arguments ?: Bundle(1)).apply { putString(Vehicle::class.java.name, value?.toJSONString()) }
        }
    /**
     * Receives the picked or typed coupon. If it is left null, either action only dismisses the
     * sheet.
     */
    private var onCouponSelectedListener: ((Coupon) -> Unit)? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.subscription_coupons, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<NoSelectionGenericRecyclerView>(R.id.recyclerView)
                .setAdapter(R.layout.subscription_coupons_list_item,
                        { SubscriptionCouponsViewHolder(it) },
                        { coupon ->
                            onCouponSelectedListener?.invoke(coupon)
                            dismiss()
                        })
        // Either callback may run after the sheet has closed. Each one returns early when the
        // fragment has no view, because requireView would throw then. On success the spinner is
        // hidden, and the empty message is shown only for an empty list.
        VehicleRepository.getCoupons(vehicle!!, { coupons: List<Coupon> ->
            if (this@SubscriptionCouponsFragment.view == null) return@getCoupons
            requireView().findViewById<ProgressBar>(R.id.loading)
                    .setVisible(false)
            if (coupons.isEmpty()) {
                requireView().findViewById<TextView>(R.id.noCoupons)
                        .setVisible(true)
            }
            requireView().findViewById<NoSelectionGenericRecyclerView>(R.id.recyclerView)
                    .addItems(coupons)
        }, {
            // A failed load looks the same as an empty list: the spinner is hidden and the
            // no-coupons message is shown.
            if (this@SubscriptionCouponsFragment.view == null) return@getCoupons
            requireView().findViewById<ProgressBar>(R.id.loading)
                    .setVisible(false)
            requireView().findViewById<TextView>(R.id.noCoupons)
                    .setVisible(true)
        })

        requireView().findViewById<Button>(R.id.addCoupon)
                .setOnClickListener {
                    onCouponSelectedListener?.also { listener ->
                        listener(Coupon(JSONObject()).apply {
                            couponCode = requireView().findViewById<ValidatedEditText>(R.id.textField).text.toString()
                            couponName = requireView().findViewById<ValidatedEditText>(R.id.textField).text.toString()
                        })
                    }
                    dismiss()
                }
    }

    fun setOnCouponSelectedListener(listener: (Coupon) -> Unit) {
        onCouponSelectedListener = listener
    }
}
