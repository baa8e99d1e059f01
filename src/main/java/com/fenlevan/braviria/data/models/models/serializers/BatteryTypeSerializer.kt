/*
 * Converts a nullable VehicleDetails.BatteryType to and from a JSON string, using the type's
 * string property when writing and its fromString function when reading.
 */
package com.fenlevan.braviria.data.models.models.serializers

import com.fenlevan.braviria.data.models.models.VehicleDetails
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BatteryTypeSerializer: KSerializer<VehicleDetails.BatteryType?> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("BatteryType", PrimitiveKind.LONG)

    override fun serialize(encoder: Encoder, value: VehicleDetails.BatteryType?) {
        // Writes only when both the value and its string are non-null.
        value?.string?.let { encoder.encodeString(it) }
    }

    override fun deserialize(decoder: Decoder): VehicleDetails.BatteryType? {
        // The result is whatever fromString gives for the decoded text, and the nullable return
        // type lets it be null.
        return VehicleDetails.BatteryType.fromString(decoder.decodeString())
    }

}
