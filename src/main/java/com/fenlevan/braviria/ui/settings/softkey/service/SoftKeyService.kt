/*
 * On creation the service shows its foreground notification, registers for SoftKeyIntent
 * broadcasts and then calls start. start builds a SoftKeyBluetoothController from the stored key,
 * phone id and notification setting, and begins scanning; it stops the service if the key, the
 * phone id or the enabled flag is missing. The companion's helpers post requests inside this app's
 * package. The receiver applies them to the controller, to SoftKeyProvider and to
 * RSSIThresholdChecker's shared threshold. onDestroy unregisters the receiver, then destroys the
 * controller.
 */
package com.fenlevan.braviria.ui.settings.softkey.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.fenlevan.braviria.R
import com.fenlevan.braviria.ui.settings.softkey.bluetooth.SoftKeyNotifications
import com.fenlevan.braviria.ui.settings.softkey.bluetooth.v2.RSSIThresholdChecker
import com.fenlevan.braviria.ui.settings.softkey.bluetooth.v2.SoftKeyBluetoothController
import com.melratec.braviria.analytics.Analytics
import com.melratec.braviria.settings.SoftKeyProvider
import com.melratec.utils.context
import com.melratec.utils.getDistanceToRSSI
import com.melratec.utils.hexToByteArray
import com.melratec.utils.registerReceiver
import com.melratec.utils.text
import com.melratec.utils.uIntArray
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Foreground service that keeps the soft key running: it scans for the stored key's unit and
 * unlocks it through SoftKeyBluetoothController. Screens talk to it with SoftKeyIntent broadcasts.
 */
@AndroidEntryPoint(Service::class)
class SoftKeyService : Hilt_SoftKeyService() {

    companion object {
        /**
         * The receiver only checks that requestStatus is non-null, so the value 1 itself carries
         * no meaning.
         */
        fun sendRequestStatus() = send(SoftKeyIntent().apply { requestStatus = 1 })

        fun sendNotifications(enabled: Boolean) = send(SoftKeyIntent().apply { notifications = enabled })

        fun sendRSSIThreshold(threshold: Int) = send(SoftKeyIntent().apply { rssiThreshold = threshold })

        private fun send(intent: SoftKeyIntent) {
            // Setting the package limits delivery to receivers in this app.
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent)
        }
    }

    @Inject
    lateinit var softKeyProvider: SoftKeyProvider

    @Inject
    lateinit var analytics: Analytics

    /**
     * Null if start stopped early, or after onDestroy. The receiver uses safe calls, so requests
     * without a controller only update the provider and the threshold.
     */
    private var controller: SoftKeyBluetoothController? = null

    private val requestReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Each non-null field is handled on its own, so one broadcast can carry several
            // requests.
            val request = SoftKeyIntent(intent)
            request.requestStatus?.let { controller?.broadcastStatus() }
            request.requestLog?.let { controller?.broadcastLog() }
            request.notifications?.let {
                // The setting is both stored, for the next start, and applied to the running
                // controller.
                softKeyProvider.softKeyNotifications = it
                controller?.notifications = it
            }
            // The screen stores the slider's step; this is that step's signal strength
            request.rssiThreshold?.let { RSSIThresholdChecker.rssiDBThreshold = it }
        }
    }

    /**
     * The service cannot be bound; screens reach it only by broadcast.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        SoftKeyNotifications.showForeground(this, this, R.string.soft_key_notification_running.text)
        // A new SoftKeyIntent carries the same default action as those built by the companion's
        // send helpers, so this filter matches them. Registering before start keeps onDestroy's
        // unregister balanced, even when start stops the service at once.
        registerReceiver(requestReceiver, listOf(SoftKeyIntent().action!!))
        start()
    }

    /**
     * The incoming intent is ignored. START_STICKY asks the system to recreate the service after
     * killing it, and onCreate then reads the stored settings again.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onDestroy() {
        // Unregistering first means no request reaches the controller while it is being destroyed.
        unregisterReceiver(requestReceiver)
        controller?.destroy()
        controller = null
        super.onDestroy()
    }

    private fun start() {
        val key = softKeyProvider.softKey
        val phoneId = softKeyProvider.phoneId
        // Without a key, a phone id or the enabled flag, the service stops itself and no
        // controller is created.
        if (key == null || phoneId == null || !softKeyProvider.softKeyEnabled) {
            stopSelf()
            return
        }
        // The stored setting is converted with getDistanceToRSSI before it is set as the checker's
        // threshold.
        RSSIThresholdChecker.rssiDBThreshold = getDistanceToRSSI(softKeyProvider.rssiThreshold)
        // All fields are set before startScan, so scanning starts with them. The hex strings are
        // parsed into bytes and then into unsigned ints.
        controller = SoftKeyBluetoothController(this, analytics).apply {
            unitId = key.unitId
            tagKey = key.tagKey.hexToByteArray().uIntArray
            this.phoneId = phoneId.hexToByteArray().uIntArray
            notifications = softKeyProvider.softKeyNotifications
            startScan()
        }
    }
}
