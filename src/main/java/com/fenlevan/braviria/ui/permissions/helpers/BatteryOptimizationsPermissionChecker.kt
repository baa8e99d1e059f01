/*
 * Sends the user to the system prompt that exempts this app from battery optimizations, and reads
 * that exemption from PowerManager. start opens the prompt only when the app is not already
 * exempt. isGranted checks the same PowerManager flag for the app's own package.
 */
package com.fenlevan.braviria.ui.permissions.helpers

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings

import androidx.core.app.ActivityCompat

class BatteryOptimizationsPermissionChecker (private val context: Context?) : PermissionChecker {

    private var onResult: (Boolean) -> Unit = {}

    override fun start(onResult: (Boolean) -> Unit) {
        this.onResult = onResult

        val intent = Intent()
        val packageName = context?.packageName
        val pm = context?.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (!pm.isIgnoringBatteryOptimizations(packageName)) {
            intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            // The package: URI tells the settings screen which app the exemption is for.
            intent.data = Uri.parse("package:$packageName")
            context.startActivity(intent)
        }
    }

    override fun isGranted(context: Context): Boolean {
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return pm.isIgnoringBatteryOptimizations(context.packageName)
    }

    /**
     * Always false, so this checker never asks to be requested on its own, whatever isGranted
     * reports.
     */
    override fun shouldRequest(context: Context): Boolean {
       return false
    }

}
