/*
 * Builds and posts the soft key notifications. Event alerts go on a muted channel, and an ongoing
 * status notification keeps the soft key service in the foreground. Both kinds open MenuActivity
 * with the show_soft_key extra when tapped and carry a button that fires the disable action of
 * SoftKeyDisableBroadcastReceiver. The ongoing notification always uses id 1. showForeground must
 * therefore run from the service first, and updateForeground then replaces its text in place.
 */
package com.fenlevan.braviria.ui.settings.softkey.bluetooth

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.fenlevan.braviria.R
import com.fenlevan.braviria.ui.menu.MenuActivity
import com.melratec.utils.createNotification
import com.melratec.utils.randomInt
import com.melratec.utils.text
import com.melratec.utils.toPending

class SoftKeyNotifications {
    companion object {
        fun sendEvent(context: Context, text: String) {
            val intent = Intent(context, MenuActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("show_soft_key", true)
            }

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val disableIntent = Intent(context, SoftKeyDisableBroadcastReceiver::class.java).apply {
                action = SoftKeyDisableBroadcastReceiver.ACTION_DISABLE
            }
            // This button label comes from a string resource, unlike the fixed "Disable" text on
            // the ongoing notification.
            val action = NotificationCompat.Action(
                R.drawable.ic_stat_brand_white_logo,
                R.string.driver_privacy_disable_popup_disable.text(context),
                disableIntent.toPending(context)
            )

            val pendingIntent = intent.toPending(context)
            val notification = context.createNotification(
                intent = pendingIntent,
                title = text,
                body = text,
                muted = true,
                icon = R.drawable.ic_stat_brand_white_logo,
                ongoing = false,
                channelId = "scorpion_phone_tag_events_notifications",
                channelTitle = R.string.soft_key_notifications_subtitle.text,
                actions = listOf(action)
            )

            // A random id lets repeated events show side by side instead of replacing each other.
            // A value of 1 would overwrite the ongoing notification.
            notificationManager.notify(randomInt, notification)
        }

        fun showForeground(service: Service, context: Context, text: String) {
            try {
                // From API 33 the call also passes a service type. The local constant holds the
                // platform's connected-device type value.
                if (Build.VERSION.SDK_INT < 33) {
                    service.startForeground(
                        1,
                        createOngoingNotification(context, text)
                    )
                } else {
                    val FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE = 0x00000010
                    service.startForeground(
                        1,
                        createOngoingNotification(context, text),
                        FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
                    )
                }
            } catch (e: Exception) {
                Log.e("Error", "SoftKeyNotifications - Error when starting service")
                e.printStackTrace()
            }
        }

        fun updateForeground(context: Context, text: String) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Reposting under id 1 replaces the text of the notification that showForeground
            // posted, without touching the service's foreground state.
            notificationManager.notify(
                1,
                createOngoingNotification(context, text)
            )
        }

        private fun createOngoingNotification(
            context: Context,
            text: String
        ): Notification {
            val intent = Intent(context, MenuActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("show_soft_key", true)
            }

            val disableIntent = Intent(context, SoftKeyDisableBroadcastReceiver::class.java).apply {
                action = SoftKeyDisableBroadcastReceiver.ACTION_DISABLE
            }
            val action = NotificationCompat.Action(
                R.drawable.ic_stat_brand_white_logo,
                "Disable",
                disableIntent.toPending(context)
            )

            val pending = intent.toPending(context)
            // ongoing keeps the notification from being swiped away, and this channel is not
            // muted, unlike the events channel.
            return context.createNotification(
                intent = pending,
                title = R.string.soft_key_notification_title.text,
                body = text,
                muted = false,
                icon = R.drawable.ic_stat_brand_white_logo,
                ongoing = true,
                channelId = "scorpion_phone_tag_permanent_notifications",
                channelTitle = "Phone tag status notifications",
                actions = listOf(action)
            )
        }
    }
}
