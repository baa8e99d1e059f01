/*
 * Loads a Typeface from the asset path given by the receiver string.
 */
@file:JvmName("TypefaceKt")

package com.fenlevan.braviria.ui.util.extensions

import android.graphics.Typeface
import com.fenlevan.braviria.ui.Injector

internal fun String.getTypeface() = Typeface.createFromAsset(Injector.instance.context.assets, this)
