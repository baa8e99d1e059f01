/*
 * Runs the screen for creating, viewing or editing one geofence, as the view side of a presenter
 * pair. onCreate builds the presenter from an optional "geofence" intent extra. The presenter then
 * calls back into the show*Mode methods, which set nameValue and whether the name field is
 * editable. The toolbar's Save button forwards to presenter.optionPressed, and onMapReady forwards
 * map readiness to presenter.mapReady.
 */
package com.fenlevan.braviria.ui.geofences.geofenceDetails

import android.app.Activity
import android.os.Bundle
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.models.Geofence
import com.fenlevan.braviria.ui.BaseActivity
import com.fenlevan.braviria.ui.map.CustomMapFragment
import com.fenlevan.braviria.ui.util.views.FocusableEditText
import com.fenlevan.braviria.ui.util.views.toolbar.CustomToolbar
import com.fenlevan.braviria.ui.util.views.toolbar.ToolbarSearchView
import com.fenlevan.braviria.ui.util.views.toolbar.buttons.BackToolbarButton
import com.fenlevan.braviria.ui.util.views.toolbar.buttons.TextToolbarButton
import com.melratec.utils.views.DropdownToast

class GeofenceDetailsActivity: BaseActivity(), CustomMapFragment.OnMapReadyListener, GeofenceDetailsContract.View {
    /**
     * Assigned only in onMapReady, so any use before the map is ready must check isInitialized
     * first.
     */
    lateinit var map: CustomMapFragment

    private lateinit var presenter: GeofenceDetailsContract.Presenter
    private var  circle: Circle? = null
    /**
     * toolbar() passes this to CustomToolbar, so each show*Mode method sets it before calling
     * reloadToolbar.
     */
    private var nameValue: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.geofences_geofence_details)
        // Built after setContentView because the presenter's init immediately calls showCreateMode
        // or showNormalMode, and both look up R.id.geofenceName.
        presenter = GeofenceDetailsPresenter(this, intent.extras?.getString("geofence"))
        findViewById<FloatingActionButton>(R.id.locationButton).setOnClickListener {
            if (::map.isInitialized) map.zoomToCurrentLocation()
        }
    }

    override fun toolbar(): CustomToolbar {
        // Viewing mode gets only a back button. Creating and editing modes add a Save button, and
        // the presenter decides what a press means in each mode.
        if (presenter.isDetailsMode()) {
            return CustomToolbar(
                this,
                nameValue,
                BackToolbarButton(this)
            )
        } else {
            return CustomToolbar(
                this,
                nameValue,
                BackToolbarButton(this),
                TextToolbarButton("Save") {
                    presenter.optionPressed()
                },
                ToolbarSearchView(this, null) {

                }
            ).also { customToolbar ->
                customToolbar.setCustomToolbarFinishedBuilding {
                }
            }
        }
    }

    override fun onMapReady(customMapFragment: CustomMapFragment) {
        // Stored before notifying the presenter, because mapReady leads to drawGeofence, which
        // uses map.
        map = customMapFragment
        presenter.mapReady()
    }

    /*
        CONTRACT METHODS
     */

    override fun drawGeofence(geofence: Geofence) {
        val coord = LatLng(geofence.lat, geofence.lng)
        // A position of exactly 0.0, 0.0 is treated as unset, so the map zooms to the device
        // location instead; any other coordinate leaves the map unchanged here.
        if (coord.latitude == 0.0 && coord.longitude == 0.0) {
            map.zoomToCurrentLocation()
        }
    }

    override fun showEditMode(name: String) {
        nameValue = name
        reloadToolbar()
        // The text is not set here; the field keeps whatever showNormalMode last wrote into it.
        findViewById<FocusableEditText>(R.id.geofenceName).isFocusable = true
    }

    override fun showNormalMode(name: String) {
        nameValue = name
        reloadToolbar()
        findViewById<FocusableEditText>(R.id.geofenceName).setText(name)
        findViewById<FocusableEditText>(R.id.geofenceName).isFocusable = false
    }

    override fun showCreateMode() {
        nameValue = getString(R.string.menu_geofences)
        reloadToolbar()
        findViewById<FocusableEditText>(R.id.geofenceName).setHint(R.string.menu_geofences)
        findViewById<FocusableEditText>(R.id.geofenceName).isFocusable = true
    }

    override fun getCurrentLatLngAndRadius(): Triple<Double, Double, Double> {
        val current = circle
        // The order is latitude, longitude, radius, matching how the presenter reads first, second
        // and third; circle must be non-null when this is called.
        return Triple(current!!.center.latitude, current!!.center.longitude, current!!.radius)
    }

    override fun getName(): String {
        return findViewById<FocusableEditText>(R.id.geofenceName).text.toString()
    }

    override fun showCreateError() {
        DropdownToast.show(2, getString(R.string.menu_geofences))
    }

    override fun showNameNeeded() {
        DropdownToast.show(2, getString(R.string.menu_geofences))
    }

    override fun close() {
        // RESULT_OK tells the launching screen that a geofence was created; the presenter calls
        // close only from the create success callback.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
