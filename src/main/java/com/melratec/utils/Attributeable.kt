/*
 * Default helpers read one styleable attribute from an AttributeSet through the context theme, and
 * each recycles the TypedArray in finally. The string, color and boolean readers swallow
 * exceptions and return null. getInt lets exceptions escape after recycling.
 */
package com.melratec.utils

import android.content.Context
import android.util.AttributeSet

interface Attributeable {

    fun getString(context: Context, attrs: AttributeSet, styleableClass: IntArray, styleableAttr: Int): String? {
        val typedArray = context.theme.obtainStyledAttributes(attrs, styleableClass, 0, 0)
        var style: String? = null
        try {
            style = typedArray.getString(styleableAttr)
        } catch (e: Exception) {
        } finally {
            typedArray.recycle()
        }
        return style
    }

    fun getColor(context: Context, attrs: AttributeSet, styleableClass: IntArray, styleableAttr: Int): Int? {
        val typedArray = context.theme.obtainStyledAttributes(attrs, styleableClass, 0, 0)
        var style: Int? = null
        try {
            style = typedArray.getColor(styleableAttr, 0)
            // A resolved color of 0 (fully transparent black) cannot be told apart from the
            // missing-attribute default, so both become null.
            if (style == 0)
                style = null
        } catch (e: Exception) {
        } finally {
            typedArray.recycle()
        }
        return style
    }

    fun getInt(context: Context, attrs: AttributeSet, styleableClass: IntArray, styleableAttr: Int): Int {
        val typedArray = context.theme.obtainStyledAttributes(attrs, styleableClass, 0, 0)
        var style = 0
        try {
            // An absent attribute reads as 0.
            style = typedArray.getInt(styleableAttr, 0)
        } finally {
            typedArray.recycle()
        }
        return style
    }

    fun getBoolean(context: Context, attrs: AttributeSet, styleableClass: IntArray, styleableAttr: Int): Boolean? {
        val typedArray = context.theme.obtainStyledAttributes(attrs, styleableClass, 0, 0)
        var style: Boolean? = null
        try {
            // An absent attribute yields false here, not null; null comes only from a caught
            // exception.
            style = typedArray.getBoolean(styleableAttr, false)
        } catch (e: Exception) {
        } finally {
            typedArray.recycle()
        }
        return style
    }
}
