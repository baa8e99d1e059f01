/*
 * Exposes the current driver as a nullable, read-write settings property.
 */
package com.melratec.braviria.settings

import com.fenlevan.braviria.data.models.models.Driver

interface DriverProvider {

    var driver: Driver?
}
