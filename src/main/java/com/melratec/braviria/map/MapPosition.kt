/*
 * Holds a map camera target made of latitude, longitude and zoom. It implements Parcelable so it
 * can be written to a Parcel and rebuilt from one.
 */
package com.melratec.braviria.map

import android.os.Parcel
import android.os.Parcelable

data class MapPosition(
    var lat: Double,
    var lng: Double,
    var zoom: Float
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeFloat(zoom)
    }

    companion object CREATOR : Parcelable.Creator<MapPosition> {
        override fun createFromParcel(parcel: Parcel): MapPosition {
            // Reads the fields in the same order that writeToParcel writes them: two doubles, then
            // a float. Changing only one of the two orders would give wrong values.
            return MapPosition(
                lat = parcel.readDouble(),
                lng = parcel.readDouble(),
                zoom = parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<MapPosition?> {
            return arrayOfNulls(size)
        }
    }
}
