/*
 * Maps User.DistanceUnits to and from the strings "kilometers" and "miles".
 */
package com.fenlevan.braviria.data.models.models.serializers

import com.fenlevan.braviria.data.models.models.User
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.util.Locale

object DistanceUnitsSerializer : KSerializer<User.DistanceUnits> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.LONG)

    override fun serialize(encoder: Encoder, value: User.DistanceUnits) {
        // Every value other than KMS is written as "miles".
        val stringValue = if (value == User.DistanceUnits.KMS) "kilometers" else "miles"
        encoder.encodeString(stringValue)
    }

    override fun deserialize(decoder: Decoder): User.DistanceUnits {
        val string = decoder.decodeString()
        // The match ignores case through lowercasing with the default locale, so "Kilometers"
        // gives KMS; any other text, "miles" or not, gives MILES.
        return if (string.lowercase(Locale.getDefault()) == "kilometers") User.DistanceUnits.KMS else User.DistanceUnits.MILES
    }
}
