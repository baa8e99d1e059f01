/*
 * Exposes a readable and replaceable ThemeConfig, implemented by ThemeSettings.
 */
package com.braviria.theme

interface ThemeConfigProvider {

    var themeConfig : ThemeConfig
}
