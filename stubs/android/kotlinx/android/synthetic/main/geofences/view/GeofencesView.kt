// Stands in for the kotlinx.android.synthetic view lookups of layout geofences: the Kotlin Android
// Extensions compiler plugin is not served for Kotlin 2.x, so each property finds its view by id.

package kotlinx.android.synthetic.main.geofences.view

import android.view.View
import android.widget.RelativeLayout
import com.fenlevan.recyklerview.NoSelectionGenericRecyclerView
import com.melratec.utils.SlideableFloatingButton
import com.fenlevan.braviria.R

/**
 * A missing id throws here, where the plugin's platform type gave null.
 */
val View.geofencesTab: RelativeLayout get() = findViewById(R.id.geofencesTab)
val View.geofencesTabSelected: View get() = findViewById(R.id.geofencesTabSelected)
val View.alertsTab: RelativeLayout get() = findViewById(R.id.alertsTab)
val View.alertsTabSelected: View get() = findViewById(R.id.alertsTabSelected)
val View.geofencesContainer: RelativeLayout get() = findViewById(R.id.geofencesContainer)
val View.geofencesList: NoSelectionGenericRecyclerView get() = findViewById(R.id.geofencesList)
val View.alertsContainer: RelativeLayout get() = findViewById(R.id.alertsContainer)
val View.alertsList: NoSelectionGenericRecyclerView get() = findViewById(R.id.alertsList)
val View.addButton: SlideableFloatingButton get() = findViewById(R.id.addButton)
