package com.fenlevan.braviria.data.interfaces

/**
 * A missing name part still keeps the space, e.g. " Smith".
 */
val AccountHolder.fullName get() = "$firstName $lastName"
