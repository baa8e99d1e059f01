package com.fenlevan.braviria.data.models

/**
 * Stands for an id that has not been read or assigned yet.
 */
val Int.Companion.IdPlaceholder: Int
    get() = -1

/**
 * The same -1 marker for Long ids, so both types compare alike.
 */
val Long.Companion.IdPlaceholder: Long
    get() = -1L
