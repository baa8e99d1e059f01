/*
 * Holds one journey's driving-behaviour figures as a kotlinx-serializable model: a score, five
 * acceleration, deceleration and idling band counts, and driver, speed, idle, address, distance
 * and time fields. Many properties carry SerialName, so the wire keys differ from the Kotlin
 * names. The two times pass through TimestampDateSerializer. The three band accessors gather the
 * five nullable counts of one kind into a list.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.models.serializers.TimestampDateSerializer
import com.melratec.utils.timestamp
import java.util.Date
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BehaviourJourney: ModelV2 {

var score: Double? = null

/**
 * The wire format uses the SerialName keys, not the property names. Renaming these properties, or
 * the deceleration, idling and driver ones below, leaves the JSON keys unchanged.
 */
@SerialName("accBand1")
var accelerationBand1: Int? = null

@SerialName("accBand2")
var accelerationBand2: Int? = null

@SerialName("accBand3")
var accelerationBand3: Int? = null

@SerialName("accBand4")
var accelerationBand4: Int? = null

@SerialName("accBand5")
var accelerationBand5: Int? = null

@SerialName("decBand1")
var decelerationBand1: Int? = null

@SerialName("decBand2")
var decelerationBand2: Int? = null

@SerialName("decBand3")
var decelerationBand3: Int? = null

@SerialName("decBand4")
var decelerationBand4: Int? = null

@SerialName("decBand5")
var decelerationBand5: Int? = null

@SerialName("idleBand1")
var idlingBand1: Int? = null

@SerialName("idleBand2")
var idlingBand2: Int? = null

@SerialName("idleBand3")
var idlingBand3: Int? = null

@SerialName("idleBand4")
var idlingBand4: Int? = null

@SerialName("idleBand5")
var idlingBand5: Int? = null

var driverId: Long? = null

@SerialName("firstName")
var driverName: String? = null


@SerialName("topSpeed")
var maxTopSpeed: Double? = null

@SerialName("totalIdleTime")
var totalIdle: Int? = null

@SerialName("longestIdleTime")
var longestIdle: Int? = null

var startAddress: String? = null

var endAddress: String? = null

var distance: Double? = null

@Serializable(with = TimestampDateSerializer::class)
var startTime: Date? = null

@Serializable(with = TimestampDateSerializer::class)
var endTime: Date? = null

// End timestamp minus start timestamp; 0 when there is no end time
var duration: Long = endTime?.let {
    // Evaluated once, when the instance is built. In a no-argument construction endTime is still
    // null, so the value starts at 0, and later assignments to startTime or endTime leave it
    // unchanged.
    var elapsed = it.timestamp
    // End 5000 with start 2000 gives 3000, while end 5000 with no start keeps the raw 5000.
    elapsed = startTime?.timestamp?.let { start -> elapsed - start } ?: run {
        elapsed
    }
    elapsed
} ?: run {
    0L
}

/**
 * Each call reads the band fields as they are at that moment and maps null to 0, so it returns
 * five entries in band order 1 to 5.
 */
@Polymorphic
var accelerationBands: () -> List<Int> = {
    listOf(
        accelerationBand1 ?: 0,
        accelerationBand2 ?: 0,
        accelerationBand3 ?: 0,
        accelerationBand4 ?: 0,
        accelerationBand5 ?: 0,
    )
}

/**
 * Same rule for the deceleration bands: five entries, nulls as 0.
 */
@Polymorphic
var decelerationBands: () -> List<Int> = {
    listOf(
        decelerationBand1 ?: 0,
        decelerationBand2 ?: 0,
        decelerationBand3 ?: 0,
        decelerationBand4 ?: 0,
        decelerationBand5 ?: 0,
    )
}

/**
 * Same rule for the idling bands: five entries, nulls as 0.
 */
@Polymorphic
var idlingBands: () -> List<Int> = {
    listOf(
        idlingBand1 ?: 0,
        idlingBand2 ?: 0,
        idlingBand3 ?: 0,
        idlingBand4 ?: 0,
        idlingBand5 ?: 0,
    )
}
}
