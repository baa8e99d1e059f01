/*
 * Reads an installer unit's id, type and in-use values from the JSON object that is also passed to
 * the Model constructor.
 */
package com.fenlevan.braviria.data.models.installer

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.models.util.valueOf
import org.json.JSONObject

class InstallerUnit(json: JSONObject): Model(json){

    /**
     * The id is read from the "unitId" key, not "id".
     */
    var id: Int?  = json.valueOf("unitId")
    var type: String? = json.valueOf("type")
    var inUse: Int? = json.valueOf("inUse")

    override fun toJSON(): JSONObject? {
        return null;
    }
}
