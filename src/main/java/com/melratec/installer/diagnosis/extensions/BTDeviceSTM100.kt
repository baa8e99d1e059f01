/*
 * Builds an STM100 device's title from the installed or install string, chosen by installComplete,
 * with searchString in it.
 */
package com.melratec.installer.diagnosis.extensions

import com.melratec.bluetooth.data.BTDeviceSTM100
import com.melratec.installer.R
import com.melratec.utils.text

val BTDeviceSTM100.title: String get() {
    return if (installComplete) {
        R.string.search_unit_title_installed.text
            .replace("_tracker", searchString)
    } else {
        R.string.install_unit_title.text
            .replace("_tracker", searchString)
    }
}
