/*
 * Shows the subscription plans and one-off charges that can be bought for a vehicle passed in the
 * launching intent, and runs the checkout through a Stripe payment sheet. onCreate decodes the
 * vehicle and wires the list. While the activity is started it loads the payments customer and
 * then the plans. A separate coroutine shows the deadline of the first unredeemed coupon. Tapping
 * a plan opens a confirm view, whose callback calls startPurchase. That fetches an ephemeral key
 * and a setup intent, suspends on the sheet, and on completion hands off to purchasePlan or
 * purchaseCharge by the plan's type; each ends in the success view.
 */
package com.melratec.braviria.feature.subscriptions.plans

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.lifecycleScope
import com.fenlevan.braviria.data.models.models.PaymentsCustomer
import com.fenlevan.braviria.data.models.models.PaymentsPlan
import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.data.models.util.jsonOf
import com.braviria.components.views.BaseActivity
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.melratec.braviria.analytics.PaymentAnalytics
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.data.vehicle.VehicleRepository
import com.melratec.braviria.feature.subscriptions.R
import com.melratec.braviria.feature.subscriptions.components.StripePaymentSheet
import com.melratec.braviria.feature.subscriptions.components.SubscriptionConfirmView
import com.melratec.braviria.feature.subscriptions.components.SubscriptionSuccessView
import com.melratec.braviria.feature.subscriptions.databinding.SubscriptionPlansBinding
import com.melratec.braviria.feature.subscriptions.extensions.formattedCost
import com.melratec.braviria.feature.subscriptions.helpers.PaymentAnalyticsWrapper
import com.melratec.braviria.feature.subscriptions.helpers.SubscriptionsCustomerHandler
import com.melratec.braviria.feature.subscriptions.network.PaymentsRepository
import com.melratec.braviria.modelextensions.isValid
import com.melratec.braviria.settings.StripeProvider
import com.melratec.braviria.settings.UserProvider
import com.fenlevan.braviria.ui.menu.MenuActivity
import com.melratec.utils.JLog
import com.melratec.utils.popToRoot
import com.melratec.utils.text
import com.melratec.utils.replaceLoc
import com.melratec.utils.isVisible
import com.melratec.utils.toISO
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.LoadingView
import com.stripe.android.paymentsheet.PaymentSheetResult
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@AndroidEntryPoint(BaseActivity::class)
class SubscriptionPlansActivity : Hilt_SubscriptionPlansActivity() {

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var vehicleRepository: VehicleRepository

    @Inject
    lateinit var paymentsRepository: PaymentsRepository

    @Inject
    lateinit var stripeProvider: StripeProvider

    @Inject
    lateinit var userProvider: UserProvider

    /**
     * Decoded from the intent in onCreate; loadPlans, showConfirm and the purchase calls all read
     * its unitId.
     */
    lateinit var vehicle: Vehicle

    /**
     * Assigned only when loadCustomer returns a customer; on failure it stays uninitialised.
     */
    lateinit var customer: PaymentsCustomer

    lateinit var stripePaymentSheet: StripePaymentSheet

    /**
     * Read from the "isTrial" extra and passed to the success view.
     */
    var isTrial: Boolean = false

    @Inject
    lateinit var _paymentAnalytics: PaymentAnalytics

    /**
     * Built in onCreate from the injected analytics and config, so it must not be used before
     * onCreate runs.
     */
    lateinit var paymentAnalytics: PaymentAnalyticsWrapper

    /**
     * Stripe API version sent with the ephemeral key request.
     */
    val apiVersion = "2020-03-02"

    /**
     * Inflated on first access in onCreate; the unsynchronised lazy assumes access only from the
     * main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SubscriptionPlansBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        paymentAnalytics = PaymentAnalyticsWrapper(_paymentAnalytics, appConfig)

        // The vehicle JSON must be stored under the Vehicle class name as key; a missing extra
        // throws here. The text is parsed and re-serialised, then decoded leniently.
        val json = jsonOf((intent.extras?.getString(Vehicle::class.java.name)!!))
        vehicle = Json { isLenient = true }.decodeFromString(Vehicle.serializer(), json.toString())
        // Missing extras throw; a missing key reads as false.
        isTrial = intent.extras!!.getBoolean("isTrial")

        binding.registration.setText(vehicle.registration)
        binding.recyclerView.setAdapter(
            viewHolder = { parent, _ -> SubscriptionPlanViewHolder(parent) },
            onItemClickListener = { data ->
                Handler().postDelayed({
                    // The tap is acted on after a 500 ms delay, and runOnUiThread keeps the
                    // confirm view or dialer launch on the UI thread.
                    runOnUiThread {
                        // Rows without a plan are the monthly banner, which dials support instead
                        data.plan?.let { plan ->
                            showConfirm(plan)
                        } ?: run {
                            // ACTION_DIAL only opens the dialer with the number filled in; it does
                            // not place the call.
                            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${appConfig.PHONE_SUPPORT}"))
                            startActivity(intent)
                        }
                    }
                }, 500)
            }
        )
        stripePaymentSheet = StripePaymentSheet(this)

        binding.monthlyWarningStatusBar.setWarningText(R.string.subscriptions_monthly_warning.text)

        // Suspends while the activity is stopped. If loading the customer fails, the early return
        // leaves the refresh indicator showing.
        lifecycleScope.launchWhenStarted {
            binding.refresh.isRefreshing = true
            delay(500)
            customer = SubscriptionsCustomerHandler.loadCustomer(stripeProvider, paymentsRepository, userProvider)
                ?: run {
                    DropdownToast.showGenericError()
                    return@launchWhenStarted
                }

            // The payment sheet gets the customer's Stripe ID before any plan can be shown or
            // tapped.
            stripePaymentSheet.stripeId = customer.getStripeId()

            loadPlans()

            binding.refresh.isRefreshing = false
        }

        // Runs alongside the started-state block and does not wait for the customer. A coupon
        // whose redeemed flag is null counts as unredeemed. For example, with [redeemed=true,
        // redeemed=null] the second coupon is picked, and the banner appears only if it has a
        // redeemBy date.
        lifecycleScope.launch {
            val coupon = vehicleRepository.getCoupons(vehicle.unitId ?: 0).data
                ?.filter { it.redeemed != true }
                ?.takeIf { it.isNotEmpty() }
                ?.first()

            if (coupon?.redeemBy != null) {
                binding.statusBar.isVisible = true
                binding.statusBar.setWarningText(
                    R.string.subscriptions_code_warning.text.replaceLoc(coupon.redeemBy!!.toISO())
                )
            }
        }
    }

    private suspend fun loadPlans() {
        // Without a unitId the user sees an error and no plans are requested.
        val response = paymentsRepository.getPlans(vehicle.unitId?.toString() ?: run {
            DropdownToast.showError("This vehicle doesn't have a unit")
            return
        })

        response.error?.let {
            DropdownToast.showError(it.message)
            return
        }

        // Plans come first, then charges; either list being null throws.
        val items = response.data!!.plans!! + response.data!!.charges!!

        paymentAnalytics.logProductListView(items)

        val data = items.map { plan -> PaymentsPlanViewHolderData(
            cost = plan.formattedCost(),
            title = plan.nickname,
            tagLine = plan.tagLine,
            plan = plan
        )}


        // When showMonthlyBanner is true, a row with no plan is put first, so three items become
        // four rows. Tapping that row dials support instead of opening the confirm view.
        binding.recyclerView.setItems(
            data
                .let { d ->
                    if (response.data!!.showMonthlyBanner == true) {
                        return@let listOf(
                            PaymentsPlanViewHolderData(
                                title = "Monthly recurring subscription",
                                buttonTitle = R.string.subscriptions_call_us.text,
                            )
                        ) + d
                    }

                   return@let d
                }
        )
    }

    private fun showConfirm(plan: PaymentsPlan) {
        paymentAnalytics.logProductSelected(plan)

        // The view's callback receives an optional coupon; the vehicle must have a unitId or this
        // throws.
        SubscriptionConfirmView(this, plan, vehicle.unitId!!) { coupon ->
            paymentAnalytics.logProductCheckoutInitiated(plan, coupon?.couponCode)
            startPurchase(plan, coupon?.couponCode)
        }
    }

    private fun startPurchase(plan: PaymentsPlan, coupon: String?) {
        paymentAnalytics.logProductCheckoutInitiated(plan, coupon)

        lifecycleScope.launchWhenStarted {
            LoadingView.show()

            // Needs stripeProvider.stripeId to be set, or this throws. Each failed request hides
            // the loader before showing its toast.
            val ephemeralKey = paymentsRepository.ephemerealKey(apiVersion, stripeProvider.stripeId!!)
            ephemeralKey.error?.let {
                LoadingView.hide()
                DropdownToast.showError(it.message)
                return@launchWhenStarted
            }

            val response = paymentsRepository.createSetupIntent()
            response.error?.let {
                LoadingView.hide()
                DropdownToast.showError(it.message)
                return@launchWhenStarted
            }

            // Suspends until the sheet reports a result, so the loader stays up for the whole
            // checkout.
            val result = showPaymentSheet(response.data!!.secret!!, ephemeralKey.data!!)

            when (result) {
                is PaymentSheetResult.Completed -> {
                    // The type picks the purchase endpoint; any other type does nothing further
                    // here.
                    when (plan.type) {
                        "plan" -> { purchasePlan(plan, coupon) }
                        "charge" -> { purchaseCharge(plan) }
                    }
                }
                else -> {
                    // Covers cancellation as well as failure; only a failure has an error to log,
                    // so a cancel logs null.
                    LoadingView.hide()
                    JLog.e("RESULT ${(result as? PaymentSheetResult.Failed)?.error}")
                }
            }
        }
    }

    private fun purchasePlan(plan: PaymentsPlan, coupon: String?) {
        lifecycleScope.launchWhenStarted {
            // Subscribes the vehicle's unit to the plan's Stripe price, with the coupon if one was
            // given.
            val response = paymentsRepository.newSubscription(
                planStripeId = plan.stripeId!!,
                unitId = vehicle.unitId!!,
                coupon = coupon
            )

            // Hidden before the error check, so the loader clears on success and on failure alike.
            LoadingView.hide()

            response.error?.let {
                DropdownToast.showGenericError()
                return@launchWhenStarted
            }

            paymentAnalytics.logProductPurchase(plan, coupon)
            logPurchase(plan)

            showSuccess()
        }
    }

    private fun purchaseCharge(charge: PaymentsPlan) {
        lifecycleScope.launchWhenStarted {
            val response = paymentsRepository.newCharge(
                chargeId = charge.id!!.toInt(),
                unitId = vehicle.unitId!!
            )

            LoadingView.hide()

            // A charge counts as failed if there is an error, no data, or the data fails
            // isValid().
            if (response.error != null || response.data == null || !response.data!!.isValid()) {
                DropdownToast.showGenericError()
                return@launchWhenStarted
            }

            paymentAnalytics.logProductPurchase(charge, null)
            logPurchase(charge)

            showSuccess()
        }
    }

    private fun showSuccess() {
        runOnUiThread {
            // Closing the success view pops the back stack to MenuActivity.
            SubscriptionSuccessView(this, isTrial) {
                popToRoot(MenuActivity::class.java)
            }
        }
    }

    /**
     * Every value is sent as a string, so a null id, name or amount is logged as "null".
     */
    private fun logPurchase(plan: PaymentsPlan) {
        analytics.log(
            "subscription_purchased",
            mapOf(
                "subscription_product_id" to "${plan.id}",
                "subscription_name" to "${plan.nickname}",
                "subscription_amount" to "${plan.amount}"
            )
        )
    }

    /**
     * Turns the sheet's callback into a suspend call. The callback must fire exactly once, because
     * a second resume throws IllegalStateException.
     */
    private suspend fun showPaymentSheet(clientSecret: String, ephemeralKey: String): PaymentSheetResult = suspendCoroutine { cont ->
        stripePaymentSheet.showWithClientSecret(
            clientSecret = clientSecret,
            ephemeralKey = ephemeralKey,
            onResult = { result -> cont.resume(result) }
        )
    }

    /**
     * Titled toolbar with a back button.
     */
    override fun toolbar(): CustomToolbar {
        return CustomToolbar(
            activity = this,
            title = R.string.subscriptions_title.text,
            leftButton = BackToolbarButton(activity = this)
        )
    }
}
