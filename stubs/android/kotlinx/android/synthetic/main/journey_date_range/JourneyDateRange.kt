// Stands in for the kotlinx.android.synthetic view lookups of layout journey_date_range: the Kotlin Android
// Extensions compiler plugin is not served for Kotlin 2.x, so each property finds its view by id.

package kotlinx.android.synthetic.main.journey_date_range

import android.app.Activity
import com.fenlevan.braviria.R
import com.melratec.utils.views.FleetButton
import com.prolificinteractive.materialcalendarview.MaterialCalendarView

/**
 * Missing ids throw; plugin gave null.
 */
val Activity.calendarView: MaterialCalendarView get() = findViewById(R.id.calendarView)
val Activity.save: FleetButton get() = findViewById(R.id.save)
