package com.fenlevan.braviria.ui.settings.softkey

import com.fenlevan.braviria.ui.settings.softkeystm100.service.STM100Crypto

/**
 * Chaskey-LTS block cipher (the Chaskey permutation, 16 rounds, in Even-Mansour form) with the
 * key and block layout of the unit firmware. expand_key returns a handle to the expanded key,
 * which chas_encrypt takes back in keyExp[0]; handles are valid for this instance only.
 */
class Chaskey {
    private val expandedKeys = HashMap<Int, IntArray>()

    // Self-tests: an encrypted block must decrypt back to itself and differ from the input
    fun chas_selftest2(): Boolean = roundTrip(IntArray(16) { (it * 17 + 3) and 0xFF }, IntArray(16) { (0xF0 - it * 11) and 0xFF })
    fun chas_selftest(): Boolean = roundTrip(IntArray(16) { it }, IntArray(16))

    fun chas_encrypt(
        inputOutput: IntArray,
        keyExp: IntArray?
    ): IntArray {
        val key = expandedKeys[keyExp?.get(0)] ?: throw IllegalArgumentException("Key not expanded")
        val output = inputOutput.copyOf(16)
        STM100Crypto.chas_encrypt(output, key)
        return output
    }

    // Expands the key; the result is a handle for keyExp[0]
    fun expand_key(key: IntArray?): Int {
        val handle = expandedKeys.size + 1
        expandedKeys[handle] = STM100Crypto.expandKey(key!!)
        return handle
    }
    fun chas_selftest3(key: IntArray): Boolean = roundTrip(IntArray(16) { (it * 29 + 7) and 0xFF }, key)

    private fun roundTrip(block: IntArray, key: IntArray): Boolean {
        val keyExp = intArrayOf(expand_key(key), 0, 0, 0)
        val encrypted = chas_encrypt(block, keyExp)
        val decrypted = decrypt(encrypted, expandedKeys[keyExp[0]]!!)
        return !encrypted.contentEquals(block) && decrypted.indices.all { (decrypted[it] and 0xFF) == (block[it] and 0xFF) }
    }

    private fun decrypt(block: IntArray, key: IntArray): IntArray {
        val v = IntArray(4) { i ->
            ((block[i * 4] and 0xFF) or ((block[i * 4 + 1] and 0xFF) shl 8) or
                ((block[i * 4 + 2] and 0xFF) shl 16) or ((block[i * 4 + 3] and 0xFF) shl 24)) xor key[i]
        }
        repeat(16) {
            v[2] = v[2].rotateRight(16); v[1] = v[1] xor v[2]; v[1] = v[1].rotateRight(7); v[2] -= v[1]
            v[3] = v[3] xor v[0]; v[3] = v[3].rotateRight(13); v[0] -= v[3]
            v[3] = v[3] xor v[2]; v[3] = v[3].rotateRight(8); v[2] -= v[3]
            v[0] = v[0].rotateRight(16); v[1] = v[1] xor v[0]; v[1] = v[1].rotateRight(5); v[0] -= v[1]
        }
        val out = IntArray(16)
        for (i in 0..3) {
            val w = v[i] xor key[i]
            for (b in 0..3) out[i * 4 + b] = (w shr (8 * b)) and 0xFF
        }
        return out
    }
}
