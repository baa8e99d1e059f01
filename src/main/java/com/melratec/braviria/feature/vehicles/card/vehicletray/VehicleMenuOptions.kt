/*
 * Builds the ordered list of option labels shown in a vehicle's tray menu. It starts from five
 * fixed string resources and removes those that do not apply, then maps each remaining id through
 * the text extension. For example, in driver mode with gSense set and ewmAvailable true, the
 * result is vehicle details, g sense and ewm.
 */
package com.melratec.braviria.feature.vehicles.card.vehicletray

import com.fenlevan.braviria.data.models.models.Vehicle
import com.melratec.braviria.feature.vehicles.R
import com.melratec.braviria.map.modelextensions.ewmAvailable
import com.melratec.utils.text

class VehicleMenuOptions{
    companion object{

        fun list(showSubs: Boolean, isDriverMode: Boolean, vehicle: Vehicle): List<String> {
            val arr: ArrayList<Int> = arrayListOf(
                R.string.vehicle_details_vehicle_details,
                R.string.vehicle_details_subscription,
                R.string.vehicle_details_message_scorpion,
                R.string.vehicle_details_g_sense,
                R.string.vehicle_details_ewm,
            )
            // The message option is removed on every call, so it never reaches the result.
            arr.remove(R.string.vehicle_details_message_scorpion)

            if(isDriverMode){
                arr.remove(R.string.vehicle_details_subscription)
            }
            if(vehicle.gSense == null){
                arr.remove(R.string.vehicle_details_g_sense)
            }

            if (!vehicle.ewmAvailable){
                arr.remove(R.string.vehicle_details_ewm)
            }

            if(!showSubs){
            	// Subscription is removed if either isDriverMode or !showSubs holds; removing it a
            	// second time finds nothing and leaves the list unchanged.
            	arr.remove(R.string.vehicle_details_subscription)
            }

            // Labels keep the order of the initial list.
            return arr.map { it.text }.toList()
        }

    }
}
