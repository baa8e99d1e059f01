/*
 * Builds a random string of the given length from lowercase letters and spaces.
 */
package com.melratec.utils

import kotlin.random.Random

fun Random.string(length: Int = 10): String {
    val availableChar = "abcdefghijklmnopqrstuvwxyz "

    return List(length) { availableChar[Random.nextInt(0, availableChar.length)] }
        .joinToString("")
}
