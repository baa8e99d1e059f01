/*
 * Stores a camera position (latitude, longitude, zoom) that can be put in a Parcel and read back.
 */
package com.fenlevan.braviria.ui.map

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

    /**
     * The write order lat, lng, zoom must match the read order in createFromParcel, or the values
     * come back swapped.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(lat)
        out.writeDouble(lng)
        out.writeFloat(zoom)
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<MapPosition> {
        override fun createFromParcel(parcel: Parcel): MapPosition {
            return MapPosition(parcel.readDouble(), parcel.readDouble(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<MapPosition?> {
            return arrayOfNulls(size)
        }
    }
}
