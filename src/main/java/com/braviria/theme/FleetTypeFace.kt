/*
 * Loads the Montserrat regular and bold font resources as Typeface objects for view-based code,
 * fetching through ResourcesCompat on each call.
 */
package com.braviria.theme

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.melratec.braviria.core.theme.R

class FleetTypeFace() {
    companion object {
        fun regular(context: Context) : Typeface {
            // The !! throws a NullPointerException if getFont returns null.
            return ResourcesCompat.getFont(context, R.font.montserrat_regular)!!
        }
        fun bold(context: Context) : Typeface {
            return ResourcesCompat.getFont(context, R.font.montserrat_bold)!!
        }
    }
}
