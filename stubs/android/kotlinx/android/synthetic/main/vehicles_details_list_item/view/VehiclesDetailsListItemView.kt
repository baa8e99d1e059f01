// Stands in for the kotlinx.android.synthetic view lookups of layout vehicles_details_list_item: the Kotlin Android
// Extensions compiler plugin is not served for Kotlin 2.x, so each property finds its view by id.

package kotlinx.android.synthetic.main.vehicles_details_list_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenlevan.braviria.R

/**
 * Missing ids throw here, where the plugin gave null.
 */
val View.alias: TextView get() = findViewById(R.id.alias)
val View.arrow: ImageView get() = findViewById(R.id.arrow)
val View.garageMode: ImageView get() = findViewById(R.id.garageMode)
val View.immobilisationMode: ImageView get() = findViewById(R.id.immobilisationMode)
val View.modesNone: TextView get() = findViewById(R.id.modesNone)
val View.noAlertsMode: ImageView get() = findViewById(R.id.noAlertsMode)
val View.privacyMode: ImageView get() = findViewById(R.id.privacyMode)
val View.registration: TextView get() = findViewById(R.id.registration)
val View.transportMode: ImageView get() = findViewById(R.id.transportMode)
val View.zeroSpeedMode: ImageView get() = findViewById(R.id.zeroSpeedMode)
