/*
 * Copies the optional "token" string out of the given JSON object into a mutable field at
 * construction; toJSON always returns null.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.util.getStringOrNull
import org.json.JSONObject

/**
 * It's just a wrapper for an Access Token
 */
class Auth(json: JSONObject) : Model(json) {
    var token: String?

   init {
        // A missing key gives null; an exception while reading is printed with its stack trace,
        // then null.
        token = if(json.has("token")) try{ json.getStringOrNull("token") } catch (e:Exception) {
                 println("Error on ${String::class.java.name}, ${"token"}")
                 e.printStackTrace()
                null
                
            } else { null }
        
        }

    override fun toJSON(): JSONObject? {
        return null
    
    }
    
}
