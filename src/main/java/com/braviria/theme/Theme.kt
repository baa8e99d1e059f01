/*
 * Chooses a dark or light Material 3 color scheme and wraps Compose content in MaterialTheme with
 * default typography. When a DarkModeProvider is passed, its stored themeMode picks an
 * AppCompatDelegate night-mode constant from themeModes, and Int.isDarkMode turns that into a
 * boolean. The colors themselves come from the ThemeConfig argument, through its darkScheme or
 * lightScheme.
 */
package com.braviria.theme

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView

val ScorpionBlue = Color(0xFF386DB4)
val alarmRed = Color(0xFFA52209)

private val DarkColorScheme = darkColorScheme(
        primary = ScorpionBlue,
        background = Color(0xFF000000),
        onBackground = Color(0xFFFFFFFF),
        surface = Color(0xFF000000),
        surfaceVariant = Color(0xFF131212),
)

private val LightColorScheme = lightColorScheme(
        primary = ScorpionBlue,
        background = Color(0xFFFFFFFF),
        onBackground = Color(0xFF000000),
        surface = Color(0xFFF2F2F2),
        surfaceVariant = Color(0xFFFFFFFF),
)

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    darkModeProvider: DarkModeProvider? = null,
    themeConfig: ThemeConfig = ThemeConfig(),
    content: @Composable () -> Unit
) {
    // A non-null provider wins and darkTheme is ignored; themeMode must be a valid index into
    // themeModes, e.g. with ThemeSettings, 1 gives MODE_NIGHT_YES and so a dark scheme.
    val isDark = darkModeProvider?.let {
        darkModeProvider.themeModes[darkModeProvider.themeMode].isDarkMode()
    } ?: darkTheme

    val colorScheme = if (isDark) themeConfig.darkScheme() else themeConfig.lightScheme()
    val view = LocalView.current
    if (!view.isInEditMode) {
        SideEffect {
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography(),
        content = content
    )
}

@Composable
fun Int.isDarkMode() = when(this) {
    AppCompatDelegate.MODE_NIGHT_YES -> true
    AppCompatDelegate.MODE_NIGHT_NO -> false
    else -> isSystemInDarkTheme()
}
