// Stands in for the kotlinx.android.synthetic view lookups of layout notifications: the Kotlin Android
// Extensions compiler plugin is not served for Kotlin 2.x, so each property finds its view by id.
// As with the plugin, a fragment's views have a platform type: null once the fragment has no view.

package kotlinx.android.synthetic.main.notifications

import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.fenlevan.braviria.R
import com.fenlevan.recyklerview.NoSelectionGenericRecyclerView

/**
 * Looked up on each read; the plugin cached.
 */
val Fragment.noAlertsText get() = RelativeLayout::class.java.cast(view?.findViewById(R.id.noAlertsText))
val Fragment.recyclerView get() = NoSelectionGenericRecyclerView::class.java.cast(view?.findViewById(R.id.recyclerView))
