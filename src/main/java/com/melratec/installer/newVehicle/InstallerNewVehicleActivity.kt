/*
 * Collects a new vehicle's details into one shared request and submits it. updateRequest copies
 * every form field into the request before each use. The unit button sends the request as JSON to
 * the unit screen, and the JSON that screen sends back replaces the request whole. Done checks the
 * request and then posts it through the repository behind a loading view. On success the task is
 * cleared and the landing screen opens; on failure the error is recorded, logged as an event and
 * shown.
 */
package com.melratec.installer.newVehicle

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.app.Activity
import android.text.InputType
import androidx.core.app.ActivityCompat
import com.fenlevan.braviria.data.models.installer.InstallerCreateVehicleRequest
import com.melratec.installer.BaseActivity
import com.melratec.installer.InstallerApp
import com.melratec.installer.R
import com.melratec.installer.domain.InstallerRepository
import com.melratec.installer.extensions.isUnitValid
import com.melratec.installer.extensions.isValid
import com.melratec.installer.extensions.setVisible
import com.melratec.installer.extensions.showGoBackConfirmAlert
import com.melratec.installer.landing.InstallerLandingActivity
import com.melratec.utils.text
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.LoadingView
import kotlinx.android.synthetic.main.installer_new_vehicle.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import org.json.JSONObject

class InstallerNewVehicleActivity : BaseActivity() {

    companion object {

        const val CUSTOMER_ID_KEY = "customerId"

        /**
         * The customer id goes under CUSTOMER_ID_KEY; onCreate reads it back with the same
         * "customerId" literal.
         */
        fun start(activity: Activity, customerId: Int) = activity.startActivity<InstallerNewVehicleActivity>(CUSTOMER_ID_KEY to customerId)

    }

    /**
     * Starts from an empty JSON object and is swapped for a new instance in onActivityResult, so
     * references held to the old object go stale.
     */
    var request = InstallerCreateVehicleRequest(JSONObject())
    var customerId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.installer_new_vehicle)
        title = R.string.installer_new_vehicle_title.text
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // A Bundle's getInt gives 0 when extras exist but the key is missing; the id is null only
        // when there are no extras at all.
        customerId = intent?.extras?.getInt("customerId")
        // Set once here; after a round trip to the unit screen, unitId is whatever the returned
        // JSON holds.
        request.unitId = InstallerApp.selectedUnitId
        type.setOptions("Car", "Bike", "Van", "HGV", "Motorhome", "Other")
        // Defaults ensure type and fuel type always hold a value before the first updateRequest.
        type.text = "Car"
        fuelType.setOptions("Petrol", "Diesel")
        fuelType.text = "Petrol"
        avgCO2.setInputType(InputType.TYPE_CLASS_NUMBER)
        avgMPG.setInputType(InputType.TYPE_CLASS_NUMBER)
        unit.setOnClickListener {
            updateRequest()
            // Fields are copied first so typed values travel to the unit screen and survive the
            // round trip; request code 0 is never checked on return.
            val json = request.toJSON()!!
            startActivityForResult<InstallerNewUnitActivity>(0, "vehicleRequest" to json.toString())
        }
        done.setOnClickListener {
            updateRequest()
            // Validation runs on the freshly copied request, so what is checked is exactly what
            // would be sent.
            if (request.isValid()) {
                createVehicle()
            } else {
                DropdownToast.showError(R.string.common_fill_all_error.text)
            }
        }
        done.setBackgroundColor(InstallerApp.accentColor)
        // Hidden at start, but updateRequest still copies its value even while hidden.
        electricBike.setVisible(false)
        type.setOnOptionSelected {
            electricBike.setVisible(type.options[it] == "Bike")
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation goes through the same confirmation alert as the back button.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        showGoBackConfirmAlert(R.string.installer_new_vehicle_warning.text)
    }

    /**
     * Every result is treated as coming from the unit screen; a result with no data or no
     * "vehicleRequest" extra is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val json = data?.extras?.getString("vehicleRequest") ?: return
        request = InstallerCreateVehicleRequest(JSONObject(json))
        // The unit row's check mark follows whether the returned request passes the unit check.
        unit.setChecked(request.isUnitValid())
    }

    /**
     * Only form-backed fields are written, so unitId and any unit data set by the unit screen are
     * kept.
     */
    fun updateRequest() {
        request.alias = alias.text
        request.avgCO2 = avgCO2.text
        request.avgMpg = avgMPG.text
        request.color = colour.text
        request.customerId = customerId
        request.description = description.text
        request.fuelType = fuelType.text
        request.electricBike = electricBike.value
        request.make = make.text
        request.model = model.text
        request.type = type.text
        request.vin = vin.text
        request.registration = registration.text
    }

    fun createVehicle() {
        LoadingView.show()
        // The first lambda runs on success, the second on failure with an error whose message is
        // shown and logged.
        InstallerRepository.createVehicle(request, {
            LoadingView.hide()
            AlertDialog.Builder(this)
                    .setTitle(R.string.common_success)
                    .setMessage(R.string.installer_new_vehicle_success)
                    .setPositiveButton(R.string.common_ok) { _, _ ->
                        InstallerApp.fireEvent("installer_create_vehicle_success")
                        // Closes this screen and those below it in the task before the landing
                        // screen starts fresh.
                        ActivityCompat.finishAffinity(this)
                        this.startActivity<InstallerLandingActivity>()
                    }.create().show()

        }, {
            InstallerApp.recordError(it.message)
            InstallerApp.fireEvent("installer_create_vehicle_error", mapOf("error" to it.message))
            LoadingView.hide()
            DropdownToast.showError(it.message)
        })

    }
}
