/*
 * Shows the details of one vehicle that arrives as JSON in the launching intent and hands it to
 * the VehicleDetailsFragment in the layout. onCreate rebuilds the Vehicle by reflection, logs a
 * view event with its type, and sets the result to OK. The toolbar pairs a back button, which
 * finishes this activity, with a location button that opens VehicleActivity for the same vehicle
 * id.
 */
package com.fenlevan.braviria.ui.vehicle.details

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Size
import androidx.appcompat.app.AppCompatActivity
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.data.models.util.jsonOf
import com.fenlevan.braviria.ui.BaseActivity
import com.fenlevan.braviria.ui.util.Analytics
import com.fenlevan.braviria.ui.util.views.toolbar.CustomToolbar
import com.fenlevan.braviria.ui.util.views.toolbar.buttons.BackToolbarButton
import com.fenlevan.braviria.ui.util.views.toolbar.buttons.ToolbarButton
import com.fenlevan.braviria.ui.vehicles.vehicle.VehicleActivity
import com.melratec.utils.activity
import com.melratec.utils.color
import com.melratec.utils.drawable
import com.melratec.utils.text
import com.melratec.utils.tint
import com.melratec.utils.startActivity

class VehicleDetailsActivity : BaseActivity() {

    /**
     * Assigned in onCreate. The location button reads it only when clicked.
     */
    lateinit var vehicle: Vehicle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before findFragmentById below, because the fragment exists only once this
        // layout is inflated.
        setContentView(R.layout.vehicle_details_wrapper)

        // The extras must hold the vehicle JSON under the fully qualified name of the Vehicle
        // class. If either the extras or that string is missing, the !! throws.
        val extras = intent.extras!!

        val vehicleJson = jsonOf(extras.getString(Vehicle::class.java.name)!!)
        // Uses whichever public constructor reflection lists last and calls it with the JSON
        // object as its only argument.
        val vehicleConstructor = Vehicle::class.java.constructors.last()
        vehicle = vehicleConstructor.newInstance(vehicleJson) as Vehicle
        Analytics.getInstance().log("vehicle_view", mapOf("type" to vehicle.type.string))
        // The result is OK whenever the vehicle loads, whatever the user does on this screen.
        setResult(Activity.RESULT_OK)

        // The layout must declare a VehicleDetailsFragment with id detailsFragment, or the cast
        // throws.
        val detailsFragment = supportFragmentManager.findFragmentById(R.id.detailsFragment) as VehicleDetailsFragment
        detailsFragment.setVehicle(vehicle)
    }

    override fun toolbar(): CustomToolbar {
        return CustomToolbar(
            this.activity as AppCompatActivity,
            R.string.vehicle_details_title.text,
            BackToolbarButton(this),
            object : ToolbarButton {
                override fun onToolBarButtonClicked() {
                    // Passes the vehicle id, converted to an Int, under the key vehicleId.
                    startActivity<VehicleActivity>("vehicleId" to vehicle.id.toInt())
                }

                override fun onDestroy() {
                }

                override val drawable: Drawable?
                    get() = R.drawable.vehicle_location_icon.drawable.tint(R.color.theme_topbar_icon.color)

                override val tag: String
                    get() = "location"

                override fun getSize(toolbarHeight: Int): Size {
                    // Unlike the other buttons, which size from the toolbar height, this one
                    // reports a zero size.
                    return Size(0, 0)
                }
            }
        )
    }
}
