/*
 * Maps vehicle types to and from their JSON strings through a hand-written serializer kept in the
 * enum's companion, which the @Serializable annotation points at.
 */
package com.fenlevan.braviria.data.models.models.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

@Serializable(VehicleType.Companion::class)
enum class VehicleType(val string: String) {
    Car("Car"),
    Bike("Bike"),
    HGV("HGV"),
    Van("Van"),
    Motorhome("Motorhome"),
    Caravan("Caravan"),
    Plant("Plant"),
    Farm("Farm"),
    ATV("ATV"),
    UTV("UTV"),
    /**
     * Encodes as an empty string, but fromString treats blank text as Car, so None reads back as
     * Car.
     */
    None(""),
    Other("Other");

    companion object: KSerializer<VehicleType> {
        /**
         * The descriptor is a plain string, matching the single string written by
         * serialize.
         */
        @OptIn(InternalSerializationApi::class)
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
            "com.fenlevan.braviria.data.models.models.serializers.VehicleType", PrimitiveKind.STRING
        )
        /**
         * Writes the string field, not the enum name; every name matches its string except None.
         */
        override fun serialize(encoder: Encoder, value: VehicleType) = encoder.encodeString(value.string)
        override fun deserialize(decoder: Decoder) = fromString(decoder.decodeString())
        fun fromString(text: String?): VehicleType {
            // Null, empty or blank input defaults to Car.
            if(text == null || text.isBlank()) return Car
            // Matching ignores case, so "hgv" gives HGV; unknown text such as "Truck" also gives
            // Car.
            return VehicleType.values().firstOrNull { it.string.equals(text, ignoreCase = true) } ?: Car
        }
    }
}
