package com.melratec.installer.diagnosis.extensions

import com.melratec.bluetooth.data.BTDeviceSTM
import com.melratec.installer.R
import com.melratec.utils.getText

val BTDeviceSTM.title: String get() {
    // A null id replaces the "_tracker" placeholder with an empty string.
    return if (installComplete) {
        getText(R.string.search_unit_title_installed)
            .replace("_tracker", id?.toString() ?: "")
    } else {
        getText(R.string.install_unit_title)
            .replace("_tracker", id?.toString() ?: "")
    }
}
