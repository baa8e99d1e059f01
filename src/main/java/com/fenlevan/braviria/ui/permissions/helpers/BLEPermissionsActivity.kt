/*
 * Asks for the BLE permissions that are still missing and announces the outcome as a granted or
 * denied broadcast before finishing. onCreate either broadcasts granted at once or stores the
 * missing list and calls requestPermissions. onRequestPermissionsResult then removes the granted
 * entries and either succeeds, asks again for permissions that can still show a rationale, or
 * fails.
 */
package com.fenlevan.braviria.ui.permissions.helpers

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.fenlevan.braviria.R
import com.fenlevan.braviria.ui.permissions.helpers.LocationPermissionChecker.Companion.BROADCAST_PERMISSIONS_DENIED
import com.fenlevan.braviria.ui.permissions.helpers.LocationPermissionChecker.Companion.BROADCAST_PERMISSIONS_GRANTED
import com.melratec.utils.getBLEPermissions
import com.melratec.utils.JLog

class BLEPermissionsActivity : Activity() {

    /**
     * Holds the permissions not yet granted, and shrinks as results arrive; empty means success.
     */
    var permissions: MutableList<String> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fade_in, R.anim.stay)

        JLog.e("Requesting fine location only")
        val _permissions = getBLEPermissions().filter {
            ContextCompat.checkSelfPermission(
                this,
                it
            ) != PackageManager.PERMISSION_GRANTED
        }

        // Nothing missing: finishing here still sends the broadcast that the checker's receiver is
        // waiting for.
        if (_permissions.isEmpty()) {
            sendBroadcast(
                Intent(
                    BROADCAST_PERMISSIONS_GRANTED
                )
            )
            finish()
            return
        }

        permissions = _permissions.toMutableList()
        requestPermissions(_permissions.toTypedArray(), 0)
    }

    private fun success() {
        sendBroadcast(
            Intent(
                BROADCAST_PERMISSIONS_GRANTED
            )
        )
        finish()
        overridePendingTransition(R.anim.stay, R.anim.fade_out)
    }

    private fun failure() {
        sendBroadcast(
            Intent(
                BROADCAST_PERMISSIONS_DENIED
            )
        )
        finish()
        overridePendingTransition(R.anim.stay, R.anim.fade_out)
    }


    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        JLog.e(
            "Permissions Result ${permissions.joinToString(",")} ${
                grantResults.joinToString(
                    ","
                )
            }"
        )

        // Entries are removed by name, so a result for a permission not in the list changes
        // nothing. Example: missing [A, B], A granted and B denied leaves [B].
        permissions.forEachIndexed { index, permission ->
            if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                this.permissions.removeIf { it == permission }
            }
        }

        if (this.permissions.isEmpty()) {
            success()
        } else {
            // The filter runs over the result array rather than the remaining list. A granted
            // permission normally reports no rationale, so in practice this collects denied ones
            // that may be asked again.
            val permissionsWithRationaleList = permissions.filter {
                shouldShowRequestPermissionRationale(it) }

            // Re-asks only when every still-missing permission is rationale-eligible. Example:
            // remaining [A, B] with only A eligible gives 1 ≠ 2, so the request fails.
            if (permissionsWithRationaleList.size == this.permissions.size) {
                requestPermissions(permissionsWithRationaleList.toTypedArray(), 0)
            } else {
                failure()
            }
        }
    }

}
