/*
 * Converts one value to a JSON form, and reads one back by key from a JSONObject.
 */
package com.fenlevan.braviria.data.models.interfaces

import org.json.JSONObject

interface ModelTransformer {

    fun toJson(
        value: Any?
    ):Any?

    fun fromJson(json: JSONObject, key: String): Any?

}
