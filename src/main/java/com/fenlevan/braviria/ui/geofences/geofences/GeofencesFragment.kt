/*
 * Shows two tabbed lists, geofences and alerts, in a drawer screen, and opens other activities to
 * add, edit, assign or delete entries. A GeofencesPresenter is built once the view exists and
 * pushes data back through setGeofences and setAlerts. The nested view holders start activities
 * through the fragment with one of two request codes. onActivityResult uses that code to ask the
 * presenter to reload only the list that was touched. Which tab is open is shown by the visibility
 * of the tab indicators and containers, which showGeofencesTab and showAlertsTab keep in step.
 */
package com.fenlevan.braviria.ui.geofences.geofences

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.fenlevan.recyklerview.GenericViewHolder
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.interfaces.encode
import com.fenlevan.braviria.data.models.models.Alert
import com.fenlevan.braviria.data.models.models.Geofence
import com.fenlevan.braviria.ui.BaseDrawerFragment
import com.fenlevan.braviria.ui.domain.AlertRepository
import com.fenlevan.braviria.ui.geofences.assignVehicles.AssignVehiclesActivity
import com.fenlevan.braviria.ui.geofences.createAlert.CreateAlertActivity
import com.fenlevan.braviria.ui.geofences.geofenceDetails.GeofenceDetailsActivity
import com.braviria.components.views.toolbar.CustomToolbar
import com.melratec.braviria.feature.geofences.network.GeofenceRepository
import com.melratec.utils.isVisible

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.android.synthetic.main.geofences.view.*
import kotlinx.android.synthetic.main.geofences_alerts_list_item.view.*
import kotlinx.android.synthetic.main.geofences_geofences_list_item.view.*

import org.jetbrains.anko.support.v4.startActivityForResult

/**
 * The annotation names BaseDrawerFragment as the real superclass, which Hilt_GeofencesFragment
 * stands in for, so the repositories below are injected before onViewCreated runs.
 */
@AndroidEntryPoint(BaseDrawerFragment::class)
class GeofencesFragment : Hilt_GeofencesFragment(), GeofencesContract.View {

    /**
     * The two codes must differ, because onActivityResult uses them alone to decide which list to
     * refresh.
     */
    companion object{
        internal const val geofencesRequestCode = 0
        internal const val alertsRequestCode = 1
    }

    @Inject
    lateinit var geofenceRepository: GeofenceRepository

    @Inject
    lateinit var alertRepository: AlertRepository

    /**
     * Assigned in onViewCreated, so anything that reaches the presenter before the view exists
     * would fail on an uninitialized lateinit.
     */
    private lateinit var presenter: GeofencesContract.Presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.geofences, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is tied to the view lifecycle scope, so its coroutines are cancelled when
        // the view is destroyed, and a new presenter is built each time the view is recreated.
        presenter = GeofencesPresenter(this, geofenceRepository, alertRepository, viewLifecycleOwner.lifecycleScope)

        requireView().geofencesList.setAdapter({ parent, _ ->
            GeofenceViewHolder(parent, this)
        }, { })

        // The alert holders read the presenter when they are created, which is why the presenter
        // is assigned first.
        requireView().alertsList.setAdapter({ parent, _ ->
            AlertViewHolder(parent, this, presenter)
        }, { })

        // The open tab is read from container visibility, which the tab methods set together with
        // the indicators.
        requireView().addButton.setOnClickListener {
            when {
                // Add a geofence or an alert, depending on the visible tab
                requireView().geofencesContainer.isVisible -> startActivityForResult<GeofenceDetailsActivity>(geofencesRequestCode)
                else -> startActivityForResult<CreateAlertActivity>(alertsRequestCode)
            }

        }

        requireView().alertsTab.setOnClickListener {
            showAlertsTab()
        }

        requireView().geofencesTab.setOnClickListener {
            showGeofencesTab()
        }

        // Slides the add button out while scrolling down and back in near the top of the list
        object : RecyclerView.OnScrollListener() {

            /**
             * Shows the button only when scrolling up within the first two rows; for example,
             * first visible position 1 with dy of -12 slides it in, and any downward scroll hides
             * it.
             */
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val pos = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                // Skipping while an animation runs keeps slide calls from piling up on each other.
                if(requireView().addButton.isAnimating) return

                if(pos < 2 && dy < 0 && !requireView().addButton.isVisible){
                   requireView().addButton.slideIn(250)
                    return
                }

                if(dy > 0 && requireView().addButton.isVisible){
                    requireView().addButton.slideOut(250)
                }

            }

        }

    }

    override fun toolbar(): CustomToolbar {
        return CustomToolbar(requireActivity() as AppCompatActivity, getString(R.string.menu_geofences))
    }

    /**
     * The list is refreshed whatever the result code is, so a cancelled screen still causes a
     * reload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode){
            geofencesRequestCode -> presenter.refreshGeofences()
            alertsRequestCode -> presenter.refreshAlerts()
        }
    }

    override fun setGeofences(geofences: List<Geofence>) {
        requireView().geofencesList.setItems(geofences)
    }

    override fun setAlerts(alerts: List<Alert>) {
        requireView().alertsList.setItems(alerts)
    }

    /**
     * Reads the indicator, not the container; both change together in the tab methods.
     */
    override fun isGeofencesTabActive(): Boolean {
        return requireView().geofencesTabSelected.isVisible
    }

    /**
     * Returns early when the tab is already selected, so tapping it again does nothing.
     */
    private fun showGeofencesTab(){
        if(!requireView().geofencesTabSelected.isVisible){
            requireView().alertsTabSelected.isVisible = false
            requireView().geofencesTabSelected.isVisible = true

            requireView().geofencesContainer.isVisible = true
            requireView().alertsContainer.isVisible = false
        }
    }


    private fun showAlertsTab(){
        if(!requireView().alertsTabSelected.isVisible){
            requireView().alertsTabSelected.isVisible = true
            requireView().geofencesTabSelected.isVisible = false

            requireView().geofencesContainer.isVisible = false
            requireView().alertsContainer.isVisible = true
        }
    }

    /**
     * A nested class rather than an inner one, so it takes the fragment explicitly; starting
     * activities through the fragment routes results to its onActivityResult. The inflated row is
     * wrapped as a ViewBinding whose root is that row, so synthetic view lookups work on
     * binding.root.
     */
    class GeofenceViewHolder(override val view: ViewGroup, val fragment: Fragment): GenericViewHolder<Geofence, ViewBinding>(view, { inflater, parent, attach ->
        inflater.inflate(R.layout.geofences_geofences_list_item, parent, attach).let { row -> ViewBinding { row } }
    }){

        override fun loadView(item: Geofence) {
            binding.root.title.text = item.name

            binding.root.viewButton.setOnClickListener {
                // The encoded geofence goes under the "geofence" key, and the refresh happens with
                // geofencesRequestCode.
                fragment.startActivityForResult<GeofenceDetailsActivity>(geofencesRequestCode, "geofence" to item.encode())
            }

        }

    }


    /**
     * Holds the presenter so that a delete can be confirmed from within a row.
     */
    class AlertViewHolder(override val view: ViewGroup, val fragment: Fragment, val presenter: GeofencesContract.Presenter): GenericViewHolder<Alert, ViewBinding>(view, { inflater, parent, attach ->
        inflater.inflate(R.layout.geofences_alerts_list_item, parent, attach).let { row -> ViewBinding { row } }
    }){

        override fun loadView(item: Alert) {
            binding.root.alertTitle.text = item.name

            binding.root.assignVehicles.setOnClickListener {
                // Uses alertsRequestCode so that returning reloads only the alerts list.
                fragment.startActivityForResult<AssignVehiclesActivity>(alertsRequestCode, "alert" to item.encode())
            }

            // Deletion waits for the positive button; Cancel just closes the dialog and leaves the
            // list as it is.
            binding.root.delete.setOnClickListener {
                val builder = AlertDialog.Builder(fragment.requireActivity())
                builder.setNegativeButton("Cancel", null)
                builder.setPositiveButton("Ok") { dialog, which -> presenter.deleteAlert(item) }
                builder.setTitle(binding.root.context.getString(R.string.menu_geofences))
                builder.show()
            }

        }

    }


}
