/*
 * Lists the two modes, garage and transport, with lowercase constant names.
 */
package com.melratec.braviria.feature.vehicles.details

enum class Mode {
    garage,
    transport
}
