/*
 * Shows the first form of alert creation and exposes its fields to the activity as getters. Each
 * getter reads the live view through view!!, so it throws if called while the fragment has no
 * view. The geofence choices are filled in asynchronously from the repository. The phone field is
 * linked to the country picker so the picker can build a full number. validate must pass before
 * the activity reads the required getters.
 */
package com.fenlevan.braviria.ui.geofences.createAlert

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.models.Geofence
import com.fenlevan.braviria.ui.domain.GeofenceRepository
import com.melratec.utils.views.DropdownToast

import kotlinx.android.synthetic.main.geofences_create_alert_step_1.view.*

class CreateAlertStep1Fragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
                return inflater.inflate(R.layout.geofences_create_alert_step_1, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                super.onViewCreated(view, savedInstanceState)

                // The view is re-read inside the callback because the geofence list arrives later;
                // if the view is destroyed first, the update is skipped.
                GeofenceRepository.getGeofences({ this@CreateAlertStep1Fragment.view?.geofence?.items = it }, null)
                // Links the typed phone number to the picker, so formattedFullNumber combines the
                // chosen country code with the field's text.
                view.countryPicker.registerCarrierNumberEditText(view.phone)
        }

        fun validate(): Boolean {
                // Name, level, description, geofence and activation are required; email and phone
                // are never checked. Any missing field shows one toast and returns false.
                if(name.isNullOrEmpty() || getlevel().isNullOrEmpty() || description.isEmpty() || geofence == null ||
                  activation.isNullOrEmpty()) {
                        DropdownToast.show(2, getString(R.string.menu_geofences))
                        return false
                }

                return true
        }

        val name: String? get() = view!!.name.value()
        fun getlevel(): String? = view!!.level.getSelected()
        val description: String get() = view!!.description.text.toString()
        // The safe cast gives null when nothing is selected, which validate treats as missing.
        val geofence: Geofence? get() = view!!.geofence.selected as Geofence?
        val activation: String? get() = view!!.activation.getSelected()
        val email: String get() = view!!.email.text.toString()

        // Reading this has a side effect: it strips one leading "0" from the field, so "0612"
        // becomes "612". It then turns the picker's "+" into "00", so "+31612" is returned as
        // "0031612". It returns null if the picker gives no number.
        val phone: String? get() {
                val number = view!!.phone.text.toString()
                if(!number.isBlank()) {
                        view!!.phone.text = SpannableStringBuilder(number.removePrefix("0"))
                }

                return view!!.countryPicker.formattedFullNumber?.replace("+", "00")
        }
}
