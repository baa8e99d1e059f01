/*
 * Converts Date to and from a Unix timestamp in seconds, and also accepts a formatted date string
 * on read.
 */
package com.fenlevan.braviria.data.models.models.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimestampDateSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Timestamp", PrimitiveKind.LONG)

    override fun serialize(encoder: Encoder, value: Date) {
        // Converts milliseconds to whole seconds by truncating, so 1,700,000,000,999 ms is written
        // as 1,700,000,000.
        encoder.encodeLong(value.time / 1000)
    }

    override fun deserialize(decoder: Decoder): Date {
        return try {
            // Tries ISODateSerializer.format first with the default locale; a null parse result
            // trips !! and falls through to the catch.
            SimpleDateFormat(ISODateSerializer.format, Locale.getDefault()).parse(decoder.decodeString())!!
        } catch (e: Exception) {
            // The fallback scales seconds back up to milliseconds, so 1,700,000,000 becomes
            // Date(1,700,000,000,000).
            Date(decoder.decodeLong() * 1000)
        }
    }
}
