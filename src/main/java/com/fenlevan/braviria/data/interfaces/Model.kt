/*
 * Base for models built from a JSON object; toJSONString yields null whenever a subclass's toJSON
 * returns null.
 */
package com.fenlevan.braviria.data.interfaces

import org.json.JSONObject

abstract class Model(json: JSONObject) {
    abstract fun toJSON(): JSONObject?
    fun toJSONString(): String? {
        return toJSON()?.toString()
    }
}
