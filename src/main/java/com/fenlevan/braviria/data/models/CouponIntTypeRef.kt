/*
 * Carries the Int type that Coupon's couponId reader inspects on its list branch.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

class CouponIntTypeRef() : TypeReference<Int>()
