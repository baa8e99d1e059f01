/*
 * Supplies the swipe underlay for the alerts list: one red delete button per swiped row, whose
 * click goes to an AlertsUnderlayClick bound to the activity.
 */
package com.fenlevan.braviria.ui.alerts

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.fenlevan.recyklerview.GenericRecyclerView
import com.fenlevan.braviria.R
import com.melratec.utils.SwipeHelper
import com.melratec.utils.color
import com.melratec.utils.text

class AlertsSwipeHelper(
    private val activity: AlertsActivity,
    context: Context,
    recyclerView: GenericRecyclerView,
    buttonWidth: Int): SwipeHelper(context, recyclerView, buttonWidth) {

    override fun instantiateUnderlayButton(
        viewHolder: RecyclerView.ViewHolder?,
        buffers: MutableList<UnderlayButton>?) {
        // Nothing is added when buffers is null; viewHolder is ignored, so every row gets the same
        // button.
        buffers?.add(
            UnderlayButton(
                R.string.groups_delete.text,
                R.color.md_red_500.color,
                AlertsUnderlayClick(activity)
            )
        )
    }
}
