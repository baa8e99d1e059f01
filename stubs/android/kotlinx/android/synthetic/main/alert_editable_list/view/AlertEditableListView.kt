// Stands in for the kotlinx.android.synthetic view lookups of layout alert_editable_list: the Kotlin Android
// Extensions compiler plugin is not served for Kotlin 2.x, so each property finds its view by id.

package kotlinx.android.synthetic.main.alert_editable_list.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.braviria.components.views.SearchableListView
import com.fenlevan.braviria.R

/**
 * Missing ids throw here; the plugin gave null.
 */
val View.listView: SearchableListView get() = findViewById(R.id.listView)
val View.addItem: RelativeLayout get() = findViewById(R.id.addItem)
val View.addIcon: ImageView get() = findViewById(R.id.addIcon)
val View.addItemTitle: TextView get() = findViewById(R.id.addItemTitle)
