/*
 * Converts between org.json structures and Model subclasses by reflection, and builds an intent
 * key and value pair from a model.
 */
package com.fenlevan.braviria.data.interfaces

import org.json.JSONArray
import org.json.JSONObject

// Models are built through their last public constructor, which takes the JSON object.
inline fun <reified T: Model> JSONObject.deserialize(): T {
    return T::class.java.let { it.constructors.last().newInstance(this) as T }
}

inline fun <reified T: Model> JSONArray.deserialize(): List<T> {
    // Any element that fails, such as a non-object entry, discards the whole result and returns an
    // empty list.
    return try { (0 until this.length()).map { index -> T::class.java.let { it.constructors.last().newInstance(this.getJSONObject(index)) as T } } }
    catch (e: Exception) {
        e.printStackTrace()
        ArrayList()
    }
}

fun <T: Model> List<T>.toJSONArray(): JSONArray {
    val result = JSONArray()
    // If one conversion throws, the items already added stay in the returned array.
    try { this.map { result.put(it.toJSON()) } }
    catch (e: Exception) { e.printStackTrace() }
    return result
}

val Model.intentParam get(): Pair<String, Any> = Pair(("${this.javaClass.name}"), this.toJSONString()!!)
