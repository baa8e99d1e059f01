/*
 * Shows the subscription of one vehicle passed in the launching intent. It lets the user cancel an
 * active auto-renewing subscription, or buy a plan otherwise. onCreate rebuilds the vehicle and
 * fills the labels and switches, then showButtons picks which of the two buttons to show.
 * Cancelling goes through a confirmation dialog, then a PaymentsRepository call behind a loading
 * view, then a success dialog. Buying opens SubscriptionPlansActivity with the same vehicle.
 */
package com.fenlevan.braviria.ui.payments

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.interfaces.getIntentParam
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.data.util.jsonOf
import com.fenlevan.braviria.ui.BaseActivity
import com.fenlevan.braviria.ui.domain.PaymentsRepository
import com.fenlevan.braviria.ui.domain.modelextensions.getAutorenew
import com.fenlevan.braviria.ui.domain.modelextensions.getDuration
import com.fenlevan.braviria.ui.domain.modelextensions.getEndTimestamp
import com.fenlevan.braviria.ui.domain.modelextensions.getPaymentType
import com.fenlevan.braviria.ui.domain.modelextensions.getType
import com.fenlevan.braviria.ui.util.views.toolbar.CustomToolbar
import com.fenlevan.braviria.ui.util.views.toolbar.buttons.BackToolbarButton
import com.melratec.utils.expired
import com.melratec.utils.text
import com.melratec.utils.visible
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.LoadingView
import kotlinx.android.synthetic.main.subscription_details.*
import org.jetbrains.anko.startActivity

class SubscriptionDetailsActivity : BaseActivity() {

    lateinit var vehicle: Vehicle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.subscription_details)

        // The vehicle arrives as JSON stored under its class name
        val json = jsonOf(intent.extras!!.getString(Vehicle::class.java.name)!!)
        // This takes the last public constructor Vehicle declares, which must accept the parsed
        // JSON as its only argument. Reflection does not promise any constructor order.
        vehicle = Vehicle::class.java.constructors.last().newInstance(json) as Vehicle

        val subscription = vehicle.vehicleUnit?.subscription
        duration.label.text = subscription?.getDuration()
        start.label.text = subscription?.start
        end.label.text = subscription?.end
        // Active only when an end timestamp exists and has not expired. A missing timestamp makes
        // expired null, so the switch shows inactive.
        active.value = subscription != null && subscription.getEndTimestamp()?.expired == false
        autoRenew.value = subscription != null && subscription.getAutorenew()
        type.label.text = subscription?.getType()?.toString()
        paymentType.label.text = subscription?.getPaymentType()
        monitored.value = subscription != null && subscription.monitored == true
        cancel.setOnClickListener { showCancelPrompt() }
        buy.setOnClickListener {
            startActivity<SubscriptionPlansActivity>(getIntentParam(vehicle))
        }

        showButtons()
    }

    /**
     * The isInitialized check stops a call made before onCreate assigns vehicle from throwing. In
     * that case the title is an empty string.
     */
    override fun toolbar() = CustomToolbar(this, if (::vehicle.isInitialized) vehicle.registration else "", BackToolbarButton(this))

    fun showButtons() {
        // Both buttons start hidden, so neither shows when the vehicle has no subscription.
        cancel.visible = false
        buy.visible = false

        val subscription = vehicle.vehicleUnit?.subscription
        if (subscription != null) {
            // For example, an unexpired auto-renewing subscription shows Cancel. An expired one,
            // one with no end timestamp, or one that does not renew shows Buy.
            if (subscription.getEndTimestamp()?.expired == false && subscription.getAutorenew()) {
                cancel.visible = true
            } else {
                buy.visible = true
            }
        }
    }

    fun showCancelPrompt() {
        val builder = AlertDialog.Builder(this, R.style.AlertDialog)
        builder.setTitle(R.string.subscription_details_cancel)
        // The "_registration" placeholder in the message is replaced with the vehicle's
        // registration, or with "N/A" when that is null.
        builder.setMessage(R.string.subscription_details_cancel_confirm.text.replace("_registration", vehicle.registration ?: "N/A"))
        builder.setNegativeButton(R.string.common_cancel.text) { _, _ -> }
        builder.setPositiveButton(R.string.common_ok.text) { _, _ ->
            LoadingView.show()
            // unitId!! throws if the vehicle has no unit id. The first lambda runs on success and
            // the trailing one on failure, and both hide the loading view first.
            PaymentsRepository.cancelSubscription(vehicle.unitId!!, {
                LoadingView.hide()
                // Only Cancel is hidden here. showButtons is not rerun, so Buy stays hidden and
                // the labels keep their old values.
                cancel.visible = false
                showCancelSuccess()
            }) {
                LoadingView.hide()
                DropdownToast.showError(it.message)
            }
        }
        builder.show()
    }

    fun showCancelSuccess() {
        val builder = AlertDialog.Builder(this, R.style.AlertDialog)
        builder.setTitle(R.string.common_success)
        builder.setMessage(R.string.subscription_details_cancel_success)
        builder.setPositiveButton(R.string.common_ok.text) { _, _ -> }
        builder.show()
    }
}
