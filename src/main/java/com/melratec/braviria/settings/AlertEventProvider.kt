/*
 * Exposes a read-write list of alert events kept in settings.
 */
package com.melratec.braviria.settings

import com.fenlevan.braviria.data.models.models.AlertEvent

interface AlertEventProvider {

    var alertEvents: List<AlertEvent>
}
