/*
 * Shows the current alert events in a list and lets the user mark them read, either all at once
 * from a toolbar button or one row at a time by swiping. When the view is created, the adapter is
 * set up, an unread count of "0" is broadcast, the receiver is registered and the provider's
 * events are drawn. After that, onShow and every received broadcast redraw the list from
 * alertEventProvider. Marking events read calls the repository first and then redraws the
 * provider's events filtered against the marked ones. The swipe helper is built on the first draw
 * after the view exists, and it is reset whenever the view is recreated.
 */
package com.fenlevan.braviria.ui.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.models.AccessRightType
import com.fenlevan.braviria.data.models.models.AlertEvent
import com.fenlevan.braviria.databinding.NotificationsBinding
import com.fenlevan.braviria.ui.domain.AlertEventRepository
import com.fenlevan.braviria.ui.domain.modelextensions.filterNotIn
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.buttons.ToolbarButton
import com.melratec.braviria.modelextensions.hasPermissions
import com.melratec.braviria.settings.AlertEventProvider
import com.melratec.braviria.settings.UserProvider
import com.melratec.utils.SwipeHelper
import com.melratec.utils.createIntent
import com.melratec.utils.text
import com.melratec.utils.color
import com.melratec.utils.drawable
import com.melratec.utils.registerReceiver
import com.melratec.utils.isVisible
import com.melratec.utils.tint
import com.melratec.utils.toPx
import com.melratec.utils.viewBinding
import com.fenlevan.braviria.ui.util.BaseFragment
import com.fenlevan.recyklerview.GenericRecyclerViewAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt injects the three lateinit fields, so they must not be read before injection has run.
 */
@AndroidEntryPoint(BaseFragment::class)
class NotificationsFragment : Hilt_NotificationsFragment() {

    @Inject
    lateinit var alertEventRepository: AlertEventRepository

    @Inject
    lateinit var alertEventProvider: AlertEventProvider

    @Inject
    lateinit var userProvider: UserProvider

    /**
     * Stays null until showAlertEvents runs while the fragment is added, and is reset in
     * onViewCreated so that a recreated view gets a helper tied to its new RecyclerView.
     */
    private var swipeHelper: SwipeHelper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.notifications, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each row gets a NotificationsViewHolder, and rows are filled only later, when
        // showAlertEvents calls setItems.
        binding.recyclerView.setAdapter({ viewGroup, _ ->
            NotificationsViewHolder(viewGroup)
        }, null)
        // The unread count is cleared each time the view is created, which is before the receiver
        // below is registered.
        setNotificationsToZero()
        requireActivity().registerReceiver(receiver, listOf("broadcast_notifications"))
        swipeHelper = null
        showAlertEvents(alertEventProvider.alertEvents)
    }

    override fun toolbar(): CustomToolbar {
        val deleteButton = object : ToolbarButton {
            override fun onToolBarButtonClicked() {
                // Marks every event the provider holds at the moment of the click, not only the
                // rows that are visible.
                markAsRead(alertEventProvider.alertEvents)
            }

            override fun getDrawable(context: Context): Drawable {
                return R.drawable.ic_delete_bin.drawable.tint(R.color.theme_topbar_icon.color)
            }

            override fun getSize(toolbarHeight: Int): Size {
                return Size(0, 0)
            }

            override val tag: String
                    get() = "delete"

            override fun onDestroy() {}
        }
        // The delete button is passed only when the user's access rights include DismissAlerts;
        // otherwise rightButton is null and no button is shown.
        return CustomToolbar(requireActivity(), R.string.menu_notifications.text,
            rightButton = deleteButton.takeIf { userProvider.accessRights.hasPermissions(AccessRightType.DismissAlerts) })
    }

    override fun onDestroyView() {
        // The receiver is registered in onViewCreated and unregistered here, when the view is destroyed.
        activity?.unregisterReceiver(receiver)
        super.onDestroyView()
    }

    override fun onShow() {
        super.onShow()
        showAlertEvents(alertEventProvider.alertEvents)
    }

    private val binding: NotificationsBinding by viewBinding(NotificationsBinding::bind)

    /**
     * An empty list shows noAlertsText, and the given list replaces the adapter's items. For
     * example, passing zero events shows only the text.
     */
    fun showAlertEvents(alertEvents: List<AlertEvent>) {
        binding.noAlertsText.isVisible = alertEvents.isEmpty()
        binding.recyclerView.setItems(alertEvents)

        // The swipe helper is attached once per view, on its first display while the fragment is
        // added; later refreshes reuse it.
        if (swipeHelper == null && isAdded) {
            setSwipeHelper()
        }
    }

    /**
     * The receiver in this fragment listens on the same action, so once it is registered, this
     * broadcast also makes the list redraw.
     */
    fun setNotificationsToZero() {
        context?.sendBroadcast(createIntent("broadcast_notifications", "unread" to "0"))
    }

    private fun setSwipeHelper() {
        // The helper is bound to the current binding's RecyclerView, which is why a recreated view
        // needs a new helper.
        swipeHelper = object : SwipeHelper(requireContext(), binding.recyclerView, 58.toPx()) {
            override fun instantiateUnderlayButton(
                viewHolder: RecyclerView.ViewHolder?,
                underlayButtons: MutableList<UnderlayButton>?
            ) {
                // If underlayButtons is null, no delete button is added for that row.
                underlayButtons?.add(
                    UnderlayButton(
                        R.string.groups_delete.text,
                        R.color.md_red_500.color
                    ) {
                        // The row's item is marked read first; it then leaves the list's data and
                        // the removal is notified at the holder's current adapter position.
                        markAsRead(listOf((viewHolder as NotificationsViewHolder).item!!))
                        (binding.recyclerView.adapter as GenericRecyclerViewAdapter<*, *>).items.removeAt((viewHolder as NotificationsViewHolder).adapterPosition)
                        binding.recyclerView.adapter?.notifyItemRemoved((viewHolder as NotificationsViewHolder).adapterPosition)
                    }
                )
            }
        }
    }

    /**
     * launchWhenStarted runs the block only while the fragment is at least started. Because of
     * this, the repository update and the redraw are both held back while it is stopped.
     */
    fun markAsRead(alertEvents: List<AlertEvent>) {
        lifecycleScope.launchWhenStarted {
            val alertIds = alertEvents.map { it.id }
            alertEventRepository.markRead(alertIds)
            // The marked events are filtered out of the provider's list before drawing, so the
            // redraw does not depend on the provider having changed.
            showAlertEvents(alertEventProvider.alertEvents.filterNotIn(alertEvents))
        }
    }

    /**
     * Reacts to any intent it receives by redrawing from the provider; the intent's extras, such
     * as "unread", are ignored.
     */
    var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showAlertEvents(alertEventProvider.alertEvents)
        }
    }
}
