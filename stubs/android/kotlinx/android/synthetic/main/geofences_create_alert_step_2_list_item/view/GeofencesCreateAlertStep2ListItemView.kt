// Stands in for the kotlinx.android.synthetic view lookups of layout geofences_create_alert_step_2_list_item: the Kotlin Android
// Extensions compiler plugin is not served for Kotlin 2.x, so each property finds its view by id.

package kotlinx.android.synthetic.main.geofences_create_alert_step_2_list_item.view

import android.view.View
import android.widget.TextView
import com.fenlevan.braviria.R

/**
 * Missing ids throw; plugin gave null.
 */
val View.weekDay: TextView get() = findViewById(R.id.weekDay)
val View.startDate: TextView get() = findViewById(R.id.startDate)
val View.endDate: TextView get() = findViewById(R.id.endDate)
