/*
 * Lists the permission kinds the flow can ask for and, for each, answers whether it should be
 * requested and whether it is already granted by delegating to a helper checker. Both methods
 * build a fresh checker on every call, so no checker state outlives a single query.
 */
package com.fenlevan.braviria.ui.permissions

import android.content.Context
import com.fenlevan.braviria.ui.permissions.helpers.BLEPermissionChecker
import com.fenlevan.braviria.ui.permissions.helpers.BatteryOptimizationsPermissionChecker
import com.fenlevan.braviria.ui.permissions.helpers.LocationPermissionChecker
import com.fenlevan.braviria.ui.permissions.helpers.PushNotificationsPermissionChecker
import com.fenlevan.braviria.ui.permissions.helpers.StoragePermissionChecker

enum class PermissionsRequestType {
  Location, BackgroundLocation, Storage, PushNotifications, BatteryOptimizations, Bluetooth;

  fun shouldRequest(context: Context): Boolean {
    // The when has no else branch, so adding an enum constant fails to compile until both methods
    // handle it.
    return when (this) {
      Location -> LocationPermissionChecker(context, false, true).shouldRequest(context)
      // Location and BackgroundLocation share one checker type and differ only in its second
      // constructor argument, true for the background case.
      BackgroundLocation -> LocationPermissionChecker(context, true, true).shouldRequest(context)
      Storage -> StoragePermissionChecker(context).shouldRequest(context)
      PushNotifications -> PushNotificationsPermissionChecker(context).shouldRequest(context)
      BatteryOptimizations -> BatteryOptimizationsPermissionChecker(context).shouldRequest(context)
      Bluetooth -> BLEPermissionChecker(context).shouldRequest(context)
    }
  }

  fun isGranted(context: Context): Boolean {
    return when (this) {
      Location -> LocationPermissionChecker(context, false, true).isGranted(context)
      BackgroundLocation -> LocationPermissionChecker(context, true, true).isGranted(context)
      Storage -> StoragePermissionChecker(context).isGranted(context)
      PushNotifications -> PushNotificationsPermissionChecker(context).isGranted(context)
      BatteryOptimizations -> BatteryOptimizationsPermissionChecker(context).isGranted(context)
      Bluetooth -> BLEPermissionChecker(context).isGranted(context)
    }
  }
}
