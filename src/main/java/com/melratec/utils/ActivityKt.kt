/*
 * Gathers extension helpers for an Android screen: runtime permission checks and requests, display
 * and bar measurements, device credential prompts and view lookup. Getters for permissions added
 * in newer Android versions report true below those versions. The list builders pick their entries
 * by SDK level, so requestBLEPermissions and permissionBLEGranted always ask about the same set.
 * The request functions act only when the receiver resolves to an activity, and the size helpers
 * read the activity's default display.
 */
package com.melratec.utils

import android.Manifest
import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

val Context.permissionLocationCoarseGranted: Boolean
    get() {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

val Context.permissionLocationFineGranted: Boolean
    get() {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

/**
 * ACCESS_BACKGROUND_LOCATION exists only from Android 10 (Q). Below that version, background
 * access comes with foreground location, so the check reports true.
 */
val Context.permissionBackgroundLocationGranted: Boolean
    get() {
        return when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> true
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PackageManager.PERMISSION_GRANTED -> true
            else -> false
        }
    }

val Context.permissionStorageGranted: Boolean
    get() {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

// Below Android 12 no runtime permission is needed for advertising
val Context.bleAdvertiseGranted: Boolean
    get() {
        return if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) true
        else ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED
    }

/**
 * Asks for BLUETOOTH_ADVERTISE with request code 0, so the answer reaches the activity's
 * permission result callback under 0. It does nothing below Android 12 or when activity is null.
 */
fun Context.requestBLEAdvertisePermission() {
    this.activity?.let {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return
        } else {
            ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.BLUETOOTH_ADVERTISE), 0);
        }
    }
}

/**
 * From Android 12 (S), scanning and connecting need their own permissions, and fine location is
 * added to them here. Below that version, BLE is gated by location alone, so only the two location
 * permissions are listed.
 */
fun getBLEPermissions(): List<String> {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        listOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    } else {
        listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }
}

fun getLocationPermissions(): List<String> {
    return listOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
}

/**
 * On Android 10 and later this returns coarse, fine and background location, in that order.
 * Earlier versions get only the two foreground permissions.
 */
fun getLocationBackgroundPermissions(): List<String> {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        return getLocationPermissions().toMutableList<String>().also {
            it.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
    }
    return getLocationPermissions()
}

/**
 * Returns false at the first missing entry of getBLEPermissions. It is true only when every entry
 * for this SDK level is granted.
 */
val Context.permissionBLEGranted: Boolean
    get() {
        val permissions = getBLEPermissions()

        for (permission in permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false // Permission not granted
            }
        }
        return true // All permissions granted
    }

/**
 * Requests the whole BLE set at once under request code 0, the same code the advertise request
 * uses, so a result handler cannot tell the two requests apart by code.
 */
fun Context.requestBLEPermissions() {
    this.activity?.let {
        ActivityCompat.requestPermissions(it, getBLEPermissions().toTypedArray(), 0)
    }
}

val Context.permissionBluetoothConnectGranted: Boolean
    get() {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            true
        } else {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

val Context.permissionBluetoothScanGranted: Boolean
    get() {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            true
        } else {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_SCAN
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

/**
 * The receiver must be an Activity, or the cast throws. For a FragmentActivity receiver, Kotlin
 * picks the more specific screenHeight below, which reads DisplayMetrics instead.
 */
val Context.screenHeight: Int
    get() {
        val display = (this as Activity).windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.y
    }

val FragmentActivity.screenHeight: Int
    get() {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

/**
 * getRealSize includes system decorations such as the navigation bar, so this value can exceed
 * screenHeight.
 */
val FragmentActivity.realScreenHeight: Int
    get() {
        val display = (this).windowManager.defaultDisplay
        val size = Point()
        display.getRealSize(size)
        return size.y
    }

/**
 * Reuses one DisplayMetrics: it first reads the usable height, then the real height overwrites it.
 * With a real height of 2400 and a usable height of 2280, the result is 120. When the usable
 * height is equal or larger, the result is 0.
 */
val FragmentActivity.navigationBarHeight: Int
    get() {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val usableHeight = displayMetrics.heightPixels

        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        val realHeight = displayMetrics.heightPixels

        return if (realHeight > usableHeight) realHeight - usableHeight else 0
    }

val FragmentActivity.screenWidth: Int
    get() {
        val display = (this).windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.x
    }

/**
 * Resolves the theme's actionBarSize attribute and converts its dimension to pixels for the
 * current density. Returns 0 when the theme does not define it.
 */
val FragmentActivity.actionBarHeight: Int
    get() {
        val typedValue = TypedValue()
        return if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        } else 0
    }

/**
 * If the device has a lock screen credential, this shows the system confirm screen, and the
 * outcome arrives in onActivityResult under requestCode. Otherwise failure runs at once and
 * nothing is started.
 */
fun FragmentActivity.openDeviceCredential(
    requestCode: Int,
    title: String,
    description: String,
    failure: (() -> Unit)
) {
    val keyguardManager =
        (getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)
    if (keyguardManager.isDeviceSecure) {
        val intent = keyguardManager.createConfirmDeviceCredentialIntent(title, description)
        startActivityForResult(intent, requestCode)
    } else {
        failure()
    }
}

fun Context.isDeviceSecure(): Boolean {
    return (getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isDeviceSecure
}

/**
 * Returns the view set by setContentView()
 */
val Activity.contentView: View?
    get() = (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)

/**
 * Uses a safe cast, so the result is null both when no view has this id and when the found view is
 * not a T, instead of throwing.
 */
inline fun <reified T : View> Activity.findOptional(id: Int): T? {
    return findViewById<View>(id) as? T
}

inline fun <reified T : View> View.findOptional(id: Int): T? {
    return findViewById<View>(id) as? T
}

/**
 * Returns the view set by setContentView().
 * If the content view is a ScrollView or LinearLayout,
 * wraps it with a RelativeLayout so it can be modified.
 */
val Activity.rootView: ViewGroup?
    get() {
        // Takes the first child of the content frame, the root of the layout set by
        // setContentView. The result is null if that child is missing or is not a ViewGroup.
        var rootView = (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0) as? ViewGroup
        if (rootView is ScrollView || rootView is LinearLayout) {
            val layout = RelativeLayout(this)
            layout.setFillParent()
            val parent = rootView!!.parent as ViewGroup
            // The original view moves out of the content frame and into the wrapper with its
            // children intact. After this, the root is a RelativeLayout, so a later call does not
            // wrap it again.
            parent.removeView(rootView)
            parent.addView(layout)
            layout.addView(rootView)
            rootView = layout
            // Detaches the wrapper so it has no parent when setContentView attaches it as the new
            // content.
            if (layout.parent != null && layout.parent is ViewGroup) {
                (layout.parent as ViewGroup).removeView(layout)
            }
            setContentView(rootView)
        }
        return rootView
    }

val Activity.hasNavBar: Boolean
    get() {
        if (window.decorView.visibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION != 0) {
            return false
        }
        // rootWindowInsets is null while the decor view is not attached, and the method then
        // assumes a bar is present. When insets exist, a non-zero stable bottom inset counts as a
        // navigation bar.
        val insets = window.decorView.rootWindowInsets
        if (insets != null) {
            return insets.stableInsetBottom != 0
        }
        return true
    }

/**
 * Reports true on every call without asking the system.
 */
val Context.permissionIgnoreBatteryOptimizationsGranted: Boolean
    get() = true
