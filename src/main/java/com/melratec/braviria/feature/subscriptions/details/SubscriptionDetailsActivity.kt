/*
 * Shows one vehicle's subscription and offers a single next action, chosen from the subscription's
 * state: buy a plan, manage it through an external link, manage saved cards, or call support.
 * onCreate reads the vehicle from the launching intent, wires every button and starts the first
 * load. loadSubscription fetches the subscription, fills the detail rows, and decides which
 * warnings and buttons become visible. loadDefaultCard fills the card rows, and it runs again
 * after the card screen returns successfully.
 */
package com.melratec.braviria.feature.subscriptions.details

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.fenlevan.braviria.data.models.interfaces.getIntentParam
import com.fenlevan.braviria.data.models.interfaces.getModel
import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.data.models.models.VehicleSubscription
import com.fenlevan.braviria.data.models.resource.Status
import com.fenlevan.braviria.data.models.util.jsonOf
import com.braviria.components.views.BaseActivity
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.data.customer.CustomerRepository
import com.melratec.braviria.data.vehicle.VehicleRepository
import com.melratec.braviria.feature.subscriptions.R
import com.melratec.braviria.feature.subscriptions.components.DocViewerActivity
import com.melratec.braviria.feature.subscriptions.databinding.SubscriptionDetailsBinding
import com.melratec.braviria.feature.subscriptions.extensions.cardsIntent
import com.melratec.braviria.feature.subscriptions.network.PaymentsRepository
import com.melratec.braviria.feature.subscriptions.plans.SubscriptionPlansActivity
import com.melratec.braviria.modelextensions.getDuration
import com.melratec.braviria.modelextensions.getPaymentTypeLocalized
import com.melratec.braviria.modelextensions.isExpired
import com.melratec.braviria.modelextensions.isTrial
import com.melratec.braviria.settings.StripeProvider
import com.melratec.braviria.settings.UserProvider
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.expired
import com.melratec.utils.text
import com.melratec.utils.timestampDate
import com.melratec.utils.openUrl
import com.melratec.utils.registerForActivityResult
import com.melratec.utils.sameDay
import com.melratec.utils.isVisible
import com.melratec.utils.timestampToISO
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.LoadingView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class SubscriptionDetailsActivity : Hilt_SubscriptionDetailsActivity() {
    /**
     * Set once in onCreate from the intent extra; toolbar() checks isInitialized because it can
     * run before that.
     */
    lateinit var vehicle: Vehicle

    /**
     * Inflated on first access, which happens in setContentView; NONE skips locking, so the
     * binding must only be touched on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { SubscriptionDetailsBinding.inflate(layoutInflater) }

    @Inject
    lateinit var vehicleRepository: VehicleRepository

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var userProvider: UserProvider

    @Inject
    lateinit var paymentsRepository: PaymentsRepository

    @Inject
    lateinit var stripeProvider: StripeProvider

    @Inject
    lateinit var appConfig: AppConfig

    var subscription: VehicleSubscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The extra keyed by the Vehicle class name is required, and the !! throws if it is
        // missing. It is parsed before any listener or load coroutine reads vehicle.id.
        vehicle = jsonOf(intent.extras?.getString(Vehicle::class.java.name)!!).getModel<Vehicle>()

        // Opens the plans screen with the vehicle plus an isTrial flag; the flag is true only when
        // subscription is non-null and isTrial() holds.
        binding.buy.setOnClickListener {
            startActivity(
                Intent(this, SubscriptionPlansActivity::class.java).fillIntentArguments(
                    vehicle.getIntentParam(),
                    "isTrial" to (subscription?.isTrial() == true)
                )
            )
        }

        // The button is only made visible when this link is non-blank; a null link makes the click
        // do nothing.
        binding.manageExternal.setOnClickListener {
            vehicle.links?.subscriptionExternal?.let { openUrl(it) }
        }

        binding.manageCards.setOnClickListener {
            // launchWhenStarted holds the launch until the activity is started, and the result
            // comes back to cardsResult.
            lifecycleScope.launchWhenStarted {
                cardsResult.launch(stripeProvider.cardsIntent(this@SubscriptionDetailsActivity))
            }
        }

        binding.contactUs.setOnClickListener {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${appConfig.PHONE_SUPPORT}")))
        }

        // The loading overlay is hidden as soon as the request returns, whether it succeeded or
        // failed. On error the message is shown and nothing opens; on success the returned file is
        // passed to DocViewerActivity as a file URI, and null data opens nothing.
        binding.certificate.setOnClickListener {
            LoadingView.show()
            lifecycleScope.launchWhenCreated {
                val response = vehicleRepository.getCertificate(vehicle.id)
                LoadingView.hide()
                if (response.status == Status.ERROR) {
                    DropdownToast.showError(response.error!!.message)
                    return@launchWhenCreated
                }
                response.data?.let {
                    startActivity(Intent(this@SubscriptionDetailsActivity, DocViewerActivity::class.java)
                        .fillIntentArguments(DocViewerActivity.URI_KEY to Uri.fromFile(it).toString()))
                }
            }
        }

        // The spinner is cleared after loadSubscription returns, including when it returned early
        // with an error.
        binding.refresh.setOnRefreshListener {
            lifecycleScope.launchWhenStarted {
                loadSubscription()
                binding.refresh.isRefreshing = false
            }
        }

        // The first load sets the spinner by hand, because the user did not pull to refresh.
        lifecycleScope.launchWhenStarted {
            binding.refresh.isRefreshing = true
            loadSubscription()
            binding.refresh.isRefreshing = false
        }
    }

    // The toolbar can be requested before the vehicle has been parsed
    override fun toolbar(): CustomToolbar =
        CustomToolbar(this, if (::vehicle.isInitialized) vehicle.registration else "", BackToolbarButton(this))

    /**
     * On error it shows a toast and leaves every view as it was. Null data with no error still
     * runs through, leaving labels empty and switches off.
     */
    suspend fun loadSubscription() {
        val response = vehicleRepository.getSubscription(vehicle.id)
        if (response.status == Status.ERROR) {
            DropdownToast.showError(response.error!!.message)
            return
        }
        val subscription = response.data

        binding.duration.label.text = subscription?.getDuration()
        binding.start.label.text = subscription?.startDate?.timestampToISO()
        binding.end.label.text = subscription?.endDate?.timestampToISO()
        // Active means a subscription exists and isExpired() is false.
        binding.active.setValue(subscription != null && subscription.isExpired().not())
        binding.autoRenew.setValue(subscription?.recurring == true)
        binding.paymentType.label.text = subscription?.getPaymentTypeLocalized()

        binding.monitored.setValue(subscription?.monitored == true)

        // A scheduled subscription takes precedence over the expiry check. With an end date, "_1"
        // in the text is replaced by the ISO end date; without one, the temporary warning is
        // shown.
        if (subscription?.scheduled == true) {
            binding.scheduled.isVisible = true

            subscription.endDate?.timestampToISO()?.let {
                val text = R.string.subscription_included_warning.text.replace("_1", it)
                binding.scheduledText.text = text
            } ?: run {
                binding.scheduledText.text = R.string.subscription_temp_warning.text
            }

        } else if (subscription?.endDate?.expired == true) {
            // Only an end date that counts as expired and falls on today's date shows a message,
            // which depends on recurring. Expiry on any earlier day shows nothing here.
            subscription.endDate?.timestampDate?.let { date ->
                if (sameDay(date, Date())) {
                    binding.scheduled.isVisible = true
                    if (subscription.recurring == true) {
                        binding.scheduledText.text = R.string.subscription_details_expire_auto_renew.text
                    } else {
                        binding.scheduledText.text = R.string.subscription_details_expire_today.text
                    }
                }
            }
        }

        // Only one action button is chosen. A non-blank external link wins; otherwise "UNSUB"
        // shows contact, an active recurring subscription shows card management, and anything else
        // shows buy.
        if (vehicle.links?.subscriptionExternal.isNullOrBlank().not()) {
            binding.manageExternal.isVisible = true
        } else {
            // The Elvis operator binds tighter than ==, so a null subscription or state compares
            // "" with "UNSUB" and does not match.
            if (subscription?.vehicleState ?: "" == "UNSUB") {
                binding.contactUs.isVisible = true
            } else if (subscription != null && subscription.isExpired().not() && subscription.recurring == true) {
                binding.manageCards.isVisible = true
                // The default card is only fetched in this branch, so its rows stay hidden for
                // every other state.
                loadDefaultCard()
            } else {
                binding.buy.isVisible = true
            }
        }

        // Warns when a length is set but there is no start date yet. For example, length 12
        // replaces "_length" with "12".
        if (((subscription != null) && ((subscription.length != null) && (subscription.startDate == null)))) {
            binding.warning.isVisible = true
            binding.warningText.text =
                R.string.subscription_warning_cycle_ignition.text.replace(
                    "_length",
                    subscription.length.toString()
                )
        }

        // The certificate button appears only for a subscription that is both active and
        // monitored.
        if (subscription != null && subscription.isExpired().not() && subscription.monitored == true) {
            binding.certificate.isVisible = true
        }
    }

    /**
     * The rows are shown before the request and hidden again if the response carries an error.
     * Otherwise data is required, and !! throws on null. For example, network "visa" with last4
     * "4242" becomes "Visa ending in 4242".
     */
    fun loadDefaultCard() {
        binding.card.isVisible = true
        binding.cardExpiration.isVisible = true
        lifecycleScope.launchWhenCreated {
            val defaultResponse = customerRepository.getDefaultPaymentMethod()
            if (defaultResponse.error != null) {
                binding.card.isVisible = false
                binding.cardExpiration.isVisible = false
                return@launchWhenCreated
            }
            defaultResponse.data!!.let {
                val network = it.network?.replaceFirstChar { c ->
                    if (c.isLowerCase()) c.titlecase(Locale.getDefault()) else c.toString()
                }
                binding.card.label.text = "$network ending in ${it.last4}"
                binding.card.isVisible = true
                binding.cardExpiration.label.text = "${it.expMonth}/${it.expYear}"
                binding.cardExpiration.isVisible = true
            }
        }
    }

    /**
     * Registered as a property initializer so registration happens during construction, before the
     * activity reaches STARTED, as the Activity Result API requires.
     */
    private val cardsResult: ActivityResultLauncher<Intent> =
        registerForActivityResult { result ->
            if (result.resultCode == RESULT_OK) {
                // Only an OK result reloads the card, and the reload runs 500 ms later on the UI
                // thread. The no-argument Handler binds to the looper of the thread running this
                // callback.
                Handler().postDelayed({
                    runOnUiThread {
                        loadDefaultCard()
                    }
                }, 500)

            }
        }

}
