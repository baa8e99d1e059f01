/*
 * Lists the user's vehicles with their subscription state. onCreate wires the recycler view to
 * build SubscriptionsViewHolder rows and to open SubscriptionDetailsActivity with the tapped
 * vehicle's intent parameters, then starts loadVehicles. The repository's success callback fills
 * the list, and its error callback shows the generic error. The toolbar carries the subscriptions
 * title and a back button.
 */
package com.fenlevan.braviria.ui.payments

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenlevan.recyklerview.NoSelectionGenericRecyclerView
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.interfaces.getIntentParam
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.ui.BaseActivity
import com.fenlevan.braviria.ui.domain.VehicleRepository
import com.fenlevan.braviria.ui.util.views.toolbar.CustomToolbar
import com.fenlevan.braviria.ui.util.views.toolbar.buttons.BackToolbarButton
import com.melratec.utils.getActivity
import com.melratec.utils.color
import com.melratec.utils.text
import org.jetbrains.anko.startActivity

class SubscriptionsActivity : BaseActivity() {

    // Override

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.subscriptions)
        // The adapter and row colours are set up before loadVehicles runs, so the items that the
        // repository callback hands to setItems land in an already configured list.
        findViewById<NoSelectionGenericRecyclerView>(R.id.recyclerView).setAdapter<Vehicle>(
            itemId = R.layout.subscriptions_list_item,
            viewHolderFactory = { SubscriptionsViewHolder(it) },
            onItemClick = {
                startActivity<SubscriptionDetailsActivity>(it.getIntentParam())
            }
        )
        // Rows alternate between white and the activity background colour.
        findViewById<NoSelectionGenericRecyclerView>(R.id.recyclerView).setAlternateBackground(Pair(R.color.md_white_1000.color, R.color.background_activity.color))
        loadVehicles()
    }

    override fun toolbar(): CustomToolbar? {
        return CustomToolbar(
            getActivity() as AppCompatActivity,
            R.string.subscriptions_title.text,
            BackToolbarButton(this)
        )
    }

    // Dao

    private fun loadVehicles() {
        VehicleRepository.getVehicles(
            successHandler = { findViewById<NoSelectionGenericRecyclerView>(R.id.recyclerView).setItems(it) },
            errorHandler = { showErrorGeneric() }
        )
    }

}
