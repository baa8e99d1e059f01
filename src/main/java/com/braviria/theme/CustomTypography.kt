/*
 * Defines the Compose text styles used across the theme, built on two Montserrat font families,
 * plus an extension that recolors any style.
 */
package com.braviria.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.melratec.braviria.core.theme.R

val monserratBold = FontFamily(Font(R.font.montserrat_bold))
val monserratRegular = FontFamily(Font(R.font.montserrat_regular))

/**
 * Returns a copy with only the color changed and leaves the receiver as it was.
 */
fun TextStyle.tint(color: Color): TextStyle = copy(color = color)

object CustomTypography {
    // Title styles get their boldness from the Montserrat bold font file while fontWeight stays
    // Normal, so no synthetic bolding is requested.
    val titleLarge = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = monserratBold,
        letterSpacing = 0.sp
    )
    val titleNormal = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = monserratBold,
        letterSpacing = 0.sp
    )
    val bodyLarge = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = monserratRegular,
        letterSpacing = 0.sp
    )
    val bodySmall = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = monserratRegular,
        letterSpacing = 0.sp
    )
}
