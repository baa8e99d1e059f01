/*
 * Wraps Android Resources so callers can look up a string by its resource id.
 */
package com.fenlevan.braviria.ui.storage

import android.content.res.Resources
import androidx.annotation.StringRes

class ResourceProvider(private var resources: Resources) {
    fun getString(@StringRes stringResId: Int): String = resources.getString(stringResId)
}
