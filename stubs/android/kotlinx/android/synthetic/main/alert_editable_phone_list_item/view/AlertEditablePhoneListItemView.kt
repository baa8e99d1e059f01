// Stands in for the kotlinx.android.synthetic view lookups of layout alert_editable_phone_list_item: the Kotlin Android
// Extensions compiler plugin is not served for Kotlin 2.x, so each property finds its view by id.

package kotlinx.android.synthetic.main.alert_editable_phone_list_item.view

import android.view.View
import com.braviria.components.views.rows.SettingsLabelRow
import com.fenlevan.braviria.R

/**
 * Missing id throws; plugin gave null.
 */
val View.labelRow: SettingsLabelRow get() = findViewById(R.id.labelRow)
