/*
 * One marker: a position, a bitmap icon, a rotation and an arbitrary payload.
 */
package com.melratec.braviria.map

import android.graphics.Bitmap

open class MapItem(
        var data: Any,
        var lat: Double,
        var lng: Double,
        var icon: Bitmap,
        var rotation: Float

)
