package com.melratec.utils

import java.util.Locale
import kotlin.math.ceil
import kotlin.math.max

// Picks newLength elements spread evenly over the list, walking back from the last element
fun <T> List<T>.reduceUniform(newLength: Int): List<T> {
    val startLength = size
    val result = mutableListOf<T>()

    // Example: 10 elements reduced to 4 gives step 2.5, so ptr runs 9, 6.5, 4, 1.5 and picks
    // indices 9, 7, 4, 2.
    val step = startLength / newLength.toDouble()
    var ptr = (startLength - 1).toDouble()

    while (result.size < newLength) {
        // Clamped at 0 because ptr goes negative when newLength exceeds size; newLength of 0 makes
        // step infinite.
        val index = max(0, ceil(ptr).toInt())

        result.add(this[index]!!)
        ptr -= step
    }

    return result
}

fun List<String>.filterContains(substring: String): List<String> {
    // An empty substring returns the same list unfiltered.
    if (substring.isEmpty()) return this

    return filter { it.lowercase(Locale.ROOT).contains(substring.lowercase(Locale.ROOT)) }
}
