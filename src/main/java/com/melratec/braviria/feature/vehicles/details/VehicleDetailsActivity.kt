/*
 * Shows one vehicle's details: onCreate reads the vehicle from JSON in the launching intent, marks
 * the result OK and passes the vehicle id to the details fragment declared in the layout. The
 * toolbar has a back button and a location button that opens VehicleActivity for the same vehicle.
 * The location button reads vehicle, so it only works once onCreate has set it.
 */
package com.melratec.braviria.feature.vehicles.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Size
import com.braviria.components.views.BaseActivity
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.braviria.components.views.toolbar.buttons.ToolbarButton
import com.fenlevan.braviria.data.models.interfaces.getModel
import com.fenlevan.braviria.data.models.models.Vehicle
import com.fenlevan.braviria.data.models.util.jsonOf
import com.melratec.braviria.feature.vehicles.R
import com.melratec.braviria.feature.vehicles.databinding.VehicleDetailsWrapperBinding
import com.melratec.braviria.feature.vehicles.vehicle.VehicleActivity
import com.melratec.utils.color
import com.melratec.utils.drawable
import com.melratec.utils.fillIntentArguments
import com.melratec.utils.text
import com.melratec.utils.tint
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class VehicleDetailsActivity : Hilt_VehicleDetailsActivity() {

    /**
     * Set only in onCreate; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var vehicle: Vehicle

    private lateinit var binding: VehicleDetailsWrapperBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout has to be set before findFragmentById below, because that lookup only finds a
        // fragment the inflated layout has already created.
        binding = VehicleDetailsWrapperBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The intent must carry the vehicle JSON under the Vehicle class name.
        vehicle = jsonOf(intent.extras?.getString(Vehicle::class.java.name)!!).getModel<Vehicle>()
        // Set straight away, so the caller receives RESULT_OK however the screen is later left,
        // unless something sets another result.
        setResult(Activity.RESULT_OK)

        // The cast throws if the layout has no fragment with this id or it is another type.
        val detailsFragment = supportFragmentManager.findFragmentById(R.id.detailsFragment) as VehicleDetailsFragment
        detailsFragment.setVehicle(vehicle.id)
    }

    /**
     * Builds the toolbar from the title string, a back button and an anonymous location button.
     */
    override fun toolbar(): CustomToolbar {
        return CustomToolbar(
            this,
            R.string.vehicle_details_title.text,
            BackToolbarButton(this),
            object : ToolbarButton {
                override fun onToolBarButtonClicked() {
                    // Opens the vehicle on the map, passing its id under the key "vehicleId".
                    startActivity(
                        Intent(this@VehicleDetailsActivity, VehicleActivity::class.java)
                            .fillIntentArguments("vehicleId" to vehicle.id)
                    )
                }

                override fun onDestroy() {
                }

                override fun getDrawable(context: Context): Drawable {
                    // The location icon is tinted with the top bar icon colour so it matches the
                    // other toolbar icons.
                    return R.drawable.vehicle_location_icon.drawable.tint(R.color.theme_topbar_icon.color)
                }

                override val tag: String
                    get() = "location"

                override fun getSize(toolbarHeight: Int): Size {
                    return Size(0, 0)
                }
            }
        )
    }
}
