/*
 * Loads configuration from the API: timezones (served from a local cache when present, otherwise
 * fetched and stored), a config check, and the sites a user may sign in to. Each method sends a
 * GET through apiManager and turns an error into Resource.error before parsing anything. getSites
 * decodes the user's sites, picks the ones to offer using installer status, driver mode and
 * allowed brands, then rewrites their URLs and logos.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.common.local.CacheableStorage
import com.fenlevan.braviria.data.common.local.datasources.TimezonesLocalDataSource
import com.fenlevan.braviria.data.models.models.Site
import com.fenlevan.braviria.data.models.models.Timezones
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.data.util.getJSONArrayOrNull
import com.melratec.braviria.config.AppConfig
import com.melratec.utils.splitBuildConfigArray
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.json.JSONArray

open class ConfigRepository(val apiManager: APIInterface,
                                     val cacheableStorage: CacheableStorage,
                                     val appConfig: AppConfig) {

    suspend fun getTimezones(): Resource<Timezones> {

        if (TimezonesLocalDataSource.isCached(cacheableStorage)) {
            // The !! throws if isCached returns true while the object is null.
            return Resource.success(TimezonesLocalDataSource.`object`!!)
        }

        val apiResponse = apiManager.request(method = APIRequestMethod.GET, path = "config/timezones", log = false)
        if (apiResponse.error != null) {
            return Resource.error(apiError = apiResponse.apiError)
        }

        val jsonObject = apiResponse.data
        val json = Json { ignoreUnknownKeys = true }
        // Unknown keys are ignored so extra response fields don't fail decoding; the !! throws if
        // an error-free response has no data.
        val timezones = json.decodeFromString(Timezones.serializer(), jsonObject!!.toString())

        // Storing the result lets the next call return it from the cache without a request.
        TimezonesLocalDataSource.setObject(timezones, cacheableStorage)
        return Resource.success(timezones)
    }

    suspend fun getConfig(): Resource<Boolean> {

        val apiResponse = apiManager.request(method = APIRequestMethod.GET, path = "config", log = false)

        if (apiResponse.error != null) {
            return Resource.error(apiError = apiResponse.apiError)
        }

        // The response body is not read; success only means the request returned no error.
        return Resource.success(true)

    }

    suspend fun getSites(email: String): Resource<SitesResponse> {
        val apiResponse = apiManager.request(true,
                APIRequestMethod.GET,
                "config/user/sites",
                query = mapOf("email" to email), log = false)

        if (apiResponse.error != null) {
            return Resource.error(apiError = apiResponse.apiError)
        }

        val data = apiResponse.data
        val jsonArray = if (data != null && data.has("site_accounts"))  {
            try {
                data.getJSONArrayOrNull("site_accounts")
            } catch (e: Exception) {
                println("Error on ${JSONArray::class.java.name}, site_accounts")
                e.printStackTrace()
                null
            }
        } else null

        val json = Json { ignoreUnknownKeys = true }
        // A response without site_accounts, or one where reading it failed, leaves jsonArray null
        // and is treated as an empty list.
        val sites = json.decodeFromString(ListSerializer(Site.serializer()), (jsonArray ?: JSONArray()).toString())
        val offeredSites = ArrayList<Site>()
        val configAllowedBrands = appConfig.SSO_ALLOWED_BRANDS.splitBuildConfigArray()

        // Offered order is installer sites, then driver sites, then at most one regular site.
        offeredSites.addAll(sites.filter { site -> site.isInstaller() })

        if (appConfig.DRIVER_MODE_ENABLED) {
            offeredSites.addAll(sites.filter { site -> site.userType == "driver" })
        }

        val nonInstallerSites = sites.filter { site -> !site.isInstaller() }
        // For example, with allowed brands A and B and regular sites of brands C, B, A, the B site
        // is chosen.
        val allowedRegularSite = nonInstallerSites.filter { site -> site.userType != "driver" }.firstOrNull{ configAllowedBrands.contains(it.brand) }

        // Only the first regular site of an allowed brand is offered
        if (configAllowedBrands.isNotEmpty() && allowedRegularSite != null) {
            offeredSites.add(allowedRegularSite)
        }

        // If sites exist but none qualify, such as a lone driver site with driver mode off, the
        // first site is returned as wrongSite; an empty site list falls through and yields an
        // empty success.
        if (offeredSites.isEmpty() && sites.isNotEmpty()) {
            return Resource.success(SitesResponse(wrongSite = sites.first()))
        }

        // Sites in offeredSites are changed in place, and a non-empty SSO_OVERRIDE_LOGO is set after the
        // driver logo, so it replaces the driver logo too.
        for (site in offeredSites) {
            if (site.userType == "driver") {
                site.apiUrl = appConfig.DRIVER_API_URL
                site.logoUrl = appConfig.DRIVER_LOGO
            }

            if (appConfig.SSO_OVERRIDE_LOGO.isNotEmpty()) {
                site.logoUrl = appConfig.SSO_OVERRIDE_LOGO
            }
        }
        return Resource.success(SitesResponse(sites = offeredSites))
    }
}
