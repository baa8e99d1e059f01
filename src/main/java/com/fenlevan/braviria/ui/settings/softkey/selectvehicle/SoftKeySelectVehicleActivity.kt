/*
 * Shows a searchable list of soft key vehicles and hands the picked one back to the caller. On
 * creation it sets up the list holder and subtitle, then loads vehicles from the repository in the
 * lifecycle scope. In debug builds it adds a local STM100 entry, and it drops STM100 units unless
 * STM100_PHONE_TAG is set. Picking an item sets an OK result with the item's intent parameter,
 * broadcasts that same parameter and closes the screen.
 */
package com.fenlevan.braviria.ui.settings.softkey.selectvehicle

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.interfaces.getIntentParam
import com.fenlevan.braviria.data.models.models.SoftKeyAvailableVehicle
import com.fenlevan.braviria.ui.App
import com.fenlevan.braviria.ui.domain.SoftKeyRepository
import com.braviria.components.views.SearchableViewHolder
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.ToolbarSearchView
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.map.modelextensions.isSTM100
import com.melratec.utils.createIntent
import com.melratec.utils.text
import com.melratec.utils.isVisible
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(SelectVehicleActivity::class)
class SoftKeySelectVehicleActivity: Hilt_SoftKeySelectVehicleActivity<SoftKeyAvailableVehicle>() {

    @Inject
    lateinit var appConfig : AppConfig

    @Inject
    lateinit var softKeyRepository: SoftKeyRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewHolder(SearchableViewHolder::class)

        binding.subtitle.text = R.string.soft_key_available_vehicles_subtitle.text
        binding.subtitle.isVisible = true

        // Loading runs in the lifecycle scope, so it is cancelled when the activity is destroyed;
        // if the repository returns null data, setItems is never called.
        lifecycleScope.launch {

            softKeyRepository.availableVehicles().data?.let {
                var _vehicles = it
                if(appConfig.DEBUG){

                    val vehicle = SoftKeyAvailableVehicle().apply {
                        id = 623791L
                        unitId = 9420603L
                        unitType = "STM100"
                        alias = "STM100 Local Debug"
                        registration = "STM100 Local Debug"
                    }

                    // List plus element builds a new list, so the list the repository returned is
                    // left as it was.
                    _vehicles = _vehicles + vehicle
                }

                // This runs after the debug entry is added, so that entry passes through the same
                // STM100 filter as the real ones.
                if(!appConfig.STM100_PHONE_TAG){
                    _vehicles = _vehicles.filterNot {
                        it.isSTM100()
                    }
                }

                setItems(_vehicles)
            }
        }

    }

    override fun toolbar(): CustomToolbar {
        return CustomToolbar(
            activity = this,
            title = getString(R.string.select_vehicle_title),
            leftButton = BackToolbarButton(this),
            search = ToolbarSearchView(
                context = this,
                listView = listView
            )
        )
    }

    override fun onItemSelected(item: SoftKeyAvailableVehicle) {
        // The result intent and the broadcast carry the same parameter, so the caller waiting on
        // the result and any broadcast listener receive the same vehicle.
        setResult(Activity.RESULT_OK, createIntent(null, item.getIntentParam()))
        App.instance.sendBroadcast("broadcast_vehicle_selected", item.getIntentParam() as Pair<String, Any>)
        finish()
    }
}
