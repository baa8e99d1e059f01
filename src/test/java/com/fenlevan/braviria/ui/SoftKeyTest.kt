package com.fenlevan.braviria.ui

import android.Manifest.permission
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.ComponentActivity
import com.braviria.components.views.rows.SettingsSwitchRow
import com.fenlevan.braviria.R
import com.fenlevan.braviria.Screens
import com.fenlevan.braviria.Screens.composeTexts
import com.fenlevan.braviria.Screens.next
import com.fenlevan.braviria.Screens.logIn
import com.fenlevan.braviria.Screens.record
import com.fenlevan.braviria.Screens.tap
import com.fenlevan.braviria.Screens.tapCompose
import com.fenlevan.braviria.Screens.tapText
import com.fenlevan.braviria.Screens.texts
import com.fenlevan.braviria.Screens.waitFor
import com.fenlevan.braviria.StandIn
import com.fenlevan.braviria.StandIn.await
import com.fenlevan.braviria.ui.launch.LaunchActivity
import com.fenlevan.braviria.ui.login.login.LoginActivity
import com.fenlevan.braviria.ui.menu.MenuActivity
import com.fenlevan.braviria.ui.permissions.PermissionsActivity
import com.fenlevan.braviria.ui.permissions.helpers.PushNotificationsPermissionChecker
import com.fenlevan.braviria.ui.settings.softkey.SoftKeyActivity
import com.fenlevan.braviria.ui.settings.softkey.SoftKeyDebugActivity
import com.fenlevan.braviria.ui.settings.softkey.SoftKeyFragment
import com.fenlevan.braviria.ui.settings.softkey.bluetooth.TrackerPayload
import com.fenlevan.braviria.ui.settings.softkey.bluetooth.gattserver.UnitGATTProfile
import com.fenlevan.braviria.ui.settings.softkey.encrypt
import com.fenlevan.braviria.ui.settings.softkey.service.SoftKeyService
import com.melratec.utils.ExpandableLinearLayout
import com.melratec.utils.hexToByteArray
import com.melratec.utils.toHexString
import com.melratec.utils.uIntArray
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// The soft key, from LaunchActivity: Robolectric's Bluetooth, location and notification shadows stand in for the radios and a unit
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SoftKeyTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val allPermissions = arrayOf(permission.BLUETOOTH_SCAN, permission.BLUETOOTH_CONNECT, permission.ACCESS_FINE_LOCATION,
        permission.ACCESS_COARSE_LOCATION, permission.ACCESS_BACKGROUND_LOCATION, permission.POST_NOTIFICATIONS)

    @Before
    fun startTheStandIn() {
        StandIn.start()
        Screens.startProviders()
    }

    /** Logs the data file's customer in and opens the Settings tab. */
    private fun openSettings(): MenuActivity {
        val menu = logIn("demo@example.com", "demo1234") as MenuActivity
        waitFor { menu.getString(R.string.menu_vehicles) in texts(menu) }
        menu.tapText(menu.getString(R.string.menu_vehicles))
        waitFor { "Delivery Van" in texts(menu) }
        menu.tapText(menu.getString(R.string.menu_settings))
        waitFor { menu.getString(R.string.menu_soft_key) in texts(menu) }
        return menu
    }

    private fun MenuActivity.openSoftKey(): SoftKeyActivity {
        waitFor { getString(R.string.menu_soft_key) in texts(this) }
        record(this)
        tapText(getString(R.string.menu_soft_key))
        return next(this) as SoftKeyActivity
    }

    /** The last vehicle picker: Robolectric leaves it resumed once finished, so the app's overlays (FormDialog) go onto it */
    private var picker: Activity? = null

    /** Picks [title] on the vehicle picker that the soft key screen's vehicle row opens; the soft key screen then shows it with its key. */
    private fun SoftKeyActivity.pick(title: String, registration: String): SoftKeyFragment {
        findViewById<View>(R.id.vehicle).tap()
        val picker = next(this)!!.also { this@SoftKeyTest.picker = it }
        waitFor { title in texts(picker) }
        record(picker)
        picker.tapText(title)
        assertTrue(waitFor { getString(R.string.soft_key_enabled) in texts(this) && registration in texts(this) })
        record(this)
        return supportFragmentManager.fragments.first() as SoftKeyFragment
    }

    /** The radio hands the scan the unit 900101 advertising (E0:40 and its id; its id's last 3 bytes and a little-endian seed as data) until the service connects, and answers as the unit's GATT profile. */
    private fun unitAnswers(): ByteArray? {
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        val unit = adapter.getRemoteDevice("E0:40:00:0D:BB:A5")
        val advertisement = ScanRecord.parseFromBytes(byteArrayOf(10, -1, 0x59, 0, 0x0D, -69, -91, 0x78, 0x56, 0x34, 0x12))
        assertTrue(waitFor {
            val seen = ScanResult(unit, advertisement, -50, SystemClock.elapsedRealtimeNanos())
            shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, seen) }
            shadowOf(unit).bluetoothGatts.isNotEmpty()
        })
        val gatt = shadowOf(shadowOf(unit).bluetoothGatts.first())
        gatt.addDiscoverableService(UnitGATTProfile.createWritableService())
        gatt.notifyConnection(unit.address)
        waitFor { gatt.latestWrittenBytes != null }
        return gatt.latestWrittenBytes
    }

    /** Scrolls the view into sight, as a user does on the screen's scroll view, and taps it. */
    private fun View.scrollAndTap() {
        requestRectangleOnScreen(Rect(0, 0, width, height), true)
        shadowOf(Looper.getMainLooper()).idle()
        tap()
    }

    // One run from the start: the key for two vehicles in turn, written to the unit, turned off and on, and deleted; the key log shows the steps
    @Test
    fun requestsWritesTurnsOffAndDeletesTheKey() {
        shadowOf(app).grantPermissions(*allPermissions)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        val settings = openSettings()
        // App settings' soft key debug switch puts Log on the soft key screen
        settings.tapText(settings.getString(R.string.account_app_settings))
        val appSettings = next(settings)!!
        appSettings.findViewById<SettingsSwitchRow>(R.id.softKeyDebug).getSwitch().scrollAndTap()
        appSettings.finish()
        val first = settings.openSoftKey().pick("Delivery Van - LD24ABC", "LD24ABC")
        val service = shadowOf(app).nextStartedService
        assertEquals(SoftKeyService::class.java.name, service.component!!.className)
        Robolectric.buildService(SoftKeyService::class.java, service).create()
        val written = unitAnswers()
        val key = first.softKeyProvider.softKey!!.tagKey.hexToByteArray().uIntArray
        val phoneId = first.softKeyProvider.phoneId!!.hexToByteArray().uIntArray
        assertArrayEquals(intArrayOf(0x12, 0x34, 0x56, 0x78).encrypt(key, phoneId).map { it.toByte() }.toByteArray(), written)

        first.requireView().findViewById<SettingsSwitchRow>(R.id.notifications).getSwitch().scrollAndTap()
        assertFalse(first.softKeyProvider.softKeyNotifications)
        val enable = first.requireView().findViewById<SettingsSwitchRow>(R.id.enable).getSwitch()
        enable.scrollAndTap()
        assertEquals(SoftKeyService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        enable.scrollAndTap()
        assertEquals(SoftKeyService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        first.requireActivity().finish()

        val second = settings.openSoftKey().pick("Sales Car - LC23XYZ", "LC23XYZ")
        assertTrue(waitFor { second.softKeyProvider.softKey?.unitId == 900102L })
        val activity = second.requireActivity()
        second.requireView().findViewById<View>(R.id.disable).scrollAndTap()
        record(activity)
        // Keep leaves the key and its vehicle shown
        picker!!.tapText(activity.getString(R.string.soft_key_delete_no))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.getString(R.string.select_vehicle_title) in texts(activity))
        assertTrue("LC23XYZ" in texts(activity))
        second.requireView().findViewById<View>(R.id.disable).scrollAndTap()
        picker!!.tapText(activity.getString(R.string.soft_key_delete_yes))
        assertTrue(waitFor { await { second.softKeyRepository.getKey(102).error } != null })
        assertTrue(waitFor { activity.getString(R.string.select_vehicle_title) in texts(activity) })
        assertEquals(SoftKeyService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // The key log shows the steps
        activity.findViewById<View>(R.id.rightContainer).tap()
        val log = next(activity)!!
        assertTrue(waitFor { "Calling start service after vehicle has been selected" in texts(log) })
        assertTrue("Calling stop service after ENABLE switch is OFF" in texts(log))
        record(log)
        activity.finish()
        val again = settings.openSoftKey()
        assertTrue(waitFor { again.getString(R.string.select_vehicle_title) in texts(again) })
        record(again)
    }

    /** Taps the permission page's Continue and answers the request it makes, granting it or not. */
    private fun PermissionsActivity.answer(grant: Boolean): Array<String> {
        tapCompose("Continue", window.decorView)
        val request = shadowOf(this).lastRequestedPermission
        if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        shadowOf(Looper.getMainLooper()).idle()
        return request.requestedPermissions
    }

    // The permission pages the soft key opens, each answered: Bluetooth denied leaves the warning, whose OK asks
    // again; granted, the warning goes
    @Test
    fun asksForThePermissionsOnePageEachAndTheWarningGoesOnceGranted() {
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        val softKey = openSettings().openSoftKey()
        val location = next(softKey) as PermissionsActivity
        assertTrue(waitFor { "Continue" in composeTexts(location.window.decorView) })
        record(location)
        assertArrayEquals(arrayOf(permission.ACCESS_COARSE_LOCATION), location.answer(grant = true))
        assertTrue(waitFor { location.isFinishing })

        softKey.pick("Delivery Van - LD24ABC", "LD24ABC")
        val pages = next(softKey) as PermissionsActivity
        assertTrue(waitFor { "Bluetooth Permissions" in composeTexts(pages.window.decorView) })
        record(pages)
        assertTrue(permission.BLUETOOTH_SCAN in pages.answer(grant = false))
        assertTrue(waitFor { "Background Location Permissions" in composeTexts(pages.window.decorView) })
        assertArrayEquals(arrayOf(permission.ACCESS_BACKGROUND_LOCATION), pages.answer(grant = true))
        assertTrue(waitFor { "Push Notifications" in composeTexts(pages.window.decorView) })
        assertArrayEquals(arrayOf(permission.POST_NOTIFICATIONS), pages.answer(grant = true))
        assertTrue(waitFor { pages.isFinishing })
        val warning = softKey.getString(R.string.soft_key_permissions_warning)
        assertTrue(waitFor { warning in texts(softKey) })
        record(softKey)

        softKey.tapText(softKey.getString(R.string.common_ok))
        val again = next(softKey) as PermissionsActivity
        assertTrue(waitFor { "Bluetooth Permissions" in composeTexts(again.window.decorView) })
        again.answer(grant = true)
        assertTrue(waitFor { again.isFinishing })
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertFalse(warning in texts(softKey))
        record(softKey)
    }

    // The push notification checker (of the soft key's last permission page) reports the answer to its dialog, not
    // the state before it was asked
    @Test
    fun thePushNotificationCheckerReportsTheAnswerToItsDialog() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val results = mutableListOf<Boolean>()
        PushNotificationsPermissionChecker(activity).start { results += it }
        assertEquals(listOf<Boolean>(), results)
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(permission.POST_NOTIFICATIONS), request.requestedPermissions)
        shadowOf(app).grantPermissions(permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(listOf(true), results)
    }

    // The FOB debug screen opens scanning; a malformed UUID is refused in its status line, and leaving by the
    // toolbar's back button stops the scan
    @Test
    fun theFobDebugScreenRefusesAMalformedUuidAndStopsScanningWhenLeft() {
        shadowOf(app).grantPermissions(*allPermissions)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        val screen = Robolectric.buildActivity(SoftKeyDebugActivity::class.java).setup()
        val debug = screen.get()
        assertEquals(1, shadowOf(adapter.bluetoothLeScanner).scanCallbacks.size)
        debug.findViewById<EditText>(R.id.writeServiceUUIID).setText("0000181C-0000")
        debug.findViewById<View>(R.id.search).tap()
        assertTrue("Invalid UUID string: 0000181C-0000" in texts(debug))
        record(debug)
        // The toolbar's back button takes taps once it shows its icon
        assertTrue(waitFor { debug.findViewById<ImageView>(R.id.leftButton)?.drawable != null })
        debug.findViewById<View>(R.id.leftContainer).tap()
        assertTrue(debug.isFinishing)
        screen.pause().stop().destroy()
        assertTrue(shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isEmpty())
    }

    @Test
    fun encryptsTheUnitsSeedWithChaskeyAndAppendsThePhoneId() {
        // Chaskey-LTS from its spec (16 rounds of the Chaskey permutation, Even-Mansour: E(m) = P(m xor K) xor K, words
        // little-endian), the key's words taken big-endian as the unit's firmware does; the stand-in's phone id is 4 bytes of hex
        val key = "000102030405060708090a0b0c0d0e0f".hexToByteArray().uIntArray
        val phoneId = "0a1b2c3d".hexToByteArray().uIntArray
        val reply = intArrayOf(0x12, 0x34, 0x56, 0x78).encrypt(key, phoneId)
        assertEquals("934e15e35ced2d65723aed9d53242c2d0a1b2c3d", reply.map { it.toByte() }.toByteArray().toHexString().lowercase())
    }

    @Test
    fun readsTheUnitIdAndItsLittleEndianSeedFromTheAdvertisement() {
        val payload = TrackerPayload.build("E0:40:00:0D:BB:A5", byteArrayOf(0x0D, -69, -91, 0x78, 0x56, 0x34, 0x12))!!
        assertEquals(0x0DBBA5L, payload.id)
        assertArrayEquals(byteArrayOf(0x12, 0x34, 0x56, 0x78), payload.seed)
        assertNull(TrackerPayload.build("E0:40:00:0D:BB:A5", byteArrayOf(0x0D, -69, -91, 0x78)))
    }
}
