/*
 * Supplies the title that the case-insensitive list filters match against.
 */
package com.fenlevan.braviria.data.models.interfaces

interface Searchable {
    val searchTitle: String
}
