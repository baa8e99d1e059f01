/*
 * Intent with action "softKeyService" whose config and requestStatus go through extra delegates;
 * the second constructor copies another intent's extras, if any.
 */
package com.fenlevan.braviria.ui.settings.softkeystm100.service

import android.content.Intent

import com.melratec.utils.IntentIntExtra
import com.melratec.utils.IntentStringExtra

class STM100SoftKeyBeaconIntent : Intent {

    constructor() : super("softKeyService")
    constructor(intent: Intent?) : this() {
        intent?.let { putExtras(it) }
    }

    var config: String? by IntentStringExtra()
    var requestStatus: Int? by IntentIntExtra()
}
