/*
 * Reads pagination counts from a JSON object into four integer fields, each falling back to 0, and
 * uses older key names when the newer ones are absent.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.util.valueOf
import org.json.JSONObject

class Meta : Model {

    var totalItems     : Int = 0
    var itemCount      : Int = 0
    var totalPages     : Int = 0
    var currentPage    : Int = 0

    constructor(json: JSONObject) : super(json) {
        totalItems      = json.valueOf<Int>( "total_items" ) ?: 0
        itemCount       = json.valueOf<Int>( "item_count"  ) ?: 0
        totalPages      = json.valueOf<Int>( "total_pages" ) ?: 0
        currentPage     = json.valueOf<Int>( "current_page") ?: 0

        // Older responses use "limit", "total" and "page" instead
        if (!json.has("item_count"))
            itemCount = json.valueOf<Int>( "limit") ?: 0
        if (!json.has("total_pages"))
            // "total" fills totalPages, not totalItems.
            totalPages = json.valueOf<Int>( "total") ?: 0
        if (!json.has("current_page"))
            currentPage = json.valueOf<Int>( "page") ?: 0
    }

    override fun toJSON(): JSONObject? { return null }
}
