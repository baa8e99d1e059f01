/*
 * Holds a product's id, title and icon value, and gives the title as its search text.
 */
package com.melratec.installer.products

import com.fenlevan.braviria.data.models.interfaces.SearchableIdReferenceable

data class Product(
    override val id: Long,
    val title: String,
    val icon: Int,
): SearchableIdReferenceable {
    override val searchTitle: String
        get() = title
}
