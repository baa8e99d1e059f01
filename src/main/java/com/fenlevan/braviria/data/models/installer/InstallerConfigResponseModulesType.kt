package com.fenlevan.braviria.data.models.installer

import com.fenlevan.braviria.data.models.models.installer.InstallerVehicleModuleConfig
import com.fenlevan.braviria.data.util.TypeReference

/**
 * Class to get the generic type object.
 */
class InstallerConfigResponseModulesType : TypeReference<List<InstallerVehicleModuleConfig>>()
