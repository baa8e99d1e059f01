/*
 * Supplies the API base URL, auth token, user agent and locale from key-value storage, falling
 * back to AppConfig or fixed defaults. Every getter reads storage again on each access, so a
 * stored change is seen on the next read.
 */
package com.fenlevan.braviria.ui.storage

import android.os.Build
import com.fenlevan.braviria.data.common.APIManagerDataProvider
import com.fenlevan.braviria.ui.App
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.storage.StorageProvider

class APIManagerDataProviderImpl(private val storage: StorageProvider, private val appConfig: AppConfig, private val app: App) : APIManagerDataProvider {
    override val baseUrl: String
        get() {
            return storage.getString("settings.api_url", null).let {
                // A missing or blank stored URL, such as "  ", falls back to API_HOST_SHORT. This
                // return exits the getter from inside let.
                if (it.isNullOrBlank()) return appConfig.API_HOST_SHORT

                it
            }
        }

    override var token: String
        get() {
            // A missing token reads as "", which is the same value ClearStorageManager writes on
            // logout.
            return storage.getString("data.token", null) ?: ""
        }
        set(token) {
            storage.setString("data.token", token)
        }

    override val userAgent: String
        get() {
            // For example, appName A, version 1.2 and code 34 give "A/1.2.34 (pkg; build:34;
            // Android 14 M)".
            return "${app.appName}/${appConfig.VERSION_NAME}.${appConfig.VERSION_CODE} (${app.packageName}; build:${appConfig.VERSION_CODE}; Android ${Build.VERSION.RELEASE} ${Build.MODEL})"
        }

    override val locale: String
        get() {
            return storage.getString("settings.locale", "en")!!
        }
}
