/*
 * Lists the operating states a unit can be in.
 */
package com.melratec.bluetooth.data

enum class UnitState {
    IS_INVALID, IS_SET, IS_UNSET, IS_ALERT, IS_ALARM, IS_SLEEP, IS_TEST, IS_INSTALL, IS_UNSUBSCRIBED;

    /**
     * Gives each state a display string; because the when is exhaustive, a new constant needs a
     * branch here.
     */
    override fun toString(): String {
        return when (this) {
            IS_INVALID -> "SET"
            IS_SET -> "SET"
            IS_UNSET -> "UNSET"
            IS_ALERT -> "ALERT"
            IS_ALARM -> "ALARM"
            IS_SLEEP -> "SLEEP"
            IS_TEST -> "TEST"
            IS_INSTALL -> "INSTALL"
            IS_UNSUBSCRIBED -> "UNSUBSCRIBED"
        }
    }
}
