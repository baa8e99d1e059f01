package com.melratec.utils

/**
 * A range of Unix timestamps in seconds.
 */
data class DateRange(val from: Long, val to: Long)
