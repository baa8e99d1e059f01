/*
 * Extension helpers build ModelV2 instances from JSON objects and arrays by reflection, and turn
 * model lists back into a JSONArray. The single-object reader lets any reflection error propagate.
 * The list helpers catch errors, print them and return a fallback.
 */
@file:JvmName("ModelV2Kt")

package com.fenlevan.braviria.data.models.interfaces

import org.json.JSONArray
import org.json.JSONObject

// Models are built through their last public constructor, which takes the JSON object.
inline fun <reified T : ModelV2> JSONObject.deserializeV2(): T {
    return T::class.java.constructors.last().newInstance(this@deserializeV2) as T
}

inline fun <reified T : ModelV2> JSONArray.deserializeV2(): List<T> {
    try {
        // If any element fails, the whole result is discarded and an empty list is returned, not
        // the elements read so far.
        return (0..<this.length()).map {
            T::class.java.constructors.last().newInstance(this@deserializeV2.getJSONObject(it)) as T
        }
    } catch (e: Exception){
        e.printStackTrace()
    }
    return listOf()
}

inline fun <reified T : ModelV2> List<T>.toJSONArray(): JSONArray {
    val array = JSONArray()
    println("MAKING NEW ARRAY FOR ${T::class.java.name}")
    try {
        // Each item's encode() output is parsed into a new JSONObject. If one throws, the array
        // holding only the earlier items is returned.
        this.forEach { item ->
            println("ARRAY: ${array}\n ${JSONObject(item.encode())}")
            array.put(JSONObject(
                item.encode()
            ))
        }
        return array
    } catch (e: Exception){
        e.printStackTrace()
        return array
    }
}
