/*
 * Overwrites AppConfig fields in place with fixed values for one release flavor. Nothing is
 * computed or read, so every call resets each assigned field to the same constants, and fields not
 * assigned here keep whatever they held.
 */
package com.fenlevan.braviria.ui

import com.melratec.braviria.config.AppConfig

fun AppConfig.copyFromBuildConfig() {
    DEBUG = false
    APPLICATION_ID = "com.melratec.braviria.vts"
    BUILD_TYPE = "release"
    // FLAVOR is FLAVOR_brand followed by FLAVOR_mode with its first letter capitalised, so
    // production becomes Production. The three are set separately and must be kept in step by
    // hand.
    FLAVOR = "scorpiontrackProduction"
    FLAVOR_brand = "scorpiontrack"
    FLAVOR_mode = "production"
    VERSION_CODE = 575
    VERSION_NAME = "2.3.39"
    API_GEOCODE_HOST_SHORT = "geocode.vendor.example"
    API_HOST_SHORT = "api.vendor.example"
    AUX = false
    BASE_WEB_URL = "app.vendor.example"
    BRAND = "SCORPIONTRACK"
    DARK_MODE = true
    DEFAULT_FONT = "fonts/SF-Pro-Text-Medium.otf"
    DISABLE_SUBSCRIPTION_CHECK = false
    DRIVER_API_URL = "driver.vendor.example"
    DRIVER_LOGO = "https://assets.vendor.example/sso_logo_driver.png"
    DRIVER_MODE_ENABLED = true
    EMAIL_SUPPORT = ""
    // List-like values are stored as bracketed text, here an empty one, so any reader has to parse
    // the string itself.
    EXTRA_INSTALLER_BRANDS = "[]"
    INSTALLER_PRECHECK = false
    KEEP_SPLASH_LOGO = false
    LOGIN_BACKGROUND_IMAGE = ""
    LOGOUT_CONFIRMATION = false
    MENU_BACKGROUND_IMAGE = ""
    MOCK_API = false
    MODE = "PRODUCTION"
    PHONE_EMERGENCY = "+44 20 7946 0001"
    PHONE_SUPPORT = "+44 20 7946 0002"
    PRIVACY_MODE_SWITCH = true
    SHOW_ALERTS = true
    SHOW_DNA_REGISTER = false
    SHOW_DRIVERS = true
    SHOW_GROUPS = true
    SHOW_POWERED_BY = false
    SHOW_SPEED_OPTION = false
    SHOW_SUBS = true
    SOFT_KEY_ONLY = false
    // A placeholder publishable key, as res/values/firebase.xml holds for Firebase: no Stripe account is reachable here
    STRIPE_KEY = "pk_test_placeholder"
    SSO_ALLOWED_BRANDS = "[driver,fleet,unbranded,grafton,nurocar]"
    SSO_OVERRIDE_LOGO = "https://assets.vendor.example/sso_logo_brand.png"
    STM100_PHONE_TAG = false
    SUPPORTED_BATTERY_TYPES = "[]"
    TEST_EMAIL = "test@vendor.example"
    TEST_PASSWORD = "TEST_PASSWORD_PLACEHOLDER"
    VEHICLE_POLL_INTERVAL = 30
    SHOW_REQUEST_PERMISSIONS = true
    SOFT_INSTALLER_ONLINE_STEP = false
}
