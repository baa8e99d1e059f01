/*
 * Five mode names, declared in lower camel case just as name() returns them.
 */
package com.melratec.braviria.map.modelextensions

enum class Modes {
    privacy,
    zeroSpeed,
    transport,
    garage,
    noAlerts
}
