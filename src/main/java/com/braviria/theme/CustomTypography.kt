package com.braviria.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * All styles keep FontWeight.Normal because weight comes from the chosen font family.
 */
object CustomTypography {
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
