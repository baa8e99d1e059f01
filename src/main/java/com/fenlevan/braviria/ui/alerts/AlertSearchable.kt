/*
 * Wraps a single string as a list item, searched by that string.
 */
package com.fenlevan.braviria.ui.alerts

import com.fenlevan.braviria.data.models.interfaces.Searchable

internal data class AlertSearchable(val value: String) : Searchable {
    override val searchTitle: String
        get() = value
}
