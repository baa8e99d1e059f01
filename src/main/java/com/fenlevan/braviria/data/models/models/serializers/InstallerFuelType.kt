/*
 * Fuel types travel in JSON as their display strings: the companion acts as the enum's own
 * serializer, writing each constant's string and reading text back through fromString.
 */
package com.fenlevan.braviria.data.models.models.serializers

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(InstallerFuelType.Companion::class)
enum class InstallerFuelType(val string: String) {
    Petrol("Petrol"),
    Diesel("Diesel"),
    Electric("Electric"),
    Hybrid("Hybrid"),
    Other("Other"),

    ;

    @OptIn(ExperimentalSerializationApi::class)
    @Serializer(forClass = InstallerFuelType::class)
    companion object : KSerializer<InstallerFuelType> {
        override fun serialize(encoder: Encoder, value: InstallerFuelType) = encoder.encodeString(value.string)

        override fun deserialize(decoder: Decoder) = fromString(decoder.decodeString())

        /**
         * Compares case-insensitively in declaration order, so "diesel" or "DIESEL" both yield
         * Diesel.
         */
        fun fromString(text: String?): InstallerFuelType {
            if (!text.isNullOrBlank()) {
                values().forEach {
                    if (it.string.equals(text, true)) return it
                }
            }
            // Null, blank or unknown text, such as "LPG", falls back to Petrol instead of failing
            // the decode.
            return Petrol
        }
    }
}
