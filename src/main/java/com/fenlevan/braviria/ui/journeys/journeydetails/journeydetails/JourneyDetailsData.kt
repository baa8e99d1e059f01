/*
 * Carries a journey's vehicle id and its from/to time range between screens as a Parcelable.
 * writeToParcel writes the three longs in the order vehicleId, from, to, and createFromParcel
 * reads them back by position in that same order.
 */
package com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails

import android.os.Parcel
import android.os.Parcelable
import com.fenlevan.braviria.data.models.models.Journey

data class JourneyDetailsData(var vehicleId: Long, var from: Long, var to: Long) : Parcelable {

    /**
     * A missing start or end time becomes 0.
     */
    constructor(journey: Journey) : this(
        journey.vehicleId,
        journey.startTime ?: 0L,
        journey.endTime ?: 0L
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(vehicleId)
        parcel.writeLong(from)
        parcel.writeLong(to)
    }


    companion object CREATOR : Parcelable.Creator<JourneyDetailsData> {
        override fun createFromParcel(parcel: Parcel) =
            JourneyDetailsData(parcel.readLong(), parcel.readLong(), parcel.readLong())

        override fun newArray(size: Int): Array<JourneyDetailsData?> {
            return arrayOfNulls(size)
        }
    }

}
