/*
 * Binds one alert row in a searchable list. The item is cast to AlertData, so any other Searchable
 * throws ClassCastException. The alert name and the assignedVehicles value fill the text views.
 * Tapping the assign button sends an app-wide broadcast carrying the alert as an intent parameter,
 * for whatever receiver handles that action. Selection changes have no effect on the row.
 */
package com.fenlevan.braviria.ui.alerts

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.data.models.interfaces.getIntentParam
import com.fenlevan.braviria.databinding.AlertsListItemBinding
import com.fenlevan.braviria.ui.App
import com.braviria.components.views.BaseSearchableViewHolder

class AlertViewHolder(override val view: ViewGroup,
                      override val bindingInflater: (layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> AlertsListItemBinding =
                              AlertsListItemBinding::inflate)
    : BaseSearchableViewHolder<AlertsListItemBinding>(view, bindingInflater)
{

    override fun loadView(item: Searchable) {
        val data = item as AlertData

        binding.title.text = data.alert.name
        binding.assignedVehicles.text = "Assigned Vehicles: " + data.assignedVehicles
        binding.assignVehicles.setOnClickListener {
            App.instance.sendBroadcast("BROADCAST_SHOW_ALERTS_ASSIGN_VEHICLES", data.alert.getIntentParam() as Pair<String, Any>)
        }
    }

    override fun selectionChanged(selected: Boolean) {

    }

}
