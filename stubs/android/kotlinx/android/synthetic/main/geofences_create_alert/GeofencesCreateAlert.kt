// Stands in for the kotlinx.android.synthetic view lookups of layout geofences_create_alert: the Kotlin Android
// Extensions compiler plugin is not served for Kotlin 2.x, so each property finds its view by id.

package kotlinx.android.synthetic.main.geofences_create_alert

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.fenlevan.braviria.R

/**
 * Missing id throws; plugin gave null.
 */
val Activity.pager: ViewPager get() = findViewById(R.id.pager)
