/*
 * Wraps a Boolean so that it is written as the integer 1 or 0, and read from either an integer or
 * a boolean. The companion object is itself the KSerializer, and the @Serializable annotation
 * points at it, so every BooleanInt property uses this encoding.
 */
package com.fenlevan.braviria.data.models.models.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(BooleanInt.Companion::class)
data class BooleanInt(val value: Boolean) {
    companion object : KSerializer<BooleanInt> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("BooleanInt", PrimitiveKind.BOOLEAN)

        override fun serialize(
            encoder: Encoder,
            value: BooleanInt
        ) {
            // true is written as 1 and false as 0.
            encoder.encodeInt( if (value.value) 1 else 0)
        }

        override fun deserialize(decoder: Decoder): BooleanInt {
            return try {
                // Only exactly 1 reads as true, so 0, 2 and -1 all read as false.
                BooleanInt(decoder.decodeInt() == 1)
            } catch (e: Exception) {
                // Any exception from decodeInt leads to a second attempt that reads the value with
                // decodeBoolean.
                BooleanInt(decoder.decodeBoolean())
            }
        }
    }
}
