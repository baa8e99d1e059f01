package com.melratec.installer.domain

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.installer.InstallerConfigResponse
import com.fenlevan.braviria.data.models.models.installer.InstallerVehicle
import com.fenlevan.braviria.data.models.resource.Resource

class InstallerVehiclesRepository(val apiManager: APIInterface) {

    suspend fun getVehicles(): Resource<List<InstallerVehicle>> {
        val res = apiManager.request(method = APIRequestMethod.GET, path = "v1/installer/vehicles")
        return if (res.error != null) { Resource.error(error = res.apiError) } else { Resource.success(data = res.data<List<InstallerVehicle>>("vehicles")) }
    }

    suspend fun getModuleOptions(): Resource<InstallerConfigResponse> {
        val res = apiManager.request(method = APIRequestMethod.GET, path = "v1/installer/modules")
        return if (res.error != null) { Resource.error(error = res.apiError) } else { Resource.success(data = res.data<InstallerConfigResponse>("config")) }
    }
}
