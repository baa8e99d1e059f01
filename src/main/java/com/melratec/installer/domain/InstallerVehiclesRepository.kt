/*
 * Reads installer data from the API with two GET requests. The vehicle list comes from
 * v1/installer/vehicles and is converted under the key vehicles. The module configuration comes
 * from v1/installer/modules and is converted under the key config into an InstallerConfigResponse.
 */
package com.melratec.installer.domain

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.installer.InstallerConfigResponse
import com.fenlevan.braviria.data.models.models.installer.InstallerVehicle
import com.fenlevan.braviria.data.models.resource.Resource

class InstallerVehiclesRepository(val apiManager: APIInterface) {

    suspend fun getVehicles(): Resource<List<InstallerVehicle>> {
        val res = apiManager.request(method = APIRequestMethod.GET, path = "v1/installer/vehicles")
        return res.resource<List<InstallerVehicle>>("vehicles")
    }

    suspend fun getModuleOptions(): Resource<InstallerConfigResponse> {
        val res = apiManager.request(method = APIRequestMethod.GET, path = "v1/installer/modules")
        return res.resource<InstallerConfigResponse>("config")
    }
}
