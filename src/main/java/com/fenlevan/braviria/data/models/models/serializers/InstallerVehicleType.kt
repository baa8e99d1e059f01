/*
 * Vehicle types are encoded as plain strings; the companion doubles as the enum's KSerializer, so
 * any field of this type is written as its string and read back through fromString.
 */
package com.fenlevan.braviria.data.models.models.serializers

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(InstallerVehicleType.Companion::class)
enum class InstallerVehicleType(val string: String) {
    Car("Car"),
    Bike("Bike"),
    Van("Van"),
    Motorhome("Motorhome"),
    Caravan("Caravan"),
    HGV("HGV"),
    Plant("Plant"),
    Farm("Farm"),
    ATV("ATV"),
    UTV("UTV"),
    Other("Other"),

    ;

    @OptIn(ExperimentalSerializationApi::class)
    @Serializer(forClass = InstallerVehicleType::class)
    companion object : KSerializer<InstallerVehicleType> {
        override fun serialize(encoder: Encoder, value: InstallerVehicleType) = encoder.encodeString(value.string)

        override fun deserialize(decoder: Decoder) = fromString(decoder.decodeString())

        fun fromString(text: String?): InstallerVehicleType {
            if (!text.isNullOrBlank()) {
                values().forEach {
                    // The match ignores case, so "hgv" returns HGV.
                    if (it.string.equals(text, true)) return it
                }
            }
            // Null, blank or unmatched input such as "Boat" decodes as Car instead of throwing.
            return Car
        }
    }
}
