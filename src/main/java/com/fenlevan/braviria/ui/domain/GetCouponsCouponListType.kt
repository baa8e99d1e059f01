/*
 * Subclasses TypeReference with List<Coupon>, keeping the element type readable at runtime.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.models.Coupon
import com.fenlevan.braviria.data.util.TypeReference

class GetCouponsCouponListType: TypeReference<List<Coupon>>()
