package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.data.models.interfaces.Model
import com.fenlevan.braviria.data.models.interfaces.decode
import com.fenlevan.braviria.data.models.interfaces.valueOf
import com.fenlevan.braviria.data.models.util.getIntOrNull
import com.fenlevan.braviria.data.models.util.getStringOrNull

import org.json.JSONObject

class APIResponse(data: JSONObject): Model(data) {

    var statusCode: Int = 0
    var statusDesc: String? = null
    var error: String? = null
    /**
     * Computed on first access, so it reflects error and statusCode as they stand at that moment.
     */
    val apiError: APIError by lazy {
        APIError(error ?: "Server error", statusCode)
    }

    var auth: Auth? = null

    var data: JSONObject

    override fun toJSON(): JSONObject? {
        return null
    }


    init {

        // A missing status defaults to 0.
        this.statusCode = valueOf<Int>(data, "status") ?: 0
        this.statusDesc = valueOf<String>(data, "status_desc")

        parseError(data)

        if (data.has("auth"))
            this.auth = decode<Auth>(valueOf<JSONObject>(data, "auth")!!.toString())

        this.data = data
    }


    private fun parseError(obj: JSONObject) {
        // A top-level "error" takes precedence over the "errors" array.
        if (obj.has("error")) {
            this.error = valueOf<String>(obj, "error")
            return
        }


        if (!obj.has("errors"))
            return;

        val errors = obj.getJSONArray("errors")

        if (errors.length() == 0)
            return;

        // Only the first entry is used; any further errors are ignored.
        val errorItem = errors.get(0)

        if (errorItem is String) {
            this.error = errorItem
            return;
        } else if (errorItem is JSONObject) {

            // "detail" holds a JSON-encoded string with the status and message
            val detailObj: String? = errorItem.getStringOrNull("detail")

            // A missing detail parses as an empty object, so both lookups below yield null and the
            // error is left unset.
            val detailJSON = JSONObject(detailObj ?: "{}")

            val statusCode = detailJSON.getIntOrNull("status")
            val message = detailJSON.getStringOrNull("message")

            // Both fields must be present; a partial detail leaves error and statusCode unchanged.
            if (statusCode != null && message != null) {
                this.error = message;
                this.statusCode = statusCode;
            }
        }

    }

}
