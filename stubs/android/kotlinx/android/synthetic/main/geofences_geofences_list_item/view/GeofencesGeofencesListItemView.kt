// Stands in for the kotlinx.android.synthetic view lookups of layout geofences_geofences_list_item: the Kotlin Android
// Extensions compiler plugin is not served for Kotlin 2.x, so each property finds its view by id.

package kotlinx.android.synthetic.main.geofences_geofences_list_item.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.fenlevan.braviria.R

/**
 * Missing ids throw; plugin gave null.
 */
val View.title: TextView get() = findViewById(R.id.title)
val View.viewButton: Button get() = findViewById(R.id.viewButton)
