/*
 * Copies a Bluetooth fob's id and discovered value into a new InstallerLiveViewFOB.
 */
package com.melratec.installer.diagnosis.extensions

import com.fenlevan.braviria.data.models.models.installer.InstallerLiveViewFOB
import com.melratec.bluetooth.data.BTDeviceFob

fun BTDeviceFob.toInstallerLiveViewFOB(): InstallerLiveViewFOB {
    return InstallerLiveViewFOB().also {
        it.id = this.id
        // A null discovered value stays null; otherwise it is divided by 1000, so 5000 becomes 5.
        it.discovered = this.discovered?.let { it / 1000 }
    }
}
