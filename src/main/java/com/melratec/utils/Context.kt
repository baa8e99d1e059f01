/*
 * Extension functions and properties on Context cover display units, navigation, keyboard, store
 * and URL intents, receivers, toasts, vibration, permissions, battery, memory, CPU frequency,
 * notifications, country, theme, preferences and email. The activity property is the common link:
 * it unwraps ContextWrapper chains to find an Activity and otherwise falls back to
 * Utils.app.currentActivity. closeKeyboard, supportFragmentManager, hasBluetoothPermissions and
 * lifecycleScope all go through it. The CPU properties share two private helpers that read sysfs,
 * and getMemoryPrettyString formats its values through memoryToPrettyString. No mutable state is
 * kept between calls; each member queries system services afresh.
 */
package com.melratec.utils

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.preference.PreferenceManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.text.DecimalFormat
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.roundToInt

//region DISPLAY

fun Context.pxTodp(px: Int) = (px / (resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()

//endregion

//region NAVIGATION

fun Context.popToRoot(activityClass: Class<*>) {
    // With CLEAR_TOP, an existing instance of activityClass in the task is brought forward and the
    // activities above it are finished; without the flag a new instance would be stacked on top.
    val intent = Intent(this, activityClass).apply {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    }
    startActivity(intent)
}

//endregion

//region KEYBOARD

fun Context.closeKeyboard() {
    val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Hiding needs a window token, taken from the resolved activity's decor view; when no activity
    // resolves, nothing is hidden.
    activity?.let { imm.hideSoftInputFromWindow(it.window.decorView.windowToken, 0) }
}

fun Context.openKeyboard(viewToFocus: View) {
    val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_IMPLICIT is a soft request, so the view should normally hold focus before this call or
    // the keyboard may not appear.
    imm.showSoftInput(viewToFocus, InputMethodManager.SHOW_IMPLICIT)
}

//endregion

//region PLAY STORE

fun Context.openPlayStore(packageName: String) {
    // The market scheme is handled by an installed store app; when none exists,
    // ActivityNotFoundException switches to the web URL.
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (anfe: ActivityNotFoundException) {
        // If no browser handles this either, the exception from this second start reaches the
        // caller.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
    }
}

//endregion

//region OPEN APP SETTINGS
fun Context.openAppSettings() {
    // This opens the app details screen for this app.
    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
}
//endregion

//region RECEIVER

fun Context.registerReceiver(receiver: BroadcastReceiver, keys: List<String>) {
    // Each action string gets its own registration of the same receiver, so an empty list
    // registers nothing; from Tiramisu on, RECEIVER_NOT_EXPORTED limits delivery to broadcasts
    // this app may receive privately.
    keys.forEach {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, IntentFilter(it), Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, IntentFilter(it))
        }
    }
}

//endregion

//region TOAST

fun Context.toast(body: String, length: Int = Toast.LENGTH_LONG) = Toast.makeText(this, body, length).show()

//endregion

//region IS SERVICE RUNNING

@Suppress("DEPRECATION")
fun Context.isServiceRunning(serviceClass: Class<*>): Boolean {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
        // Matches on the fully qualified class name; on newer Android versions getRunningServices
        // reports only the caller's own services.
        if (serviceClass.name == service.service.className) {
            return true
        }
    }
    return false
}

//endregion

//region - VIBRATE

fun Context.vibratePhone(duration: Long = 200) {
    val vibrator = (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
    // Duration is in milliseconds and must be positive, since createOneShot rejects zero or
    // negative values.
    val vibrationEffect = VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE)
    vibrator.vibrate(vibrationEffect)
}

//endregion

//region - ACTIVITY

val Context.activity: Activity?
    get() = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.activity
        else -> Utils.app.currentActivity
    }

//endregion

//region - SUPPORT FRAGMENT MANAGER

val Context.supportFragmentManager: FragmentManager?
    get() = activity.let { (it as? AppCompatActivity?)?.supportFragmentManager }

//endregion

//region LOCATION PERMISSIONS
fun Context.hasLocationPermissions(): Boolean {
    // Only the fine permission is checked, so a coarse-only grant returns false.
    return checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
//endregion

//region Bluetooth PERMISSIONS

fun Context.hasBluetoothPermissions(): Boolean {
    // From S on, the runtime Bluetooth permissions must be granted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
        !(checkPermission(Manifest.permission.BLUETOOTH_SCAN) && checkPermission(Manifest.permission.BLUETOOTH_CONNECT))
    ) {
        // Fails before touching the adapter whenever either runtime Bluetooth permission is
        // missing.
        return false
    }
    //Check bluetooth is on
    val mBluetoothAdapter = ((context.getSystemService(Context.BLUETOOTH_SERVICE)) as BluetoothManager).adapter
    if (mBluetoothAdapter.isEnabled.not()) {
        // Skips the enable prompt when the activity's window is not shown; if no activity
        // resolves, null == false is false, so the prompt is still launched.
        if (context.activity?.window?.decorView?.isShown == false) {
            return false
        }
        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        // NEW_TASK lets the prompt start from a non-Activity context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
        // Returns false even after prompting, so callers must check again once the user has turned
        // Bluetooth on.
        return false
    }

    return true
}

//endregion

//region .ext
fun Context.checkPermission(permission: String): Boolean {
    return ActivityCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}
//endregion

//region Battery
val Context.batteryPercentage: Int
    get() {
        // Registering a null receiver for ACTION_BATTERY_CHANGED registers nothing and just
        // returns the last sticky battery intent.
        val batteryStatus: Intent? = IntentFilter(Intent.ACTION_BATTERY_CHANGED).let { ifilter ->
            registerReceiver(null, ifilter)
        }

        // Level divided by scale gives the percent, e.g. level 45 with scale 100 gives 45; with no
        // sticky intent the result is -1.
        return batteryStatus?.let { intent ->
            val level: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale: Int = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            (level / scale.toDouble() * 100).toInt()
        } ?: -1
    }

fun Context.isPowerSavingEnabled(): Boolean {
    val powerManager: PowerManager =
        getSystemService(Context.POWER_SERVICE) as PowerManager
    return powerManager.isPowerSaveMode
}
//endregion

//region Memory

val Context.memoryUsedPercentage: Int
    get() {
        val mi: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // getMemoryInfo fills mi in place; it holds zeros until this call.
        activityManager.getMemoryInfo(mi)

        // Divides used memory (total minus available) by total memory, which gives the percent in
        // use. Example: 2 GB free of 8 GB gives 75.
        return (((mi.totalMem - mi.availMem).toDouble() / mi.totalMem.toDouble()) * 100.0).toInt()
    }

fun Context.getMemoryPrettyString(): String {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
    activityManager.getMemoryInfo(memoryInfo)
    // Produces text such as "Total memory:7.5GB free memory:2.1GB".
    return "Total memory:${memoryToPrettyString(memoryInfo.totalMem)} free memory:${memoryToPrettyString(memoryInfo.availMem)}"
}

//endregion

//region CPU

val Context.cpuAvg: Int
    get() {
        // Loops over the range 0 until count, making one reading per core.
        // Each reading is divided by 1000 (kHz to MHz).
        val cpus: List<Int> = (0 until cpuCoreCount()).map { currentCpuFreq(it) / 1000 }
        // Averages the per-core MHz values and rounds, e.g. 1800, 1800 and 2400 give 2000; if no
        // cores are found it returns 0 instead of averaging an empty list.
        return if (cpus.isEmpty()) 0 else cpus.average().roundToInt()
    }

val Context.cpuPrettyString: String
    get() {
        // Uses an inclusive 0..count range, so the last entry is usually 0.
        // Example output: "1800|1800|2400|0".
        val cpus: List<Int> = (0..cpuCoreCount()).map { currentCpuFreq(it) / 1000 }
        return cpus.joinToString("|")
    }

/**
 * Reads the core's current scaling frequency in kHz, returning 0 when the file is missing,
 * unreadable, empty or not a number.
 */
private fun currentCpuFreq(coreIndex: Int): Int {
    var result = 0
    val cpuFreqFile = "/sys/devices/system/cpu/cpu$coreIndex/cpufreq/scaling_cur_freq"
    try {
        val br = BufferedReader(InputStreamReader(FileInputStream(cpuFreqFile)), 1000)
        val line = br.readLine()
        br.close()
        // A null line from an empty file throws here and ends in the catch, which returns 0.
        result = line.toInt()
    } catch (ex: Exception) {
        return result
    }
    return result
}

private fun cpuCoreCount(): Int {
    return try {
        val path = File("/sys/devices/system/cpu/")
        // Pattern.matches needs the whole name to match, so entries like cpufreq and cpuidle are
        // excluded; an unreadable directory yields null and thus a count of 0.
        val files: Array<File> = path.listFiles { pathname ->
            Pattern.matches("cpu[0-9]", pathname.name)
        } ?: emptyArray()
        files.size
    } catch (ex: Exception) {
        // The runtime processor count is used only when listing throws, not when the listing is
        // empty.
        Runtime.getRuntime().availableProcessors()
    }
}
//endregion

//region HELPER

private fun memoryToPrettyString(memory: Long): String {
    // "#.##" keeps at most two decimals and drops trailing zeros, so 8.0 prints as "8".
    val format = DecimalFormat("#.##")
    val bytes = memory.toDouble()
    val kb = bytes / 1024
    val mb = bytes / (1024 * 1024)
    val gb = bytes / (1024 * 1024 * 1024)
    val tera = bytes / (1024L * 1024 * 1024 * 1024)

    // The first unit whose value is strictly above 1 wins: 8589934592 bytes gives "8GB", 1536
    // gives "1.5KB", and exactly 1024 stays "1024Bytes".
    return when {
        tera > 1 -> "${format.format(tera)}TB"
        gb > 1 -> "${format.format(gb)}GB"
        mb > 1 -> "${format.format(mb)}MB"
        kb > 1 -> "${format.format(kb)}KB"
        else -> "${format.format(memory)}Bytes"
    }
}

//endregion

//region NOTIFICATION
// Creates the notification channel and builds a notification for it
fun Context.createNotification(
        intent: PendingIntent,
        title: String,
        body: String,
        ongoing: Boolean,
        icon: Int,
        muted: Boolean = false,
        channelId: String,
        channelTitle: String,
        actions: List<NotificationCompat.Action> = emptyList()
): Notification {
    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val channelNot = NotificationChannel(channelId, channelTitle, NotificationManager.IMPORTANCE_HIGH)
    if (muted) channelNot.setSound(null, null)
    // Recreating an existing channel id only updates its name, so the muted sound setting takes
    // effect only when the channel is first created.
    notificationManager.createNotificationChannel(channelNot)
    // DEFAULT_ALL turns on default sound, vibration and lights, so muted notifications skip it
    // entirely.
    val notification = NotificationCompat.Builder(this, channelId).apply { if (!muted) setDefaults(Notification.DEFAULT_ALL) }
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(icon)
            .setTicker(title)
            .setContentTitle(title)
            .setContentText(body)
            .setOngoing(ongoing)
            .setContentIntent(intent).apply {
                actions.forEach {
                    addAction(it)
                }
            }
            .build().apply {
                if (ongoing) flags = Notification.FLAG_ONGOING_EVENT
            }
    return notification
}
//endregion

//region COUNTRY

val Context.countryCode: String
    get() {
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // First, try the network country info
        val networkCountry = telephonyManager.networkCountryIso
        // networkCountryIso is a lowercase ISO code such as "gb", turned into "GB"; it can be
        // empty when no network is registered.
        if (networkCountry != null && networkCountry.isNotEmpty()) {
            return networkCountry.uppercase(Locale.getDefault())
        }

        // If no country information is available, return the device's current locale
        val locale = Locale.getDefault()
        // The locale's country may itself be empty, so the result can be an empty string.
        return locale.country.uppercase(Locale.getDefault())
    }

/**
 * Works because countryCode always returns uppercase.
 */
fun Context.isGB() = countryCode == "GB"

//endregion

//region DARK MODE

fun Context.isDark() = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES


//endregion

//region URL

fun Context.openUrl(url: String) {
    // Any ActivityNotFoundException for an unhandled URL is not caught here.
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

//endregion

//region SHARED PREFERENCES
val Context.defaultSharedPreferences: SharedPreferences
    get() = PreferenceManager.getDefaultSharedPreferences(this)
//endregion

//region LIFECYCLE SCOPE
val Context.lifecycleScope: LifecycleCoroutineScope?
    get() = context.activity?.rootView?.findViewTreeLifecycleOwner()?.lifecycleScope
//endregion

fun Context.email(email: String, subject: String = "", text: String = ""): Boolean {
    val intent = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("mailto:") // only email apps should handle this
        putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        // Empty subject or text is left out instead of being sent as an empty extra.
        if (subject.isNotEmpty()) putExtra(Intent.EXTRA_SUBJECT, subject)
        if (text.isNotEmpty()) putExtra(Intent.EXTRA_TEXT, text)
    }
    // Resolving first avoids ActivityNotFoundException; false tells the caller no app could take
    // the mailto intent.
    return if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
        true
    } else false
}
