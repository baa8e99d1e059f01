package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Serializable
class JourneyCalendarDay : ModelV2 {
    // Own JVM getter name so it does not clash with getDate() below.
    @SerialName("date")
    @get:JvmName("getDate_2")
    var date: String? = null

    @SerialName("count")
    var countValue: Int? = null

    @SerialName("journey_count")
    var countJourney: Int? = null

    fun getDate(): Date {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        return try {
            // A null date is parsed as an empty string, which fails and falls back to the current
            // time like any unparseable string.
            format.parse(date ?: "")!!
        } catch (e: ParseException) {
            e.printStackTrace()
            Date()
        }
    }

    fun getCount(): Int? {
        // Prefers "count" over "journey_count", so a payload with both reports "count"; null only
        // when both are absent.
        return countValue ?: countJourney
    }
}
