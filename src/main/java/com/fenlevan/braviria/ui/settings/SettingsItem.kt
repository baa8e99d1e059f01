/*
 * Pairs a settings row's title with its tap action and exposes the title as its search key.
 */
package com.fenlevan.braviria.ui.settings

import com.fenlevan.braviria.data.models.interfaces.Searchable

data class SettingsItem(
    val title: String,
    val onPressedListener: () -> Unit
): Searchable {
    override val searchTitle: String
        get() = title
}
