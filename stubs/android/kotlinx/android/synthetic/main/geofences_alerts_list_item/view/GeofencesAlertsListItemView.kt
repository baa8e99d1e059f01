// Stands in for the kotlinx.android.synthetic view lookups of layout geofences_alerts_list_item: the Kotlin Android
// Extensions compiler plugin is not served for Kotlin 2.x, so each property finds its view by id.

package kotlinx.android.synthetic.main.geofences_alerts_list_item.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.fenlevan.braviria.R

/**
 * Missing ids throw; plugin gave null.
 */
val View.alertTitle: TextView get() = findViewById(R.id.alertTitle)
val View.assignVehicles: Button get() = findViewById(R.id.assignVehicles)
val View.delete: ImageView get() = findViewById(R.id.delete)
