/*
 * Exposes whether dark mode is active and the selectable theme modes.
 */
package com.braviria.theme

interface DarkModeProvider {
    val isDarkMode: Boolean
    var themeMode : Int
    val themeModes : List<Int>
}
