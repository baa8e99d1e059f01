/*
 * Persists app settings and the signed-in account through the injected StorageProvider. Most
 * properties read or write storage directly on each access, while groups, vehicles and
 * showCrashDetection live only in memory. Account-scoped values such as the PIN and the
 * first-login flags are keyed by the id of accountHolder, which switches between the stored driver
 * and user depending on isDriverMode. The stored token, API URL and locale feed the network layer
 * through the APIManagerDataProvider overrides. resetUserData clears these values together with
 * the user's data.
 */
package com.fenlevan.braviria.ui.storage

import android.os.Build
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.common.APIManagerDataProvider
import com.fenlevan.braviria.data.common.local.CacheableStorage
import com.fenlevan.braviria.data.common.local.datasources.VehiclesLocalDataSource
import com.fenlevan.braviria.data.models.interfaces.AccountHolder
import com.fenlevan.braviria.data.models.interfaces.decode
import com.fenlevan.braviria.data.models.interfaces.encode
import com.fenlevan.braviria.data.models.models.Driver
import com.fenlevan.braviria.data.models.models.Key
import com.fenlevan.braviria.data.models.models.User
import com.fenlevan.braviria.data.models.Vehicle
import com.fenlevan.braviria.data.models.models.VehicleGroup
import com.fenlevan.braviria.ui.App
import com.fenlevan.braviria.ui.Injector
import com.fenlevan.braviria.ui.util.Analytics
import com.melratec.braviria.settings.SettingsKey
import com.melratec.braviria.storage.SettingsBoolean
import com.melratec.braviria.storage.SettingsInt
import com.melratec.braviria.storage.StorageProvider
import com.melratec.installer.InstallerAppSessionManager
import org.json.JSONObject

/**
 * Class that manages app's [StorageProvider] and offers a variety of functions
 * to customize preferences and retrieve specific data from disk when needed.
 */
class SettingsManager(
    private val storage: StorageProvider,
    private val resources: ResourceProvider
) : CacheableStorage, APIManagerDataProvider, InstallerAppSessionManager {

    /**
     * Held only in memory and never written to storage; resetUserData empties groups but leaves
     * vehicles untouched.
     */
    var groups = listOf<VehicleGroup>()
    var vehicles = listOf<Vehicle>()

    var useGMaps: Boolean
        get() = storage.getBoolean("settings.g_maps", false)
        set(option) {
            storage.setBoolean("settings.g_maps", option)
        }

    /**
     * Computed once when the manager is constructed, so setting useGMaps later does not change
     * this list; the fourth entry is terrain when useGMaps is true and dark otherwise.
     */
    val mapStyles: Array<Int> = if (useGMaps)
        arrayOf(
            R.string.account_maps_normal,
            R.string.account_maps_hybrid,
            R.string.account_maps_satellite,
            R.string.account_maps_terrain
        ) else
        arrayOf(
            R.string.account_maps_normal,
            R.string.account_maps_hybrid,
            R.string.account_maps_satellite,
            R.string.account_maps_dark
        )

    var softKey: Key? by SettingsKey(storage, null, "data.softKey")
    var softKeyEnabled: Boolean by SettingsBoolean(storage, true)
    var softKeyRegistration: String? by SettingsString(storage, null)
    var softKeyNotifications: Boolean by SettingsBoolean(storage, true)
    var rssiThreshold: Int by SettingsInt(storage, Int.MAX_VALUE, "data.rssiThreshold")
    /**
     * Stored under data.phoneId, where a stored -1 reads back as null.
     */
    var phoneId: Int? by SettingsNullableInt(storage, null, "data.phoneId")

    var firstOpenTimestamp: Long? by SettingsNullableLong(storage, null)
    var askReviewScore: Int by SettingsInt(storage, 0)

    /**
     * Kept in memory only, so it is false again on each newly created manager.
     */
    var showCrashDetection: Boolean = false

    fun userHasPermissionFor(permissionId: Int): Boolean {
        // Returns false when there is no user or the user has no permissions list, and true when
        // any entry equals permissionId.
        return user?.permissions?.filter { it == permissionId }?.isNotEmpty() ?: false
    }

    var bioLogin: Boolean
        get() = storage.getBoolean("config.pattern_login", false)
        set(option) {
            storage.setBoolean("config.pattern_login", option)
        }

    val userId: String
        get() = accountHolder?.id.toString()

    val accountHolder: AccountHolder?
        get() = if (isDriverMode) {
            driver
        } else {
            user
        }

    var user: User?
        get() {
            var user: User? = null
            // A missing key and a string that fails to decode both give null, so callers never see
            // a decode exception.
            storage.getString("data.user", null)?.let {
                user =
                    try {
                        decode<User>(it)
                    } catch (exception: Exception) {
                        null
                    }
            }

            return user
        }
        set(user) {
            // Assigning null stores null, which clears the saved user.
            storage.setString("data.user", user?.encode())
        }

    var driver: Driver?
        get() {
            var driver: Driver? = null
            storage.getString("data.driver", null)?.let {
                driver =
                    try {
                        decode<Driver>(it)
                    } catch (exception: Exception) {
                        null
                    }
            }

            return driver
        }
        set(driver) {
            storage.setString("data.driver", driver?.encode())
        }

    var isDriverMode: Boolean
        get() = storage.getBoolean("settings.is_driver_mode", false)
        set(option) {
            storage.setBoolean("settings.is_driver_mode", option)
        }

    var lockOnExit: Boolean
        get() = storage.getBoolean("settings.lock_on_exit", false)
        set(option) {
            storage.setBoolean("settings.lock_on_exit", option)
        }

    var fcmToken: String?
        get() {
            return storage.getString("settings.fcm_token", null)
        }
        set(option) {
            storage.setString("settings.fcm_token", option)
        }

    var stripeId: String?
        get() {
            return storage.getString("settings.stripe_id", null)
        }
        set(option) {
            storage.setString("settings.stripe_id", option)
        }

    var pin: String?
        get() {
            // The return inside let exits the getter directly. With no account holder the getter
            // returns null, and each account keeps its PIN under its own id.
            return accountHolder?.let {
                return storage.getString("user.pin_" + it.id, null)
            }
        }
        set(pin) {
            // With no account holder, the new PIN is silently dropped.
            accountHolder?.let {
                storage.setString("user.pin_" + it.id, pin)
            }
        }

    var isUserFirstLogin: Boolean
        get() {
            return accountHolder?.let {
                // Reads true when there is no account holder, or when nothing has been stored yet
                // for this id.
                return storage.getBoolean("user.alreadyLoggedIn_" + it.id, true)
            } ?: true
        }
        set(firstLogin) {
            accountHolder?.let {
                storage.setBoolean("user.alreadyLoggedIn_" + it.id, firstLogin)
            }
        }

    var isUserFirstRefresh: Boolean
        get() {
            return accountHolder?.let {
                // Uses the same defaults as isUserFirstLogin: true with no account holder or no
                // stored value.
                return storage.getBoolean("user.alreadyRefreshed_" + it.id, true)
            } ?: true
        }
        set(firstLogin) {
            accountHolder?.let {
                storage.setBoolean("user.alreadyRefreshed_" + it.id, firstLogin)
            }
        }

    var logoUrl: String?
        get() = storage.getString("settings.logo_url", null)
        set(url) {
            storage.setString("settings.logo_url", url)
        }

    var mapStyle: String
        get() {
            // Falls back to the localized normal-map label when no style has been chosen.
            return storage.getString(
                "settings.map_style",
                resources.getString(R.string.account_maps_normal)
            )!!
        }
        set(mapStyle) {
            storage.setString("settings.map_style", mapStyle)
        }

    val units: User.DistanceUnits
        get() = user?.distanceUnits ?: User.DistanceUnits.MILES

    fun resetUserData() {
        // The PIN must be cleared before the user, because its key comes from accountHolder. In
        // user mode, clearing user first would leave no id, and the PIN setter would do nothing.
        pin = null
        this.user = null
        lockOnExit = false
        bioLogin = false
        groups = listOf()
        VehiclesLocalDataSource.invalidateCache(this)
        Injector.instance.credentials.removeCredentials()
        // After these assignments, token reads back as "" and baseUrl falls back to its default
        // host.
        token = ""
        brand = null
        setAPIUrl("")
    }

    var followedVehicleId: Int
        get() = storage.getInt("settings.followed_vehicle", -1)
        set(id) {
            storage.setInt("settings.followed_vehicle", id)
        }

    fun notificationsEnabled(): Boolean {
        return storage.getBoolean("settings.notifications_enabled", true)
    }

    fun setNotificationsEnabled(enabled: Boolean) {
        storage.setBoolean("settings.notifications_enabled", enabled)
    }

    var brand: String?
        get() {
            var brand = storage.getString("settings.selected_site", null)
            val brandColor = storage.getString("settings.selected_site", null)
            // Two specific stored site names are translated to short codes; any other value,
            // including null, is returned unchanged.
            if (brandColor == "ScorpionTrack Fleet") {
                brand = "fleet"
            } else if (brandColor == "Trakking Adventure") {
                brand = "adventure"
            }
            return brand
        }
        set(brand) {
            storage.setString("settings.selected_site", brand)
        }

    var installerMode: Boolean
        get() {
            return storage.getBoolean("installerMode", false)
        }
        set(option) {
            storage.setBoolean("installerMode", option)
        }

    var showGroups: Boolean
        get(): Boolean {
            return storage.getBoolean("showsGroups", false)
        }
        set(option) {
            storage.setBoolean("showsGroups", option)
        }

    val showDrivers: Boolean
        get() {
            // True for every brand value other than "driver", including null.
            return brand != "driver"
        }

    val showSpeed: Boolean
        get() {
            return true
        }

    override fun setCacheTime(tag: String, time: Long) {
        // Each tag gets its own key; for example, tag "vehicles" is stored as
        // settings.vehicles.cache.
        storage.setLong("settings." + tag + ".cache", time)
    }

    override fun getCacheTime(tag: String): Long {
        // Returns 0 for a tag that has never had a time set.
        return storage.getLong("settings." + tag + ".cache", 0)
    }

    fun setAPIUrl(url: String) {
        // The URL is also recorded as the crash-report key "host", so crash reports show which
        // server was in use.
        Analytics.getInstance().setCrashKey("host", url)
        storage.setString("settings.api_url", url)
    }

    override val baseUrl: String
        get() {
            val url = storage.getString("settings.api_url", null)
            // Null, empty or whitespace-only URLs, such as the "" written by resetUserData, all
            // fall back to the default host.
            return if (!url.isNullOrBlank()) {
                url
            } else {
                "api.vehicle-portal.example"
            }
        }

    override var token: String
        get() {
            return storage.getString("data.token", null) ?: ""
        }
        set(token) {
            storage.setString("data.token", token)
        }

    override val userAgent: String
        get() {
            val app = App.instance
            // Builds appName/versionName.versionCode, followed by the package, build code, Android
            // release and device model in parentheses.
            return "${app.appName}/${app.appConfig.VERSION_NAME}.${app.appConfig.VERSION_CODE} (${app.packageName}; build:${app.appConfig.VERSION_CODE}; Android ${Build.VERSION.RELEASE} ${Build.MODEL})"
        }

    override val locale: String
        get() {
            // Defaults to "en" when no locale has been stored.
            return storage.getString("settings.locale", "en")!!
        }

    override fun installerAppLogout() {
        // installerMode is persisted, so it is cleared before the restart to keep the restarted
        // app out of installer mode.
        installerMode = false
        App.restart()
    }

    override fun installerAppTokenExpired() {
        App.openLaunch()
    }
}
