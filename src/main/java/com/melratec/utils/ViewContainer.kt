package com.melratec.utils

import android.view.View

/**
 * Implemented by views (or holders of a view) so that interfaces such as Fadeable or Rotatable
 * can animate the view they belong to.
 */
interface ViewContainer {
    /**
     * Throws ClassCastException unless the implementer is itself a View. A holder must override
     * it.
     */
    fun thisView(): View = this as View
}
