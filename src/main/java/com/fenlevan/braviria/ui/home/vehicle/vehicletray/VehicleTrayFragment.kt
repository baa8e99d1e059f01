/*
 * Hosts the expandable tray for one vehicle: a header, an alert banner and a three-column grid of
 * option buttons. setVehicle fills everything from the vehicle, gets the labels from
 * VehicleMenuOptions and fades the tray in; hide collapses it and fades it out. Taps on the header
 * or the arrow toggle the options container. showOptions keeps the container height, the arrow
 * rotation and the collapsed flag in step. Option taps come back as label text and are matched
 * against the same string resources to open an activity or dialog, or show a toast.
 */
package com.fenlevan.braviria.ui.home.vehicle.vehicletray

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.interfaces.intentParam
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.ui.domain.modelextensions.isSubscriptionValid
import com.fenlevan.braviria.ui.home.vehicle.VehicleTrayHeader
import com.fenlevan.braviria.ui.home.vehicle.dialogs.EWMDialog
import com.fenlevan.braviria.ui.home.vehicle.dialogs.GSenseDialog
import com.melratec.braviria.feature.subscriptions.details.SubscriptionDetailsActivity
import com.fenlevan.braviria.ui.vehicle.details.VehicleDetailsActivity
import com.fenlevan.braviria.ui.vehicle.modes.VehicleModesActivity
import com.melratec.utils.ExpandableRelativeLayout
import com.melratec.utils.collapse
import com.melratec.utils.expandTo
import com.melratec.utils.RotatableImageView
import com.melratec.utils.fadeIn
import com.melratec.utils.fadeOut
import com.melratec.utils.dimen
import com.melratec.utils.text
import com.melratec.utils.isVisible
import com.melratec.utils.fillIntentArguments

class VehicleTrayFragment: Fragment() {

    /**
     * Only set through setVehicle. The adapter stays empty until then, so option taps cannot read
     * it before it is initialised.
     */
    lateinit var vehicle: Vehicle
        private set

    /**
     * Dispatches by label text, so these branches must resolve the same resources the same way
     * VehicleMenuOptions does. Modes and EWM need a valid subscription and otherwise show the
     * expired toast. Activity launches are skipped when the fragment has no activity.
     */
    private val optionsAdapter =
        VehicleOptionsAdapter {
            when (it) {
                R.string.vehicle_details_g_sense.text -> GSenseDialog(vehicle)
                R.string.vehicle_details_ewm.text ->
                    if(vehicle.isSubscriptionValid()) EWMDialog(vehicle)
                    else Toast.makeText(activity, R.string.error_subscription_expired, Toast.LENGTH_SHORT).show()
                R.string.vehicle_details_subscription.text ->
                    activity?.let { act -> act.startActivity(Intent(act, SubscriptionDetailsActivity::class.java).fillIntentArguments(vehicle.intentParam)) }
                R.string.vehicle_details_modes.text ->
                    if (vehicle.isSubscriptionValid()) activity?.let { act -> act.startActivity(Intent(act, VehicleModesActivity::class.java).fillIntentArguments(vehicle.intentParam)) }
                    else Toast.makeText(activity, R.string.error_subscription_expired, Toast.LENGTH_SHORT).show()
                R.string.vehicle_details_vehicle_details.text ->
                    activity?.let { act -> act.startActivity(Intent(act, VehicleDetailsActivity::class.java).fillIntentArguments(vehicle.intentParam)) }
            }
        }

    /**
     * Kept for hide; the click handlers read isCollapsed from the container instead.
     */
    private var collapsed = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.home_vehicle_tray, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arrow and the header toggle the grid the same way, so either one can open or close
        // it.
        requireView().findViewById<RelativeLayout>(R.id.arrowContainer).setOnClickListener {
            if (requireView().findViewById<ExpandableRelativeLayout>(R.id.optionsContainer).isCollapsed) expand() else collapse()
        }

        requireView().findViewById<VehicleTrayHeader>(R.id.header).setOnClickListener {
            if (requireView().findViewById<ExpandableRelativeLayout>(R.id.optionsContainer).isCollapsed) expand() else collapse()
        }

        // Three columns, which is why more than three options need the taller expanded height in
        // showOptions.
        requireView().findViewById<RecyclerView>(R.id.optionsRecyclerView).layoutManager = GridLayoutManager(view.context, 3)
        requireView().findViewById<RecyclerView>(R.id.optionsRecyclerView).adapter = optionsAdapter
    }

    fun hide(){
        // Collapsing before fading means the tray is closed the next time it fades in.
        if(!collapsed) collapse()
        fadeOut()

    }

    /**
     * Must run after onViewCreated, because requireView throws before the view exists. The header
     * callback re-enters this method with the vehicle the header hands back, rebuilding the
     * options and alert state for it.
     */
    fun setVehicle(vehicle: Vehicle){
        this.vehicle = vehicle
        requireView().findViewById<VehicleTrayHeader>(R.id.header) ?: return
        requireView().findViewById<VehicleTrayHeader>(R.id.header).setVehicle(vehicle) { setVehicle(it) }
        optionsAdapter.set(VehicleMenuOptions.list(vehicle))


        requireView().findViewById<RelativeLayout>(R.id.alertContainer).isVisible = vehicle.isInAlertMode
        // A position state of "ALM" picks red and the alarm text. Any other alert state, including
        // a null position through the safe call, gets orange and the alert text.
        if(vehicle.isInAlertMode){
            requireView().findViewById<RelativeLayout>(R.id.alertContainer).setBackgroundColor(ContextCompat.getColor(requireContext(),
                if (vehicle.position?.state == "ALM") R.color.alarm_red
                else R.color.alert_orange
            ))
            requireView().findViewById<TextView>(R.id.alertText).text =
                if (vehicle.position?.state == "ALM") requireContext().getString(R.string.alarm_notification)
                else requireContext().getString(R.string.alert_notification)
        }

        fadeIn()
    }

    private fun showOptions(option: Boolean) {
        if (option) {

            // With three columns, a fourth option wraps to a second row. For example, three
            // options use vehicle_details_expanded and four use vehicle_details_expanded_big.
            val optionViewSize = if(optionsAdapter.list.size > 3) {
                 R.dimen.vehicle_details_expanded_big
            } else R.dimen.vehicle_details_expanded

            requireView().findViewById<ExpandableRelativeLayout>(R.id.optionsContainer).expandTo(optionViewSize.dimen.toInt())
            requireView().findViewById<RecyclerView>(R.id.optionsRecyclerView).invalidate()
            // The arrow turns from 0 to 180 degrees on expand and back on collapse, so it mirrors
            // the container state.
            requireView().findViewById<RotatableImageView>(R.id.arrow).rotate(0f, 180f)
        } else {
            requireView().findViewById<ExpandableRelativeLayout>(R.id.optionsContainer).collapse()
            requireView().findViewById<RotatableImageView>(R.id.arrow).rotate(180f, 0f)
        }
        // Records the state just requested, so hide knows whether a collapse is needed.
        collapsed = !option
    }

    private fun collapse() = showOptions(false)

    private fun expand() = showOptions(true)
}
