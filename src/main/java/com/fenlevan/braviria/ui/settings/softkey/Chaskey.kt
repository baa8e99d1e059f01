package com.fenlevan.braviria.ui.settings.softkey

class Chaskey {
    /**
     * Every instance loads the native library again, and the external functions below fail with
     * UnsatisfiedLinkError until it has loaded.
     */
    init {
        System.loadLibrary("chaskey")
    }

    // Native self-tests
    external fun chas_selftest2(): Boolean
    external fun chas_selftest(): Boolean

    external fun chas_encrypt(
        inputOutput: IntArray,
        keyExp: IntArray?
    ): IntArray

    // Expands the key natively; the result goes into keyExp[0]
    external fun expand_key(key: IntArray?): Int
    external fun chas_selftest3(key: IntArray): Boolean

}
