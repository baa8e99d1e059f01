/*
 * Holds one coupon as a kotlinx-serializable ModelV2 model; every property defaults to null, so
 * fields missing from input decode as null.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.models.serializers.ISODateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
class Coupon: ModelV2 {
    var couponId: Int? = null
    var couponName: String? = null
    var couponCode: String? = null
    var message: String? = null
    var redeemed: Boolean? = null

    /**
     * java.util.Date has no built-in kotlinx serializer, so ISODateSerializer encodes and decodes
     * redeemBy.
     */
    @Serializable(with = ISODateSerializer::class)
    var redeemBy: Date? = null
}
