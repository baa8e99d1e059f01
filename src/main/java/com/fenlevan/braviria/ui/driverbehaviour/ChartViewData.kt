/*
 * Holds one series: a button title, fill and border colours, and one value per bar.
 */
package com.fenlevan.braviria.ui.driverbehaviour

import androidx.annotation.ColorInt

data class ChartViewData(val title: String, @ColorInt val color: Int, @ColorInt val darkColor: Int, val values: List<Int>)
