/*
 * A marker annotation, kept at runtime so reflection can read it.
 */
package com.melratec.utils

@Retention(AnnotationRetention.RUNTIME)
annotation class FontScalePreviews
