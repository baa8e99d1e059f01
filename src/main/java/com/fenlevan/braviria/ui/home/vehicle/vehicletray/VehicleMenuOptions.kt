/*
 * Builds the labels for the vehicle tray menu. It starts from six string resource ids, drops the
 * ones not offered, and turns each remaining id into its text. The tray fragment later matches
 * taps against that same text.
 */
package com.fenlevan.braviria.ui.home.vehicle.vehicletray

import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.ui.Injector
import com.melratec.utils.text

class VehicleMenuOptions {
    companion object{

        fun list(vehicle: Vehicle): List<String> {
            val list  = arrayListOf(
                R.string.vehicle_details_vehicle_details,
                R.string.vehicle_details_subscription,
                R.string.vehicle_details_message_scorpion,
                R.string.vehicle_details_modes,
                R.string.vehicle_details_g_sense,
                R.string.vehicle_details_ewm
            )
            // The message_scorpion, g_sense and ewm entries are always removed. With driver mode
            // off the result is three labels (details, subscription, modes); with it on, only
            // details remains.
            list.remove(R.string.vehicle_details_message_scorpion)
            if(Injector.instance.settings.isDriverMode){
                list.remove(R.string.vehicle_details_subscription)
                list.remove(R.string.vehicle_details_modes)
            }
            list.remove(R.string.vehicle_details_g_sense)
            list.remove(R.string.vehicle_details_ewm)

            return list.map { it.text }.toList()
        }
    }
}
