/*
 * Turns a nullable flag into the on or off label text, treating null the same as false.
 */
package com.fenlevan.braviria.ui.util.extensions

import android.content.Context
import com.fenlevan.braviria.R
import com.melratec.utils.text

fun Boolean?.toOnOff() = if (this == true) R.string.common_on.text else R.string.common_off.text

/**
 * Same mapping, but hands the given Context to text.
 */
fun Boolean?.toOnOff(context: Context) =
    if (this == true) R.string.common_on.text(context) else R.string.common_off.text(context)
