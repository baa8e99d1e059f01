/*
 * Carries the String type that Coupon's message reader inspects on its list branch.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.util.TypeReference

class CouponMessageTypeRef() : TypeReference<String>()
