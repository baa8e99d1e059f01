/*
 * Shows one vehicle's latest reported position on a map along with its status fields, refreshing
 * while the screen is visible. The vehicle arrives in the launching intent as a JSON string keyed
 * by the model's class name and is rebuilt in onCreate. onStart starts a timer whose task asks the
 * repository for the position, fills the text fields and the map, then chains a signal-strength
 * lookup for the same coordinates. onStop cancels that timer, and firstLoad limits map zooming to
 * the first position received.
 */
package com.melratec.installer.series.m

import android.os.Bundle
import android.widget.TextView
import com.fenlevan.braviria.data.models.installer.InstallerVehicle
import com.fenlevan.braviria.data.util.jsonOf
import com.melratec.installer.BaseActivity
import com.melratec.installer.R
import com.melratec.installer.domain.InstallerRepository
import com.melratec.utils.text
import com.melratec.utils.from
import com.melratec.utils.timestamp
import com.melratec.utils.timestampToFullDate
import com.melratec.utils.views.DropdownToast
import java.util.Calendar
import java.util.Timer

class InstallerVehicleMapView : BaseActivity() {
    /**
     * Set to false after the first non-null position, so later polls move the marker without
     * resetting the zoom.
     */
    var firstLoad = true
    var timer: Timer? = null
    lateinit var vehicle: InstallerVehicle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.installer_vehicle_map_view)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Throws if the extras or the string are missing. The model is created by passing the
        // parsed JSON to whichever constructor reflection lists last, so that constructor must
        // accept it.
        vehicle = intent.extras?.let {
            InstallerVehicle::class.java.constructors.last().newInstance(
                jsonOf(it.getString(InstallerVehicle::class.java.name)!!)
            ) as InstallerVehicle
        }!!

        title = R.string.installer_m_series_vehicles.text
    }

    override fun onStart() {
        super.onStart()

        // Poll the vehicle position every 10 seconds
        timer = kotlin.concurrent.timer(null, false, 0, 10000) {
            InstallerRepository.getVehiclePosition(vehicle.id, { vehiclePosition ->
                if (vehiclePosition == null) {
                    return@getVehiclePosition
                }

                // The raw timestamp is parsed with the dd-MM-yyyy HH:mm:ss pattern and then
                // reformatted as a full date string.
                findViewById<TextView>(R.id.date).text =
                    Calendar.getInstance().from(
                        vehiclePosition.timestamp,
                        "dd-MM-yyyy HH:mm:ss"
                    ).timestamp.timestampToFullDate()
                findViewById<TextView>(R.id.state).text = vehiclePosition.state
                findViewById<TextView>(R.id.ignition).text =
                    if (vehiclePosition.ignition) "ON" else "OFF"
                findViewById<TextView>(R.id.engine).text =
                    if (vehiclePosition.engine == 1) "ON" else "OFF"
                findViewById<TextView>(R.id.gps).text =
                    vehiclePosition.gpsSatellites.toString()
                findViewById<TextView>(R.id.hdop).text = vehiclePosition.hdop.toString()
                findViewById<InstallerOSMMapView>(R.id.mapView).showVehicle(vehiclePosition)

                if (firstLoad) {
                    findViewById<InstallerOSMMapView>(R.id.mapView).zoomToVehicle(
                        vehiclePosition
                    )

                    firstLoad = false
                }

                // This runs inside the position callback, so each successful poll makes a second
                // request. Its failure callback is empty, so the previous signal values stay on
                // screen.
                InstallerRepository.getSignalStrength(vehiclePosition.lat, vehiclePosition.lng, { signalStrength ->
                    findViewById<TextView>(R.id.indoor2g).text = signalStrength.inside3G
                    findViewById<TextView>(R.id.outdoor2g).text = signalStrength.outside3G
                    findViewById<TextView>(R.id.indoor4g).text = signalStrength.inside4G
                    findViewById<TextView>(R.id.outdoor4g).text = signalStrength.outside4G
                }, {

                })
            }, {
                // Each failed position request shows the generic error. With the timer running,
                // this can repeat every ten seconds.
                DropdownToast.showGenericError()
            })
        }
    }

    /**
     * The timer is cancelled when the activity stops so polling does not continue in the
     * background. It is created again in onStart, so returning to this screen resumes polling.
     */
    override fun onStop() {
        super.onStop()

        timer?.cancel()
        timer = null
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()

        return super.onSupportNavigateUp()
    }
}
