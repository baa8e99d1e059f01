/*
 * Base for JSON-backed models, where subclasses are built from a JSONObject and serialize through
 * toJSON, and the no-argument constructor passes an empty JSONObject.
 */
package com.fenlevan.braviria.data.models.interfaces

import org.json.JSONObject

abstract class Model {
    constructor() : this(JSONObject())
    constructor(json: JSONObject)

    fun toJSONString(): String? = this.toJSON()?.toString()

    abstract fun toJSON(): JSONObject?
}
