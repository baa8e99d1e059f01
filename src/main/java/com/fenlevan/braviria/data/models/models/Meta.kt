/*
 * Pagination metadata that accepts either of two JSON key sets. Each count has a primary and an
 * alternate field, and the computed properties pick whichever one is present.
 */
package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Meta : ModelV2 {
    @SerialName("total_items")
    var totalItems: Int = 0

    @SerialName("item_count")
    var itemCountValue: Int? = null

    @SerialName("limit")
    var itemCountValueLimit: Int? = null

    @SerialName("total_pages")
    var totalPagesValue: Int? = null

    @SerialName("total")
    var totalPagesValueTotal: Int? = null

    @SerialName("current_page")
    var currentPageValue: Int? = null

    @SerialName("page")
    var currentPageValuePage: Int? = null

    /**
     * Prefers "item_count" over "limit" and falls back to 0, so {"limit":20} yields 20. The setter
     * writes only itemCountValue, which then hides any "limit" value.
     */
    var itemCount: Int
        get() = itemCountValue ?: itemCountValueLimit ?: 0
        set(value) { itemCountValue = value }

    var totalPages: Int
        get() = totalPagesValue ?: totalPagesValueTotal ?: 0
        set(value) { totalPagesValue = value }

    var currentPage: Int
        get() = currentPageValue ?: currentPageValuePage ?: 0
        set(value) { currentPageValue = value }
}
