/*
 * Wraps the installer backend in suspend calls that each return a Resource: every request goes
 * through apiManager, an error response becomes Resource.error carrying res.apiError, and
 * otherwise the value stored under a named response key becomes the success data. Certificate
 * downloads take a separate route. requestFile fetches a URL with its own OkHttp client, saves the
 * body to the external cache directory and reports through a callback. getCertificate then turns
 * that saved file into a FileProvider Uri.
 */
package com.melratec.installer.domain

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIManagerDataProvider
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.interfaces.encode
import com.fenlevan.braviria.data.models.models.Site
import com.fenlevan.braviria.data.models.models.installer.InstallerAddressLookup
import com.fenlevan.braviria.data.models.models.installer.InstallerFitter
import com.fenlevan.braviria.data.models.models.installer.InstallerLiveViewRequest
import com.fenlevan.braviria.data.models.models.installer.InstallerSignalStrength
import com.fenlevan.braviria.data.models.models.installer.InstallerVehiclePosition
import com.fenlevan.braviria.data.models.resource.Resource
import com.fenlevan.braviria.data.models.util.jsonOf
import com.melratec.installer.InstallerApp
import com.melratec.utils.Utils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

open class InstallerRepository(
    val apiManager: APIInterface,
    val apiManagerDataProvider: APIManagerDataProvider
) {

    suspend fun getAddress(postcode: String) : Resource<List<InstallerAddressLookup>> {
        val res = apiManager.request(method = APIRequestMethod.GET, path = "v1/address/lookup/${postcode}")
        // res.data can yield null, as the elvis in userEmailInUse shows, and no fallback is
        // applied here, so a success can carry null data when "addresses" is absent.
        return if (res.error != null) { Resource.error(error = res.apiError) } else { Resource.success(data = res.data<List<InstallerAddressLookup>>("addresses")) }
    }

    suspend fun contact(
        name: String,
        series: String,
        businessName: String?,
        phone: String,
        email: String
    ) : Resource<Boolean> {
        // The series argument is sent under the interest_type key. The response body is never
        // read, so success only ever carries true.
        val res = apiManager.request(
            method = APIRequestMethod.POST,
            path = "v1/contact/register-interest",
            body = jsonOf(
                "name" to name,
                "interest_type" to series,
                "telephone" to phone,
                "email" to email,
                "business_name" to businessName
            )
        )
        return if (res.error != null) {
            Resource.error(error = res.apiError)
        } else {
            Resource.success(true)
        }
    }

    open suspend fun liveView(
        request: InstallerLiveViewRequest
    ) : Resource<Boolean> {
        val r = request.encode()
        // This is the only apiManager call in the class that passes authorized = true. The others
        // either omit the flag or set it to false.
        val res = apiManager.request(
            authorized = true,
            method = APIRequestMethod.POST,
            path = "v1/installer/liveview",
            body = JSONObject(r)
        )

        return if (res.error != null) {
            Resource.error(error = res.apiError)
        } else {
            Resource.success(true)
        }
    }

    suspend fun getVehiclePosition(
        vehicleId: Long
    ) : Resource<InstallerVehiclePosition> {
        val res = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/installer/position/${vehicleId}"
        )
        return if (res.error != null) { Resource.error(error = res.apiError) } else { Resource.success(data = res.data<InstallerVehiclePosition>("vehicle")) }
    }

    suspend fun getSignalStrength(
        lat: Double,
        lng: Double
    ) : Resource<InstallerSignalStrength> {
        // Going through BigDecimal keeps the coordinates out of exponent form. For example, 1.0E-4
        // is sent as "0.00010" rather than "1.0E-4".
        val payload = mapOf(
            "lat" to lat.toBigDecimal().toPlainString(),
            "lng" to lng.toBigDecimal().toPlainString()
        )
        val res = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/installer/signalstrength",
            query = payload
        )
        return if (res.error != null) { Resource.error(error = res.apiError) } else { Resource.success(data = res.data<InstallerSignalStrength>("signal_strength")) }
    }

    // True when any site account registered to the email belongs to the given brand
    suspend fun userEmailInUse(
        email: String,
        brand: String
    ) : Resource<Boolean> {
        val res = apiManager.request(
            authorized = false,
            method = APIRequestMethod.GET,
            path = "config/user/sites",
            query = mapOf("email" to email)
        )

        // A missing site_accounts key becomes an empty list, so the answer is a successful false
        // rather than an error.
        val sites: Resource<List<Site>> = if (res.error != null) { Resource.error(error = res.apiError) } else { Resource.success(data = res.data<List<Site>>("site_accounts") ?: emptyList()) }
        // The brand must match exactly, because == on strings is case-sensitive.
        sites.data?.let { return Resource.success(it.any { a -> a.brand == brand }) }
        // This is reached only when data is null, that is for an error response.
        return Resource.error(error = sites.error!!)
    }

    suspend fun getFitters() : Resource<List<InstallerFitter>> {
        val res = apiManager.request(
            method = APIRequestMethod.GET,
            path = "v1/dealership/fitters"
        )
        return if (res.error != null) { Resource.error(error = res.apiError) } else { Resource.success(data = res.data<List<InstallerFitter>>("users")) }
    }

    fun getCertificate(
        context: Context,
        unitId: Long,
        result: (Uri, String) -> Unit
    ) {
        // The scheme is prepended here, so baseUrl must hold only the host and path part.
        requestFile(
            url = "https://${apiManagerDataProvider.baseUrl}/v1/installer/units/${unitId}/pre-installation-certificate",
            authorized = true
        )
        {
            // This lambda runs on OkHttp's callback thread, not the main thread. Callers get an
            // empty Uri with a message on failure, or a real Uri with an empty message on success.
            file, m ->
            if (!m.isNullOrBlank()) {
                result(Uri.parse(""), m)
                return@requestFile
            }
            file.let {
                if (it == null) {
                    // This path is reached when requestFile reports a null or blank message and no
                    // file. That happens when the exception's localizedMessage is null, or when
                    // the HTTP reason phrase is empty (HTTP/2 responses carry none).
                    result(Uri.parse(""), "Unknown error")
                    return@let
                }

                // The authority must match a FileProvider that covers the external cache path. If
                // getUriForFile throws, the throw happens inside requestFile's try block, so this
                // lambda is called again with the exception message.
                result(FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", it), "")
            }
        }
    }

    fun requestFile(
        url: String,
        authorized: Boolean,
        result: (File?, String?) -> Unit
    ) {
        val client = OkHttpClient.Builder().build()
        val requestBuilder = Request
            .Builder()
            .url(url)

        // When no token is stored, tokenExpired is signalled but the request is still sent,
        // without an Authorization header.
        if (authorized) {
            apiManagerDataProvider.token?.let {
                // The token is sent as the Basic username.
                requestBuilder.addHeader("Authorization", Credentials.basic(it, ""))
            } ?: kotlin.run {
                InstallerApp.tokenExpired()
            }
        }

        println("GET $url")
        client.newCall(requestBuilder.build())
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    result(null, "Failed to connect")
                }

                override fun onResponse(call: Call, response: Response) {
                    try {

                        // response.message is the HTTP reason phrase and may be empty.
                        if (!response.isSuccessful) {
                            result(null, response.message)
                            return
                        }
                        val autoName = "unknown_${UUID.randomUUID()}"
                        // For a header such as attachment; filename="cert.pdf", the split yields
                        // "cert.pdf" once the quotes are removed. File(it).name strips any
                        // directory part, so "../x.pdf" becomes "x.pdf". A blank name, "." or ".."
                        // falls back to the random autoName.
                        val fileName = response.headers("content-disposition").getOrNull(0)?.split("filename=")?.getOrNull(1)?.replace("\"", "")
                            ?.let { File(it).name }
                            ?.takeIf { it.isNotBlank() && it != "." && it != ".." } ?: autoName
                        val file = File("${Utils.app.externalCacheDir?.absolutePath}/${fileName}")
                        // Deleting first means a repeated download with the same name replaces the
                        // older file instead of failing on createNewFile.
                        if (file.exists()) { file.delete() }

                        file.createNewFile()
                        val outputStream = FileOutputStream(file)
                        // The whole body is read into memory before it is written in one call.
                        outputStream.write(response.body?.bytes())
                        outputStream.close()
                        response.close()
                        result(file, null)
                    } catch (e: Exception) {
                        // Any failure here is reported with its localizedMessage, which can be
                        // null.
                        result(null, e.localizedMessage)
                    }
                }
            })
    }

}
