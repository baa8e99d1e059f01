/*
 * Gives regular and bold typefaces, each loaded from assets on every access.
 */
package com.fenlevan.braviria.ui.util.extensions

class FleetTypeFace {

    companion object {
        val regular get() = "fonts/SF-Pro-Text-Regular.otf".getTypeface()
        val bold get() = "fonts/SF-Pro-Text-Bold.otf".getTypeface()
    }

}
