/*
 * Lets the user pick a subscription plan or a one-off charge for one vehicle and pay for it. The
 * vehicle arrives as JSON in the launching intent. loadCustomer makes sure a payments customer
 * with a stripe id exists, creating one from the user's email if needed, before loadPlans fills
 * the list. A tapped row opens the card manager, and a returned card id leads through showConfirm
 * to purchasePlan or purchaseCharge, each of which logs analytics and closes the screen.
 */
package com.fenlevan.braviria.ui.payments

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import com.fenlevan.recyklerview.NoSelectionGenericRecyclerView
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.PaymentsBasePlan
import com.fenlevan.braviria.data.models.PaymentsCharge
import com.fenlevan.braviria.data.models.PaymentsCustomer
import com.fenlevan.braviria.data.models.PaymentsPlan
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.data.util.jsonOf
import com.fenlevan.braviria.ui.BaseActivity
import com.fenlevan.braviria.ui.Injector
import com.fenlevan.braviria.ui.domain.PaymentsRepository
import com.fenlevan.braviria.ui.payments.views.SubscriptionConfirmView
import com.fenlevan.braviria.ui.payments.views.SubscriptionSucessView
import com.fenlevan.braviria.ui.storage.SettingsManager
import com.fenlevan.braviria.ui.util.Analytics
import com.fenlevan.braviria.ui.util.CallbackFragment
import com.fenlevan.braviria.ui.util.views.toolbar.CustomToolbar
import com.fenlevan.braviria.ui.util.views.toolbar.buttons.BackToolbarButton
import com.melratec.utils.getActivity
import com.melratec.utils.color
import com.melratec.utils.text
import com.melratec.utils.isVisible
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.LoadingView
import kotlinx.android.synthetic.main.subscription_plans.*

class SubscriptionPlansActivity : BaseActivity() {
  val settings: SettingsManager = Injector.getInstance().settings
  lateinit var vehicle: Vehicle
  lateinit var customer: PaymentsCustomer

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.subscription_plans)
    // The extras key is the Vehicle class name, and a missing value throws here.
    val json = jsonOf(intent.extras!!.getString(Vehicle::class.java.name)!!)
    // Builds the Vehicle by passing the parsed JSON to the last constructor that reflection lists.
    vehicle = Vehicle::class.java.constructors.last().newInstance(json) as Vehicle
    registration.text = vehicle.registration
    recyclerView.setAdapter(R.layout.subscription_plan_list_item, { SubscriptionPlanViewHolder(it) }, {
      // Each row tap starts the card manager with the saved stripe id, and this lambda's
      // parameter, the tapped item, is what reaches showConfirm.
      CallbackFragment(CardsManagerActivity::class.java, settings.getStripeId().let { Pair("stripeId", it) }) { resultCode, data ->
        val cardId = data?.getStringExtra("cardId")
        // A cancelled pick or a result without a card id shows no confirm dialog.
        if (resultCode == Activity.RESULT_OK && cardId != null) {
          Handler().postDelayed({
            runOnUiThread {
              showConfirm(it, cardId)
            }
          }, 500)
        }
      }
    })
    recyclerView.setAlternateBackground(R.color.md_white_1000.color to R.color.background_activity.color)
    loadCustomer()
  }

  private fun loadCustomer() {
    loading.isVisible = true
    PaymentsRepository.getCustomer({
      this.customer = it
      // A customer that already has a stripe id only gets it cached in settings, otherwise one is
      // created from the signed-in user's email, which must be non-null.
      if (customer.stripeId !== null) {
        settings.stripeId = customer.stripeId
        loadPlans()
      } else {
        PaymentsRepository.createCustomer(this.settings.getUser()!!.email!!, {
          settings.setStripeId(it.stripeId)
          loadPlans()
        }, {
          loading.isVisible = false
          DropdownToast.showError(it.message)

        })
      }
    }, {
      loading.isVisible = false
      DropdownToast.showError(it.message)
    })
  }

  fun loadPlans() {
    // With no saved brand, plans are requested for "fleet", and a vehicle without a category sends
    // an empty type.
    val brand = settings.getBrand() ?: "fleet"
    val type = vehicle.unitCatType?.cat ?: ""
    PaymentsRepository.getPlans(brand, type, {
      // Plans reserved for internal use are not offered
      val plans = it.filter { it.internalOnly != true }
      // Charges are fetched only after plans succeed, so a failure in either call leaves the list
      // empty.
      PaymentsRepository.getCharges(brand, type, {
        loading.isVisible = false
        // Plans come before charges, so two plans and one charge give three rows in that order.
        recyclerView.setItems(plans + it)
      }, {
        loading.isVisible = false
        DropdownToast.showError(it.message)
      })
    }, {
      loading.isVisible = false
      DropdownToast.showError(it.message)
    })
  }

  fun showConfirm(plan: PaymentsBasePlan, cardId: String) {
    // The lambda runs once the user confirms, and it dispatches on the row's concrete type.
    SubscriptionConfirmView(getActivity()!!, plan, vehicle) {
      val loading = LoadingView(this)
      loading.show()
      when (plan) {
        is PaymentsPlan -> purchasePlan(loading, plan, cardId)
        is PaymentsCharge -> purchaseCharge(loading, plan)
      }
    }
  }

  private fun purchasePlan(loading: LoadingView, plan: PaymentsPlan, cardId: String) {
    // Subscriptions are billed to the chosen card, while charges use the loaded customer's id and
    // ignore cardId.
    PaymentsRepository.newSubscription(plan.stripeId!!, vehicle.unitId.toString(), vehicle.registration!!, cardId, null, {
      loading.hide()
      SubscriptionSucessView(getActivity()!!)
      logPurchase(plan)
      // Closes the screen two seconds after the success view appears.
      Handler().postDelayed({ finish() }, 2000)
    }, {
      loading.hide()
      DropdownToast.showError(it.message)
    })
  }

  private fun purchaseCharge(loading: LoadingView, charge: PaymentsCharge) {
    PaymentsRepository.newCharge(charge.id!!.toInt(), vehicle.unitId!!, customer.id!!, {
      loading.hide()
      logPurchase(charge)
      SubscriptionSucessView(getActivity()!!)
      Handler().postDelayed({ finish() }, 2000)
    }, {
      loading.hide()
      DropdownToast.showError(it.message)
    })
  }

  // Each field is sent with toString, so a null id, nickname or amount is logged as "null".
  fun logPurchase(plan: PaymentsBasePlan){
    Analytics.getInstance().log("subscription_purchased", mapOf(
            "subscription_product_id" to plan.id.toString(),
            "subscription_name" to plan.nickname.toString(),
            "subscription_amount" to plan.amount.toString()
    ))
  }

  override fun toolbar(): CustomToolbar =
      CustomToolbar(this, R.string.subscriptions_title.text, BackToolbarButton(this))
}
