/*
 * Requires implementers to expose a read-only Long id for referring to them.
 */
package com.fenlevan.braviria.data.models.interfaces

interface IdReferenceable {
    val id: Long
}
