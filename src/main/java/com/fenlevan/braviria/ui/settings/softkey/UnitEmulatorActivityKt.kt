@file:JvmName("UnitEmulatorActivityKt")

package com.fenlevan.braviria.ui.settings.softkey

/**
 * This is the log tag for this file, and only the constant is declared here.
 */
private const val TAG = "GattServerActivity"
