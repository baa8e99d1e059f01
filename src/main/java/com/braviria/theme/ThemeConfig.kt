/*
 * Holds mutable light and dark color values and builds Material 3 color schemes from them. Primary
 * is shared by both schemes, while background, onBackground, surface and surfaceVariant each have
 * a light and a dark field. The defaults equal the colors hard-coded in Theme.kt.
 */
package com.braviria.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import java.io.Serializable

data class ThemeConfig(
    var scorpionBlue: Color = ScorpionBlue,

    var background: Color = Color(0xFFFFFFFF),
    var onBackground: Color = Color(0xFF000000),
    var surface: Color = Color(0xFFF2F2F2),
    var surfaceVariant: Color = Color(0xFFFFFFFF),

    var darkBackground: Color = Color(0xFF000000),
    var darkOnBackground: Color = Color(0xFFFFFFFF),
    var darkSurface: Color = Color(0xFF000000),
    var darkSurfaceVariant: Color = Color(0xFF131212),
) : Serializable {

    /**
     * Each call builds a new scheme from the current field values; roles not passed keep the
     * library's dark defaults.
     */
    fun darkScheme() = darkColorScheme(
        primary = scorpionBlue,
        background = darkBackground,
        onBackground = darkOnBackground,
        surface = darkSurface,
        surfaceVariant = darkSurfaceVariant,
    )

    fun lightScheme() = lightColorScheme(
        primary = scorpionBlue,
        background = background,
        onBackground = onBackground,
        surface = surface,
        surfaceVariant = surfaceVariant,
    )
}
