/*
 * Collects a new user's name, phone, email and address for a customer created on an earlier
 * screen, then submits them and moves on to adding a vehicle. The customer arrives as JSON in the
 * intent extras. One request object gathers everything: the address comes back from the address
 * screen through onActivityResult or from fillInFromCustomer, and the typed fields are copied in
 * by updateRequest when Done is pressed. The request is validated before createUser sends it, and
 * on success this screen closes and the vehicle screen opens for the customer id.
 */
package com.melratec.installer.newVehicle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import com.fenlevan.braviria.data.interfaces.getIntentParam
import com.fenlevan.braviria.data.models.installer.InstallerCreateCustomerResult
import com.fenlevan.braviria.data.models.installer.InstallerCreateUserRequest
import com.fenlevan.braviria.data.util.jsonOf
import com.melratec.installer.BaseActivity
import com.melratec.installer.InstallerApp
import com.melratec.installer.R
import com.melratec.installer.domain.InstallerRepository
import com.melratec.installer.extensions.getParamAddress
import com.melratec.installer.extensions.isValid
import com.melratec.installer.extensions.getAddressObject
import com.melratec.installer.extensions.setAddressObject
import com.melratec.installer.extensions.showGoBackConfirmAlert
import com.melratec.utils.text
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.LoadingView
import kotlinx.android.synthetic.main.installer_new_user.*
import org.jetbrains.anko.startActivity
import org.json.JSONObject

class InstallerNewUserActivity : BaseActivity() {
    var customer: InstallerCreateCustomerResult? = null
    /**
     * Created once and changed in place, so an address set earlier stays in it across later edits
     * and presses of Done.
     */
    val request = InstallerCreateUserRequest(JSONObject())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.installer_new_user)
        title = R.string.installer_new_user_title.text
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Rebuild the customer model from the JSON passed in the intent extras
        customer = intent.extras?.let {
            val json = jsonOf(it.getString(InstallerCreateCustomerResult::class.java.name)!!)
            // Uses reflection to take the last constructor that Java reports and passes it the
            // parsed JSON, so that constructor must accept a single JSON argument.
            InstallerCreateCustomerResult::class.java.constructors.last().newInstance(json) as InstallerCreateCustomerResult
        }

        address.setOnClickListener {
            // Passes the current address so the address screen opens prefilled; onActivityResult
            // checks neither request nor result code, so any address returned is applied.
            InstallerAddAddressActivity.start(this, request.getAddressObject(), 0)
        }

        email.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        fillIn.setOnClickListener {
            fillInFromCustomer()
        }

        done.setOnClickListener {
            updateRequest()
            // A non-null result is the error message to show; null means the request passed
            // validation.
            val msg = request.isValid()
            if (msg != null) DropdownToast.showError(msg)
            else createUser()
        }
        done.setBackgroundColor(InstallerApp.accentColor)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without an intent or an address extra, such as when the address screen is
        // cancelled without data, is ignored.
        data?.getParamAddress()?.also {
            request.setAddressObject(it)
            address.isChecked = it.isValid
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        // Because onBackPressed only shows the confirm alert, pressing Up also asks before
        // leaving.
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        this.showGoBackConfirmAlert(R.string.installer_new_user_warning.text)
    }

    fun updateRequest() {
        request.apply {
            customerId = customer?.id
            this.firstName = this@InstallerNewUserActivity.firstName.text
            this.lastName = this@InstallerNewUserActivity.lastName.text
            phone = this@InstallerNewUserActivity.phone.number
            email = this@InstallerNewUserActivity.email.text
        }
    }

    fun fillInFromCustomer() {
        // Both name fields take the customer's company name.
        firstName.text = customer?.company
        lastName.text = customer?.company
        email.text = customer?.email
        phone.number = customer?.primaryPhone

        request.apply {
            address = customer?.address
            addressLine2 = customer?.address2
            addressLine3 = customer?.address3
            county = customer?.county
            postcode = customer?.postcode
            country = customer?.country
        }
        // The address is marked complete here without the validity check that onActivityResult
        // applies.
        address.isChecked = true
    }

    fun createUser() {
        LoadingView.show()
        InstallerRepository.createUser(this.request, {
            LoadingView.hide()
            finish()
            // customerId was copied from customer in updateRequest, so a missing customer makes
            // this throw after a successful create.
            InstallerNewVehicleActivity.start(this, request.customerId!!)
        }, {
            LoadingView.hide()
            DropdownToast.showError(it.message)
        })
    }

    companion object {
        fun start(activity: Activity, customer: InstallerCreateCustomerResult) =
                activity.startActivity<InstallerNewUserActivity>(customer.getIntentParam())
    }
}
