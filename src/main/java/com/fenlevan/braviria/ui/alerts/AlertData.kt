/*
 * Pairs an alert with its count of assigned vehicles, searched by the alert's own title.
 */
package com.fenlevan.braviria.ui.alerts

import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.data.models.models.Alert

data class AlertData(
    val alert: Alert,
    val assignedVehicles: Int,
) : Searchable {
    override val searchTitle: String
        get() = alert.searchTitle
}
