/*
 * Where GPS data comes from; Tracker picks the entry by ordinal, so INTERNAL must stay first.
 */
package com.melratec.installer.data

enum class GPSSource{
    INTERNAL,
    EXTERNAL
}
