/*
 * Lists where the landing flow can route; LandingViewModel starts at LOADING.
 */
package com.fenlevan.braviria.ui.launch

enum class LandingNextScreen {
    HOME, LOGIN, INSTALLER, LOADING
}
