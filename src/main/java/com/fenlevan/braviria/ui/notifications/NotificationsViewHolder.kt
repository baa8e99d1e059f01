/*
 * Fills one list row from an AlertEvent with a title, a formatted timestamp, an icon, and a detail
 * line that pairs the vehicle registration with the event's value.
 */
package com.fenlevan.braviria.ui.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlevan.recyklerview.GenericViewHolder
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.models.AlertEvent
import com.fenlevan.braviria.databinding.NotificationsListItemBinding
import com.fenlevan.braviria.ui.domain.modelextensions.icon
import com.fenlevan.braviria.ui.domain.modelextensions.value
import com.melratec.utils.text
import com.melratec.utils.timestampFormat

class NotificationsViewHolder(
    override val view: ViewGroup,
    override val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> NotificationsListItemBinding = NotificationsListItemBinding::inflate
) : GenericViewHolder<AlertEvent, NotificationsListItemBinding>(view, bindingInflater) {

    override fun loadView(item: AlertEvent) {
        // A null name falls back to the default notification title.
        binding.title.text = item.name ?: R.string.notification_title_default.text
        // timestamp must be non-null, because !! throws on a null value.
        binding.date.text = item.timestamp!!.timestampFormat("yyyy-MM-dd HH:mm:ss")
        binding.icon.setImageDrawable(item.icon)
        // A missing vehicle or registration gives "N/A", so the line reads "N/A: " followed by the
        // value.
        binding.details.text = "${(item.vehicle?.registration ?: "N/A")}: ${item.value}"
    }
}
