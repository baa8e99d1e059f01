package com.melratec.installer.domain

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.seriesx.SeriesXMake
import com.fenlevan.braviria.data.models.models.seriesx.SeriesXModel
import com.fenlevan.braviria.data.models.models.seriesx.SeriesXVariant
import com.fenlevan.braviria.data.models.models.seriesx.SeriesXVehicleType
import com.fenlevan.braviria.data.models.models.seriesx.SeriesXYear
import com.fenlevan.braviria.data.models.resource.Resource
import java.io.File

/**
 * Every X-Series lookup goes through apiManager and unwraps the list from a named JSON key, so a
 * renamed key in a response yields a failed or empty Resource rather than a compile error. The
 * lookups chain as vehicle type, make, model, year, variant; each id must come from the previous
 * step's result. Note years are fetched by model and variants by year, so the year step cannot be
 * skipped. Only downloadPdf uses the injected InstallerRepository; requestFile here is a separate
 * API call that returns a Boolean and does not download anything.
 */
class InstallerXSeriesRepository(val apiManager: APIInterface, val repository: InstallerRepository) {

    /** List of vehicle types in X-Series.
        @return [Resource] with the list of [SeriesXVehicleType] read from "vehicle_types". */
    suspend fun getVehicleTypes(): Resource<List<SeriesXVehicleType>> = apiManager.request(method = APIRequestMethod.GET, path = "v1/x-series/vehicle-types").resource<List<SeriesXVehicleType>>("vehicle_types")

    /** List of vehicle makes by Vehicle Type ID in X-Series.
        @param vehicleTypeId The [Long] of a specific vehicle type.
        @return [Resource] with the list of [SeriesXMake] read from "makes". */
    suspend fun getMakes(vehicleTypeId: Long): Resource<List<SeriesXMake>> = apiManager.request(method = APIRequestMethod.GET, path = "v1/x-series/vehicle-types/$vehicleTypeId/makes").resource<List<SeriesXMake>>("makes")

    /** List of vehicle models by Vehicle Make ID in X-Series.
        @param vehicleMakeId The [Long] of a specific vehicle make.
        @return [Resource] with the list of [SeriesXModel] read from "models". */
    suspend fun getModels(vehicleMakeId: Long): Resource<List<SeriesXModel>> = apiManager.request(method = APIRequestMethod.GET, path = "v1/x-series/makes/$vehicleMakeId/models").resource<List<SeriesXModel>>("models")

    /** List of vehicle variants by Year ID in X-Series.
        @param yearId The [Long] of the specific year the variants are retrieved for.
        @return [Resource] with the list of [SeriesXVariant] read from "vehicle_model_variants". */
    suspend fun getVariants(yearId: Long): Resource<List<SeriesXVariant>> = apiManager.request(method = APIRequestMethod.GET, path = "v1/x-series/years/$yearId/variants").resource<List<SeriesXVariant>>("vehicle_model_variants")

    /** List of years by Vehicle Model ID in X-Series.
        @param vehicleModelId The [Long] of the specific vehicle model the years are retrieved for.
        @return [Resource] with the list of [SeriesXYear] read from "years". */
    suspend fun getYears(vehicleModelId: Long): Resource<List<SeriesXYear>> = apiManager.request(method = APIRequestMethod.GET, path = "v1/x-series/models/$vehicleModelId/years").resource<List<SeriesXYear>>("years")

    /** Requests the file of a vehicle model variant in X-Series.
        @param variantId The [Long] of the specific vehicle model variant.
        @return [Resource] with a [Boolean] confirming the request succeeded. */
    suspend fun requestFile(variantId: Long): Resource<Boolean> = apiManager.request(method = APIRequestMethod.GET, path = "v1/x-series/variants/$variantId/request-file").resource<Boolean>()

    /** Downloads a PDF file.
        @param url The [String] address of the file.
        @param result Callback receiving the downloaded file or an error message. */
    fun downloadPdf(url: String, result: (File?, String?) -> Unit) {
        // Delegates to the shared repository's requestFile with the second argument fixed to true;
        // the callback gets either a File or an error message, so callers must handle the null
        // case of each.
        repository.requestFile(url, true, result)
    }
}
