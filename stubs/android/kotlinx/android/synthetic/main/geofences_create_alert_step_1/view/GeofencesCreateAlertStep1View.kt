// Stands in for the kotlinx.android.synthetic view lookups of layout geofences_create_alert_step_1: the Kotlin Android
// Extensions compiler plugin is not served for Kotlin 2.x, so each property finds its view by id.

package kotlinx.android.synthetic.main.geofences_create_alert_step_1.view

import android.view.View
import android.widget.EditText
import com.fenlevan.braviria.ui.reporting.ReportingDropdownItem
import com.fenlevan.braviria.ui.reporting.ReportingSegmentedItem
import com.fenlevan.braviria.ui.util.views.ValidatedEditText
import com.hbb20.CountryCodePicker
import com.fenlevan.braviria.R

/**
 * Missing ids throw here, where the plugin gave null.
 */
val View.name: ValidatedEditText get() = findViewById(R.id.name)
val View.description: EditText get() = findViewById(R.id.description)
val View.level: ReportingSegmentedItem get() = findViewById(R.id.level)
val View.geofence: ReportingDropdownItem get() = findViewById(R.id.geofence)
val View.activation: ReportingSegmentedItem get() = findViewById(R.id.activation)
val View.email: EditText get() = findViewById(R.id.email)
val View.countryPicker: CountryCodePicker get() = findViewById(R.id.countryPicker)
val View.phone: EditText get() = findViewById(R.id.phone)
