/*
 * Carries the Boolean type that Coupon's redeemed reader inspects on its list branch.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

class CouponRedeemedTypeRef() : TypeReference<Boolean>()
