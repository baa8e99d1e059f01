// Stands in for the kotlinx.android.synthetic view lookups of layout geofences_create_alert_step_2: the Kotlin Android
// Extensions compiler plugin is not served for Kotlin 2.x, so each property finds its view by id.

package kotlinx.android.synthetic.main.geofences_create_alert_step_2.view

import android.view.View
import android.widget.Button
import com.fenlevan.recyklerview.NoSelectionGenericRecyclerView
import com.fenlevan.braviria.R

/**
 * Missing ids throw; plugin gave null.
 */
val View.recyclerView: NoSelectionGenericRecyclerView get() = findViewById(R.id.recyclerView)
val View.createAlert: Button get() = findViewById(R.id.createAlert)
