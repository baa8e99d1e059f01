/*
 * Validates a vehicle-creation request by requiring seven fields to be non-null. It also looks up
 * module and driver configs in a list by id or by title, each lookup returning the first match or
 * null.
 */
package com.melratec.installer.extensions

import com.fenlevan.braviria.data.models.models.installer.InstallerCreateVehicleRequest
import com.fenlevan.braviria.data.models.models.installer.InstallerVehicleModuleConfig
import com.fenlevan.braviria.data.models.models.installer.InstallerVehicleModuleDriverConfig

fun InstallerCreateVehicleRequest.isValid() =
    this.registration != null &&
        this.vin != null &&
        this.make != null &&
        this.model != null &&
        this.color != null &&
        this.type != null &&
        this.fuelType != null

fun List<InstallerVehicleModuleConfig>.item(withId: Int?): InstallerVehicleModuleConfig? {
    for (item in this) {
        // A null id returns null without matching anything, even an item whose id is null.
        if (withId != null && item.id == withId) {
            return item
        }
    }
    return null
}

fun List<InstallerVehicleModuleConfig>.item(withTitle: String?): InstallerVehicleModuleConfig? {
    // This is plain equality, so a null title matches the first item whose title is null.
    return this.firstOrNull { it.title == withTitle }
}

/**
 * Both List overloads erase to the same JVM signature, so they need distinct JVM names to compile.
 */
@JvmName("driverItem")
fun List<InstallerVehicleModuleDriverConfig>.item(withId: Int?): InstallerVehicleModuleDriverConfig? {
    for (item in this) {
        if (withId != null && item.id == withId) {
            return item
        }
    }
    return null
}

@JvmName("driverItemByTitle")
fun List<InstallerVehicleModuleDriverConfig>.item(withTitle: String?): InstallerVehicleModuleDriverConfig? {
    return this.firstOrNull { it.title == withTitle }
}
