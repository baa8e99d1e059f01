/*
 * Intent with the fixed action "softKeyServiceLog" that carries status, state, rssi and log as
 * extras; the second constructor copies another intent's extras.
 */
package com.fenlevan.braviria.ui.settings.softkey.bluetooth

import android.content.Intent
import com.melratec.utils.IntentIntExtra
import com.melratec.utils.IntentStringExtra

class SoftKeyStatusIntent : Intent {

    constructor() : super("softKeyServiceLog")

    constructor(intent: Intent) : this() {
        this.putExtras(intent)
    }

    var status by IntentStringExtra()
    var state by IntentStringExtra()
    var rssi by IntentIntExtra()
    var log by IntentStringExtra()
}
