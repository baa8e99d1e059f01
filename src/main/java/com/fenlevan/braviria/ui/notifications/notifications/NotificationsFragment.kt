/*
 * Lists alert events and lets a swipe left or right mark one as read and remove its row at once.
 * The presenter is created at the end of onViewCreated and asked to load on every onResume. It
 * calls back into showAlertEvents to fill the list or show the empty text, and into
 * setNotificationsToZero to broadcast an unread count of zero.
 */
package com.fenlevan.braviria.ui.notifications.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.models.AlertEvent
import com.fenlevan.braviria.ui.BaseDrawerFragment
import com.fenlevan.braviria.ui.notifications.NotificationsViewHolder
import com.braviria.components.views.toolbar.CustomToolbar
import com.melratec.utils.createIntent
import com.melratec.utils.text
import com.melratec.utils.isVisible
import com.fenlevan.recyklerview.GenericRecyclerViewAdapter
import kotlinx.android.synthetic.main.notifications.*

class NotificationsFragment : BaseDrawerFragment(), NotificationsContract.View {

    // Assigned in onViewCreated, which runs before onResume and before any swipe can reach it.
    private lateinit var presenter: NotificationsPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.notifications, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.setAdapter({ viewGroup, _ -> NotificationsViewHolder(viewGroup) }, null)
        // Drag flags of 0 mean rows can only be swiped, never dragged.
        val simpleItemTouchCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The cast holds because the factory at setAdapter only creates
                // NotificationsViewHolder instances.
                val item = viewHolder as NotificationsViewHolder
                // Throws if the swiped holder has no bound item.
                presenter.markAsRead(item.item!!)
                // The item leaves the adapter's data and its removal is announced, so the swiped
                // row disappears at once rather than waiting for the next list reload.
                (recyclerView.adapter as GenericRecyclerViewAdapter<*, *>).items.removeAt(viewHolder.adapterPosition)
                recyclerView.adapter?.notifyItemRemoved(viewHolder.adapterPosition)
            }
        }
        val itemTouchHelper = ItemTouchHelper(simpleItemTouchCallback)
        itemTouchHelper.attachToRecyclerView(recyclerView)
        presenter = NotificationsPresenter(this)
    }

    // The toolbar title comes from the string resource, and the host context must be an
    // AppCompatActivity or the cast fails.
    override fun toolbar() = CustomToolbar((context as AppCompatActivity), R.string.menu_notifications.text)

    override fun onResume() {
        super.onResume()
        presenter.onViewResumed()
    }

    override fun showAlertEvents(alertEvents: List<AlertEvent>) {
        // The safe calls skip the update when the views are not present, and an empty list shows
        // the no-alerts text.
        noAlertsText?.isVisible = alertEvents.isEmpty()
        recyclerView?.setItems(alertEvents)
    }

    override fun setNotificationsToZero() {
        // Nothing is sent when the fragment has no context.
        context?.sendBroadcast(createIntent("broadcast_notifications", "unread" to "0"))
    }

}
