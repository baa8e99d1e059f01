/*
 * Builds a vehicle unit from a JSON object and writes it back out under the same snake_case keys.
 * The init block reads each key only if it is present, and a read error is printed and becomes
 * null. The id, hardware_id and app_id values are then forced non-null. The optional subscription
 * object is rebuilt reflectively and later written back through encode() in toJSON.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.models.Subscription
import com.fenlevan.braviria.data.models.util.encode
import com.fenlevan.braviria.data.util.getIntOrNull
import com.fenlevan.braviria.data.util.getJSONOrNull
import com.fenlevan.braviria.data.util.getStringOrNull
import com.fenlevan.braviria.data.models.util.jsonOf
import org.json.JSONObject

class VehicleUnit(json: JSONObject): Model(json) {
    var id: Int
    var hardwareId: Int
    var appId: Int
    var type: String?
    var subscription: Subscription?

    init { 
        // A missing or unreadable id gives null, and !! then throws NullPointerException, so
        // construction fails; for example {"hardware_id":3,"app_id":4} throws here.
        id = (if (!json.has("id")) null else try { json.getIntOrNull("id") } catch (e: Exception) { println("Error on ${Int::class.javaObjectType.name}, id"); e.printStackTrace(); null })!!
                    hardwareId = (if (!json.has("hardware_id")) null else try { json.getIntOrNull("hardware_id") } catch (e: Exception) { println("Error on ${Int::class.javaObjectType.name}, hardware_id"); e.printStackTrace(); null })!!
                    appId = (if (!json.has("app_id")) null else try { json.getIntOrNull("app_id") } catch (e: Exception) { println("Error on ${Int::class.javaObjectType.name}, app_id"); e.printStackTrace(); null })!!
                    // Unlike the three Int fields, type has no !! and simply stays null when
                    // absent or unreadable.
                    type = if (!json.has("type")) null else try { json.getStringOrNull("type") } catch (e: Exception) { println("Error on ${String::class.java.name}, type"); e.printStackTrace(); null }
                    // A nested JSON object is turned into a Subscription through its last public constructor
                    subscription = if (!json.has("subscription")) null else try { json.getJSONOrNull("subscription").let { obj -> if (Subscription::class.java.getSuperclass() == Model::class.java && obj != null) { Subscription::class.java.getConstructors().last().newInstance(obj) as Subscription } else { json.get("subscription") as? Subscription } } } catch (e: Exception) { println("Error on ${Subscription::class.java.name}, subscription"); e.printStackTrace(); null }
                }
                        
                /**
                 * Uses the same keys that init reads, and a null subscription is written as null.
                 */
                override fun toJSON() = jsonOf(
                "id" to id,
                "hardware_id" to hardwareId,
                "app_id" to appId,
                "type" to type,
                "subscription" to subscription?.encode())
            }
