/*
 * Holds the icon resource, title and description for one icon list row.
 */
package com.melratec.installer.views

import androidx.annotation.DrawableRes

data class InstallerHolderIconBigData(
    @DrawableRes val icon: Int,
    val title: String,
    val description: String
)
