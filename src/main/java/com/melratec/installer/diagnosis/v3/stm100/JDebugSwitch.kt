package com.melratec.installer.diagnosis.v3.stm100

/**
 * Debug switches for the STM100 diagnosis. With LOW_SCREEN_DEBUG set, a failed info read emits
 * placeholder values instead of failing.
 */
object JDebugSwitch {
    /**
     * Keep this false so a failed STM100 info read still fails.
     */
    val LOW_SCREEN_DEBUG = false
}
