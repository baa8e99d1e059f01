/*
 * Converts java.util.Date to and from text in the pattern year-month-day, a literal T, then
 * hours:minutes:seconds. deserialize goes through the public dateFrom, and both directions build a
 * new formatter from the shared pattern.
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

object ISODateSerializer: KSerializer<Date> {

    /**
     * The pattern has no zone or milliseconds, so text is read and written in the default time
     * zone and fractions of a second are dropped on writing.
     */
    val format = "yyyy-MM-dd'T'HH:mm:ss"

    fun dateFrom(string: String): Date {
        // A new SimpleDateFormat on each call avoids sharing one formatter, which is not
        // thread-safe; parse throws ParseException when the start of the string does not match the
        // pattern.
        return SimpleDateFormat(format, Locale.getDefault()).parse(string)
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Date) {
        val string = SimpleDateFormat(format, Locale.getDefault()).format(value)
        encoder.encodeString(string)
    }

    override fun deserialize(decoder: Decoder): Date {
        return dateFrom(decoder.decodeString())
    }

}
