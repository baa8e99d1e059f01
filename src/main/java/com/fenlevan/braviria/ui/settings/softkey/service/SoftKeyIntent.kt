/*
 * Wraps an Intent for the soft key service action and exposes its extras as typed, nullable
 * properties through delegates. The second constructor copies another intent's extras, and a null
 * intent gives one with no extras.
 */
package com.fenlevan.braviria.ui.settings.softkey.service

import android.content.Intent
import com.melratec.utils.IntentBooleanExtra
import com.melratec.utils.IntentIntExtra
import com.melratec.utils.IntentStringExtra

class SoftKeyIntent: Intent {

    var config : String? by IntentStringExtra()
    var rssiThreshold : Int? by IntentIntExtra()
    var requestLog : Int? by IntentIntExtra()
    var requestStatus : Int? by IntentIntExtra()
    var notifications : Boolean? by IntentBooleanExtra()

    constructor(): super("softKeyService")

    constructor(intent : Intent?): this(){
        intent?.also {
            putExtras(it)
        }
    }
}
