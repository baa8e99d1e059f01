/*
 * Builds an STM device's title from the installed or install string, chosen by installComplete,
 * with the device id in it.
 */
package com.melratec.installer.diagnosis.extensions

import com.melratec.bluetooth.data.BTDeviceSTM
import com.melratec.installer.R
import com.melratec.utils.text

val BTDeviceSTM.title: String get() {
    // The _tracker placeholder becomes the id, or an empty string when id is null.
    return if (installComplete) {
        R.string.search_unit_title_installed.text
            .replace("_tracker", id?.toString() ?: "")
    } else {
        R.string.install_unit_title.text
            .replace("_tracker", id?.toString() ?: "")
    }
}
