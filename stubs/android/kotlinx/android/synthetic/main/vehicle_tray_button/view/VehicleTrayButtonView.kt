// Stands in for the kotlinx.android.synthetic view lookups of layout vehicle_tray_button: the Kotlin Android
// Extensions compiler plugin is not served for Kotlin 2.x, so each property finds its view by id.

package kotlinx.android.synthetic.main.vehicle_tray_button.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenlevan.braviria.R

/**
 * Missing ids throw; plugin gave null.
 */
val View.button: RelativeLayout get() = findViewById(R.id.button)
val View.image: ImageView get() = findViewById(R.id.image)
val View.text: TextView get() = findViewById(R.id.text)
