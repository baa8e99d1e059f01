/*
 * Hosts the geofence feature as a single Compose screen. Hilt fills the injected fields, and then
 * onCreate wraps GeofencesApp in the app theme and hands it the repository, user provider,
 * settings and config. The trailing lambda given to GeofencesApp finishes the activity, so
 * whatever triggers it inside the app closes the whole geofence flow.
 */
package com.melratec.braviria.feature.geofences

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.braviria.theme.AppTheme
import com.braviria.theme.DarkModeProvider
import com.braviria.theme.ThemeConfigProvider
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.feature.geofences.helpers.GeofencesSettingsManager
import com.melratec.braviria.feature.geofences.network.GeofenceRepository
import com.melratec.braviria.settings.UserProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class GeofenceMainActivity : Hilt_GeofenceMainActivity() {

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var settings: GeofencesSettingsManager

    @Inject
    lateinit var themeConfigProvider: ThemeConfigProvider

    @Inject
    lateinit var darkModeProvider: DarkModeProvider

    @Inject
    lateinit var geofenceRepository: GeofenceRepository

    @Inject
    lateinit var userProvider: UserProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        // The injected fields are ready only after super.onCreate, so it has to run before
        // setContent reads them.
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme(
                darkTheme = darkModeProvider.isDarkMode,
                darkModeProvider = darkModeProvider,
                themeConfigProvider.themeConfig,
            ) {
                GeofencesApp(
                    repository = geofenceRepository,
                    userProvider = userProvider,
                    settings = settings,
                    appConfig = appConfig
                ) {
                    finish()
                }
            }
        }
    }
}
