/*
 * Exposes the app's background flag and an openLaunch action, used by TokenLifecycleHandler.
 */
package com.fenlevan.braviria.ui.domain.token

interface AppLifeCycleHandler {
    var isOnBackground: Boolean

    fun openLaunch()
}
