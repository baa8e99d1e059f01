/*
 * Holds app settings as mutable properties with defaults, plus three read-only values, and builds
 * a version label from VERSION_NAME and VERSION_CODE. Settings that look like lists, such as the
 * brand lists and battery types, are kept as bracketed text and are not parsed here.
 */
package com.melratec.braviria.config

class AppConfig {
    /**
     * This is one string in bracket form, not a list, so any reader must split it itself.
     */
    var SSO_ALLOWED_BRANDS: String = "[driver,fleet,unbranded,grafton,nurocar]"
    var DRIVER_API_URL: String = "driver.fleet.tracker.example"
    var API_HOST_SHORT: String = "api2.fleet.tracker.example"
    var API_GEOCODE_HOST_SHORT: String = "adm.fleet.tracker.example"
    var BRAND: String = "SCORPIONTRACK"
    var EXTRA_INSTALLER_BRANDS: String = "[]"
    var SOFT_KEY_ONLY: Boolean = false
    var MENU_BACKGROUND_IMAGE: String = ""
    /**
     * Kotlin's toBoolean gives true only for "true", ignoring case, so this is true; any other
     * text would give false.
     */
    var DEBUG: Boolean = "true".toBoolean()
    var VERSION_NAME: String = "2.3.20"
    var DRIVER_MODE_ENABLED: Boolean = true
    var APPLICATION_ID: String = "com.melratec.braviria.vts"
    var SSO_OVERRIDE_LOGO: String = "https://assets.tracker.example/sso_api/sso_logo_brand.png"
    var BUILD_TYPE: String = "debug"
    var FLAVOR: String = "scorpiontrackProduction"
    var FLAVOR_brand: String = "scorpiontrack"
    var FLAVOR_mode: String = "production"
    var PRIVACY_MODE_SWITCH: Boolean = true
    var INSTALLER_PRECHECK: Boolean = false
    var LOGIN_BACKGROUND_IMAGE: String = ""
    var LOGOUT_CONFIRMATION: Boolean = false
    var VERSION_CODE: Int = 548
    var SHOW_DRIVERS: Boolean = true
    var SHOW_DNA_REGISTER: Boolean = false
    var SHOW_SPEED_OPTION: Boolean = false
    var MOCK_API: Boolean = false
    var AUX: Boolean = false
    var SHOW_POWERED_BY: Boolean = false
    var STM100_PHONE_TAG: Boolean = true
    var SHOW_GROUPS: Boolean = true
    var SHOW_SUBS: Boolean = true
    var SHOW_ALERTS: Boolean = true
    // Stripe publishable key of the subscription screens
    var STRIPE_KEY: String = ""
    var VEHICLE_POLL_INTERVAL: Int = 30
    var KEEP_SPLASH_LOGO: Boolean = false
    var DISABLE_SUBSCRIPTION_CHECK: Boolean = false
    var EMAIL_SUPPORT: String = ""
    var PHONE_EMERGENCY: String = "+44 1632 960001"
    var PHONE_SUPPORT: String = "+44 1632 960002"
    var TEST_EMAIL: String = ""
    var SUPPORTED_BATTERY_TYPES: String = "[]"
    var TEST_PASSWORD: String = ""
    var MODE: String = "PRODUCTION"
    var SHOW_REQUEST_PERMISSIONS: Boolean = true
    var BASE_WEB_URL: String = "app.tracker.example"
    var SOFT_INSTALLER_ONLINE_STEP: Boolean = true
    var DARK_MODE: Boolean = true
    var DEFAULT_FONT: String = "fonts/SF-Pro-Text-Medium.otf"
    var DRIVER_LOGO: String = "https://assets.tracker.example/sso_api/sso_logo_driver.png"
    /**
     * Declared with val, so unlike the settings above it can't be reassigned; the f suffix makes
     * it a Float.
     */
    val ZOOM_LEVEL_DEFAULT = 16f
    val BROADCAST_VEHICLES_UPDATED = "broadcast_vehicles"
    val BROADCAST_OPEN_SUBSCRIPTIONS = "open_subscriptions"

    // Outside debug builds the "-prod" suffix is dropped from the shown version.
    fun getVersionString(): String {
        // With the defaults this gives "2.3.20 (548)".
        val version = "$VERSION_NAME ($VERSION_CODE)"
        // With DEBUG false and VERSION_NAME "2.3.20-prod", the label becomes "2.3.20 (548)";
        // replace removes every occurrence of "-prod" in the label.
        return if (!DEBUG)
            version.replace("-prod", "")
        else
            version
    }
}
