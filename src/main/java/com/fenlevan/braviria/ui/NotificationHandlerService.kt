/*
 * Handles incoming push messages and push-token refreshes for the app. Each message with a
 * notification_id is acknowledged as delivered in the background. Crash messages go to
 * showCrashNotification, and nothing else runs for them. Other messages that carry both an alertId
 * and a vehicleId post an alert notification when notifications are enabled, and always send an
 * in-package broadcast. After logging, the soft key service is started. On a new token, the
 * service saves it and re-logs in with the first stored credentials so the token reaches the
 * server.
 */
package com.fenlevan.braviria.ui

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.fenlevan.braviria.R
import com.fenlevan.braviria.ui.domain.AlertEventRepository
import com.fenlevan.braviria.ui.domain.AuthRepository
import com.fenlevan.braviria.ui.menu.MenuActivity
import com.fenlevan.braviria.ui.settings.softkey.bluetooth.SoftKeyLogHandler
import com.fenlevan.braviria.ui.storage.Credentials
import com.fenlevan.braviria.ui.storage.CredentialsManager
import com.melratec.braviria.settings.Settings
import com.melratec.utils.JLog
import com.melratec.utils.createIntent
import com.melratec.utils.createNotification
import com.melratec.utils.context
import com.melratec.utils.randomInt
import com.melratec.utils.text
import com.melratec.utils.toPendingActivityIntent

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint(FirebaseMessagingService::class)
class NotificationHandlerService: Hilt_NotificationHandlerService() {

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var credentialsManager: CredentialsManager

    @Inject
    lateinit var settings: Settings

    @Inject
    lateinit var alertEventRepository: AlertEventRepository
    /**
     * Background work such as delivery acknowledgements and token uploads runs here off the main
     * thread, and the callbacks return without waiting for it.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + Job())

    /**
     * Lazy, so the system service is only looked up when the first notification is posted.
     */
    private val notificationManager: NotificationManager by lazy {
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        JLog.e("NOTIFICATION: " + remoteMessage)
        // The acknowledgement is launched before the action check, so crash messages are
        // acknowledged too.
        remoteMessage.data["notification_id"]?.let { notificationId ->
            ioScope.launch {
                alertEventRepository.acknowledgeNotification(notificationId, "delivered")
            }
        }

        // The crash branch returns early, so crash messages skip alert handling, the push log
        // entry and the soft key service start.
        when (remoteMessage.data["action"]) {
            "CRASH_NOTIFICATION" -> {
                showCrashNotification(remoteMessage.data)
                return
            }
            else -> Unit
        }

        val alertIdStr = remoteMessage.data["alertId"]
        val vehicleIdStr = remoteMessage.data["vehicleId"]
        // Both ids must be present. The broadcast is sent even when notifications are disabled in
        // settings; only the visible notification depends on the setting.
        if (alertIdStr != null && vehicleIdStr != null) {
            if (settings.notificationsEnabled) showAlertNotification(remoteMessage.data)
            sendBroadcast(createIntent("broadcast_alert_received", "alertId" to alertIdStr, "vehicleId" to vehicleIdStr).setPackage(packageName))
        }
        // The "password" entry is dropped from the data map before it is written to the log.
        SoftKeyLogHandler.addLog(App.instance.context, "Push Notification ${remoteMessage.data.filterKeys { it != "password" }}")
        // From Android 12 on, only high-priority messages go on to start the soft key service. On
        // older versions every non-crash message reaches it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && remoteMessage.priority != RemoteMessage.PRIORITY_HIGH) {
            return
        }

        // Start the soft key service
        App.startSoftKeyService()
    }

    private fun showCrashNotification(broadcast: Map<String, String>) {
        val title = broadcast["title"].orEmpty()
        val text = broadcast["body"].orEmpty()
        val vehicleId = broadcast["vehicle_crash_id"]
        val password = broadcast["password"]
        val verifyBtn = broadcast["confirm_button"]
        val rejectBtn = broadcast["false_alarm_button"]
        // One random value serves as both the notification id and the base of the three
        // PendingIntent request codes.
        val notificationId = randomInt
        val verifyIntent = Intent(context, MenuActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("action", "BROADCAST_CRASH_ALERT_CONFIRM_ACTION")
            // vehicle_crash_id must be present and numeric. Otherwise !! or toLong throws here,
            // and no notification is shown.
            putExtra("vehicleId", vehicleId!!.toLong())
            putExtra("notificationId", notificationId)
            putExtra("password", password)
        }
        val rejectIntent = Intent(context, MenuActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("action", "BROADCAST_CRASH_ALERT_FALSE_ALARM_ACTION")
            putExtra("vehicleId", vehicleId!!.toLong())
            putExtra("notificationId", notificationId)
            putExtra("password", password)
        }
        val openIntent = Intent(context, MenuActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("action", "BROADCAST_CRASH_ALERT_VIEW_ACTION")
            putExtra("vehicleId", vehicleId!!.toLong())
            putExtra("notificationId", notificationId)
            putExtra("password", password)
        }
        // Request codes 3n, 3n+1 and 3n+2 keep the open, confirm and false-alarm PendingIntents
        // distinct. For example, notificationId 5 gives 15, 16 and 17.
        val openIntentPending = openIntent.toPendingActivityIntent(this, notificationId * 3)
        val channelName = R.string.notification_channel_name.text(this)
        val verifyIntentActionPending = verifyIntent.toPendingActivityIntent(context, notificationId * 3 + 1)
        val rejectIntentActionPending = rejectIntent.toPendingActivityIntent(context, notificationId * 3 + 2)

        // The button labels come from the payload's confirm_button and false_alarm_button entries,
        // and each must be present or the !! below throws.
        val notification = createNotification(
            openIntentPending,
            title,
            text,
            false,
            R.drawable.ic_stat_brand_white_logo, false, "scorpion_alerts_notifications",
            channelName,
            listOf(
                NotificationCompat.Action(R.drawable.flag_transparent, verifyBtn!!, verifyIntentActionPending),
                NotificationCompat.Action(R.drawable.flag_transparent, rejectBtn!!, rejectIntentActionPending)
            )
        )
        notificationManager.notify(notificationId, notification)

        // After posting, the same view action and extras as the open intent are broadcast within
        // this app's package.
        sendBroadcast(createIntent("BROADCAST_CRASH_ALERT_VIEW_ACTION", "vehicleId" to vehicleId!!.toLong(), "notificationId" to notificationId, "password" to password).setPackage(packageName))
    }

    private fun showAlertNotification(broadcast: Map<String, String>) {
        val alertId = broadcast["alertId"]
        val vehicleId = broadcast["vehicleId"]
        val title = broadcast["title"].orEmpty()
        val text = broadcast["text"].orEmpty()
        val notificationId = randomInt
        // The confirm and deny intents carry alertId and vehicleId as the raw strings, while the
        // open intent below converts them to Long.
        val verifyIntent = createIntent("broadcast_alert_confirm", "alertId" to alertId, "vehicleId" to vehicleId, "notificationId" to notificationId).setClass(this, MenuActivity::class.java)
        val rejectIntent = createIntent("broadcast_alert_deny", "alertId" to alertId, "vehicleId" to vehicleId, "notificationId" to notificationId).setClass(this, MenuActivity::class.java)
        val openIntent = Intent(context, MenuActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The !! cannot fail because onMessageReceived checked both ids for null. toLong still
            // throws if an id is not numeric.
            putExtra("alertId", alertId!!.toLong())
            putExtra("vehicleId", vehicleId!!.toLong())
            putExtra("notificationId", notificationId)
        }
        val openIntentPending = openIntent.toPendingActivityIntent(this@NotificationHandlerService, notificationId * 3)
        val channelName = R.string.notification_channel_name.text(this)
        val verifyIntentActionPending = verifyIntent.toPendingActivityIntent(context, notificationId * 3 + 1)
        val rejectIntentActionPending = rejectIntent.toPendingActivityIntent(context, notificationId * 3 + 2)

        val notification = createNotification(
            openIntentPending,
            title,
            text,
            false,
            R.drawable.ic_stat_brand_white_logo, false, "scorpion_alerts_notifications",
            channelName,
            listOf(
                NotificationCompat.Action(R.drawable.flag_transparent, R.string.push_notification_alert_confirm.text(context), verifyIntentActionPending),
                NotificationCompat.Action(R.drawable.flag_transparent, R.string.push_notification_alert_deny.text(context), rejectIntentActionPending)
            )
        )
        notificationManager.notify(notificationId, notification)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The token is stored before any check, so it is saved even when the upload below is
        // skipped.
        settings.fcmToken = token
        SoftKeyLogHandler.addLog(App.instance.context, "Received new fcmToken")
        // No upload is attempted while a login is already running. The token is only sent through
        // the login call.
        if (authRepository.isLoading) return
        // Only the first stored credentials are used. With none stored, the token is not uploaded.
        val credentials : Credentials? = credentialsManager.getCredentials().firstOrNull()
        if (credentials != null) {
            SoftKeyLogHandler.addLog(App.instance.context, "Uploading fcmToken")
            ioScope.launch {
                // The login runs on the IO scope, and its status is only written to the log,
                // without retrying on failure.
                val result = authRepository.login(credentials.email, credentials.password)
                if (result.status != AuthRepository.LoginStatus.success) {
                    SoftKeyLogHandler.addLog(App.instance.context, "Fcmtoken upload error ${result.status}")
                }
                else {
                    SoftKeyLogHandler.addLog(App.instance.context, "Fcmtoken upload success")
                }
            }
        }
    }

}
