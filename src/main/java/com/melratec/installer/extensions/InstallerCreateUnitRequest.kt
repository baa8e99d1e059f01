/*
 * Checks and fills the auxiliary-port fields of a unit-creation request. The aux0 and aux1 checks
 * each require all seven fields of their port to be non-null, and isValid also requires
 * driverModule and mountingLocation. configForAux takes a port's options from the installer
 * config, or builds a disabled placeholder when the module does not allow that port. setDefaultAux
 * runs ports 0 and 1 through configForAux and copies each port's name and status texts, plus the
 * first choice of each option list, into the request.
 */
package com.melratec.installer.extensions

import com.fenlevan.braviria.data.models.models.installer.InstallerAuxOptions
import com.fenlevan.braviria.data.models.models.installer.InstallerConfigResponse
import com.fenlevan.braviria.data.models.models.installer.InstallerCreateUnitRequest
import com.fenlevan.braviria.data.models.models.installer.InstallerVehicleModuleConfig

val InstallerCreateUnitRequest.aux0IsValid: Boolean get() {
    return (
        this.aux0Type != null &&
                this.aux0Name != null &&
                this.aux0TextHigh != null &&
                this.aux0TextLow != null &&
                this.aux0Config1 != null &&
                this.aux0Config2 != null &&
                this.aux0PortData != null
        )
}

val InstallerCreateUnitRequest.aux1IsValid: Boolean get() {
    return (
        this.aux1Type != null &&
                this.aux1Name != null &&
                this.aux1TextHigh != null &&
                this.aux1TextLow != null &&
                this.aux1Config1 != null &&
                this.aux1Config2 != null &&
                this.aux1PortData != null
        )
}

fun InstallerCreateUnitRequest.isValid(): Boolean {
    return (
        this.driverModule != null &&
                this.aux0IsValid &&
                this.aux1IsValid &&
                this.mountingLocation != null
    )
}

fun InstallerVehicleModuleConfig.configForAux(
    aux: Int,
    installerConfig: InstallerConfigResponse
): InstallerAuxOptions {
    // A port that ends up disabled needs no entry in auxOptions; an allowed port must have one.
    val config = installerConfig.auxOptions.getOrNull(aux)

    // Aux ports the module does not allow get a disabled placeholder config
    if (!allowedAuxConfig.contains(aux)) {
        // Each list holds exactly one value, so the first() calls in setDefaultAux always find it;
        // for aux 1 the name becomes "Aux 1".
        val options = InstallerAuxOptions()
        options.type = listOf("Disabled")
        options.name = "Aux $aux"
        options.statusHigh = "ON"
        options.statusLow = "OFF"
        options.config1 = listOf("No Trigger")
        options.config2 = listOf("None")
        options.portData = listOf("Off")
        return options
    }
    // getOrNull returns null when aux is past the end of auxOptions, so an allowed port 2 with a
    // two-entry list throws NullPointerException here.
    return config!!
}

fun InstallerCreateUnitRequest.setDefaultAux(module: InstallerVehicleModuleConfig, installerConfig: InstallerConfigResponse){
    listOf(0, 1).forEach { auxNo ->
        val aux = module.configForAux(auxNo, installerConfig)

        when (auxNo) {
            0 -> {
                // The first entry of each list becomes the default; first() throws
                // NoSuchElementException if that list is empty.
                aux0Type = aux.type.first()
                aux0Name = aux.name
                aux0TextHigh = aux.statusHigh
                aux0TextLow = aux.statusLow
                aux0Config1 = aux.config1.first()
                aux0Config2 = aux.config2.first()
                aux0PortData = aux.portData.first()
            }

            1 -> {
                aux1Type = aux.type.first()
                aux1Name = aux.name
                aux1TextHigh = aux.statusHigh
                aux1TextLow = aux.statusLow
                aux1Config1 = aux.config1.first()
                aux1Config2 = aux.config2.first()
                aux1PortData = aux.portData.first()
            }
        }
    }
}
