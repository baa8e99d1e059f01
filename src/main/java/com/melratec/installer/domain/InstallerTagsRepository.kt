/*
 * Fetches the tags of one unit with a GET on v1/installer/units/{unitId}/tags. The response is
 * then converted through resource with the key tags into a Resource holding a list of
 * VTSTagWrapper.
 */
package com.melratec.installer.domain

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.installer.VTSTagWrapper
import com.fenlevan.braviria.data.models.resource.Resource

class InstallerTagsRepository(val apiManager: APIInterface) {

    suspend fun getTags(unitId: Int): Resource<List<VTSTagWrapper>> {
        val res = apiManager.request(method = APIRequestMethod.GET, path = "v1/installer/units/$unitId/tags")
        return res.resource<List<VTSTagWrapper>>("tags")
    }
}
