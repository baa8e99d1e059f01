/*
 * Builds a read-only record of one vehicle journey from a JSONObject: timing, driver, score,
 * speed, idle totals, addresses, distance and banded counts for acceleration, deceleration and
 * idling. All parsing happens in init, where each field is read by first checking the key with has
 * and then calling one of the typed ...OrNull helpers. Any exception from a helper is printed with
 * its type and key and turns that field into null, so one bad value never stops construction. The
 * private band lambdas turn the five band fields of each kind into an ordered list on demand, and
 * toJSON produces nothing.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.util.getDoubleOrNull
import com.fenlevan.braviria.data.util.getIntOrNull
import com.fenlevan.braviria.data.util.getJSONOrNull
import com.fenlevan.braviria.data.util.getLongOrNull
import com.fenlevan.braviria.data.util.getStringOrNull
import org.json.JSONObject

/**
 * The same json is handed to Model before init runs, so both read the same object.
 */
class BehaviourVehicleJourney(json: JSONObject) : Model(json) {

    /**
     * Init reads no key for the cornering bands, so they stay null unless set from outside after
     * construction.
     */
    var corneringBand1: Int? = null
    var corneringBand2: Int? = null
    var corneringBand3: Int? = null
    var corneringBand4: Int? = null
    var corneringBand5: Int? = null

    /**
     * The 0 initialisers never survive construction: init overwrites each of these three with the
     * parsed value or null.
     */
    private var startDate: Long? = 0
    private var endDate: Long? = 0
    private var duration: Long? = 0
    // Band counts in order, a missing count reads as 0
    private var accelerationBands: () -> List<Int?> = { listOf(accelerationBand1 ?: 0,accelerationBand2 ?: 0,accelerationBand3 ?: 0,accelerationBand4 ?: 0,accelerationBand5 ?: 0)}
    /**
     * Each lambda reads the band fields when invoked, not when declared, so it sees values set in
     * init or later even though the fields are declared below it; for example decelerationBand3 =
     * 4 with the rest null gives [0, 0, 4, 0, 0].
     */
    private var decelerationBands: () -> List<Int?> = { listOf(decelerationBand1 ?: 0,decelerationBand2 ?: 0,decelerationBand3 ?: 0,decelerationBand4 ?: 0,decelerationBand5 ?: 0)}
    /**
     * Idling bands come from the nested idling object, so this list is all zeros when that object
     * is missing.
     */
    private var idlingBands: () -> List<Int?> = { listOf(idlingBand1 ?: 0,idlingBand2 ?: 0,idlingBand3 ?: 0,idlingBand4 ?: 0,idlingBand5 ?: 0)}

    /**
     * These fields are private and nothing shown reads them back, so they are only filled here.
     */
    private var driverId: Int? = null
    private var driverName: String? = null
    private var score: Double? = null
    private var maxTopSpeed: Double? = null
    private var longestIdle: Int? = null

    private var totalIdle: Int? = null

    private var startAddress: String? = null
    private var endAddress: String? = null

    private var distance: Double? = null

    var accelerationBand1: Int? = null
    var accelerationBand2: Int? = null
    var accelerationBand3: Int? = null
    var accelerationBand4: Int? = null
    var accelerationBand5: Int? = null

    var decelerationBand1: Int? = null
    var decelerationBand2: Int? = null
    var decelerationBand3: Int? = null
    var decelerationBand4: Int? = null
    var decelerationBand5: Int? = null

    var idlingBand1: Int? = null
    var idlingBand2: Int? = null
    var idlingBand3: Int? = null
    var idlingBand4: Int? = null
    var idlingBand5: Int? = null

    init {

        // An absent key gives null without calling the helper; a present key whose helper throws
        // also gives null, after printing the Long type name, the key and the stack trace.
        startDate = if(json.has("journey_date")){try { json.getLongOrNull("journey_date") } catch (ex: Exception) { println("Error on ${Long::class.javaObjectType.name}, journey_date");ex.printStackTrace();null }}else{null}
        endDate = if(!json.has("journey_end_date")){null}else{try { json.getLongOrNull("journey_end_date") } catch (ex: Exception) { println("Error on ${Long::class.javaObjectType.name}, journey_end_date");ex.printStackTrace();null }}

        duration = if(!json.has("duration")){null}else{try { json.getLongOrNull("duration") } catch (ex: Exception) { println("Error on ${Long::class.javaObjectType.name}, duration");ex.printStackTrace();null }}

        // The same check, then read, then catch pattern repeats for every field below, changing
        // only the key, the helper and the type name printed on error.
        driverId = if(!json.has("driver_id")){null}else{try { json.getIntOrNull("driver_id") } catch (ex: Exception) { println("Error on ${Int::class.javaObjectType.name}, driver_id");ex.printStackTrace();null }}
        driverName = if(!json.has("driver_name")){null}else{try { json.getStringOrNull("driver_name") } catch (ex: Exception) { println("Error on ${String::class.java.name}, driver_name");ex.printStackTrace();null }}
        score = if(!json.has("score")){null}else{try { json.getDoubleOrNull("score") } catch (ex: Exception) { println("Error on ${Double::class.javaObjectType.name}, score");ex.printStackTrace();null }}

        maxTopSpeed = if(!json.has("max_top_speed")){null}else{try { json.getDoubleOrNull("max_top_speed") } catch (ex: Exception) { println("Error on ${Double::class.javaObjectType.name}, max_top_speed");ex.printStackTrace();null }}
        // Both idle values come from keys ending in _seconds and are read as Int, so a
        // whole-second count is expected.
        longestIdle = if(!json.has("longest_idle_seconds")){null}else{try { json.getIntOrNull("longest_idle_seconds") } catch (ex: Exception) { println("Error on ${Int::class.javaObjectType.name}, longest_idle_seconds");ex.printStackTrace();null }}
        totalIdle = if(!json.has("total_idle_seconds")){null}else{try { json.getIntOrNull("total_idle_seconds") } catch (ex: Exception) { println("Error on ${Int::class.javaObjectType.name}, total_idle_seconds");ex.printStackTrace();null }}

        startAddress = if(!json.has("start_address")){null}else{try { json.getStringOrNull("start_address") } catch (ex: Exception) { println("Error on ${String::class.java.name}, start_address");ex.printStackTrace();null }}
        endAddress = if(!json.has("end_address")){null}else{try { json.getStringOrNull("end_address") } catch (ex: Exception) { println("Error on ${String::class.java.name}, end_address");ex.printStackTrace();null }}

        // Distance is read as Double, so fractional values are kept, unlike the Int band counts.
        distance = if(!json.has("distance")){null}else{try { json.getDoubleOrNull("distance") } catch (ex: Exception) { println("Error on ${Double::class.javaObjectType.name}, distance");ex.printStackTrace();null }}

        /*Acceleration*/
        accelerationBand1 = if(!json.has("acc_band_1_count")){null}else{try { json.getIntOrNull("acc_band_1_count") } catch (ex: Exception) { println("Error on ${Int::class.javaObjectType.name}, acc_band_1_count");ex.printStackTrace();null }}
        // Acceleration band counts are top-level keys named acc_band_N_count, with N running from
        // 1 to 5 in step with the field number.
        accelerationBand2 = if(!json.has("acc_band_2_count")){null}else{try { json.getIntOrNull("acc_band_2_count") } catch (ex: Exception) { println("Error on ${Int::class.javaObjectType.name}, acc_band_2_count");ex.printStackTrace();null }}
        accelerationBand3 = if(!json.has("acc_band_3_count")){null}else{try { json.getIntOrNull("acc_band_3_count") } catch (ex: Exception) { println("Error on ${Int::class.javaObjectType.name}, acc_band_3_count");ex.printStackTrace();null }}
        accelerationBand4 = if(!json.has("acc_band_4_count")){null}else{try { json.getIntOrNull("acc_band_4_count") } catch (ex: Exception) { println("Error on ${Int::class.javaObjectType.name}, acc_band_4_count");ex.printStackTrace();null }}
        accelerationBand5 = if(!json.has("acc_band_5_count")){null}else{try { json.getIntOrNull("acc_band_5_count") } catch (ex: Exception) { println("Error on ${Int::class.javaObjectType.name}, acc_band_5_count");ex.printStackTrace();null }}

        /*Deceleration*/
        decelerationBand1 = if(!json.has("dec_band_1_count")){null}else{try { json.getIntOrNull("dec_band_1_count") } catch (ex: Exception) { println("Error on ${Int::class.javaObjectType.name}, dec_band_1_count");ex.printStackTrace();null }}
        // Deceleration counts follow the same top-level pattern with the dec_ prefix, so band N
        // always maps to dec_band_N_count.
        decelerationBand2 = if(!json.has("dec_band_2_count")){null}else{try { json.getIntOrNull("dec_band_2_count") } catch (ex: Exception) { println("Error on ${Int::class.javaObjectType.name}, dec_band_2_count");ex.printStackTrace();null }}
        decelerationBand3 = if(!json.has("dec_band_3_count")){null}else{try { json.getIntOrNull("dec_band_3_count") } catch (ex: Exception) { println("Error on ${Int::class.javaObjectType.name}, dec_band_3_count");ex.printStackTrace();null }}
        decelerationBand4 = if(!json.has("dec_band_4_count")){null}else{try { json.getIntOrNull("dec_band_4_count") } catch (ex: Exception) { println("Error on ${Int::class.javaObjectType.name}, dec_band_4_count");ex.printStackTrace();null }}
        decelerationBand5 = if(!json.has("dec_band_5_count")){null}else{try { json.getIntOrNull("dec_band_5_count") } catch (ex: Exception) { println("Error on ${Int::class.javaObjectType.name}, dec_band_5_count");ex.printStackTrace();null }}

        /*Idling*/
        val idling: JSONObject? = if(json.has("idling")){try { json.getJSONOrNull("idling") } catch (ex: Exception) { println("Error on ${JSONObject::class.java.name}, idling");ex.printStackTrace();null }}else{null}
        // A null idling object, whether the key was absent or its parse threw, short-circuits all
        // five reads to null; otherwise each band_N key is looked up inside idling, and an error
        // message names only band_N, not the parent key.
        idlingBand1 = if(idling == null || !idling.has("band_1")){null}else{try { idling.getIntOrNull("band_1") } catch (ex: Exception) { println("Error on ${Int::class.javaObjectType.name}, band_1");ex.printStackTrace();null }}
        idlingBand2 = if(idling == null || !idling.has("band_2")){null}else{try { idling.getIntOrNull("band_2") } catch (ex: Exception) { println("Error on ${Int::class.javaObjectType.name}, band_2");ex.printStackTrace();null }}
        idlingBand3 = if(idling == null || !idling.has("band_3")){null}else{try { idling.getIntOrNull("band_3") } catch (ex: Exception) { println("Error on ${Int::class.javaObjectType.name}, band_3");ex.printStackTrace();null }}
        idlingBand4 = if(idling == null || !idling.has("band_4")){null}else{try { idling.getIntOrNull("band_4") } catch (ex: Exception) { println("Error on ${Int::class.javaObjectType.name}, band_4");ex.printStackTrace();null }}
        idlingBand5 = if(idling == null || !idling.has("band_5")){null}else{try { idling.getIntOrNull("band_5") } catch (ex: Exception) { println("Error on ${Int::class.javaObjectType.name}, band_5");ex.printStackTrace();null }}

    }

    /**
     * Serialising back is not supported here: any caller of toJSON on this model always gets null
     * and must handle that.
     */
    override fun toJSON(): JSONObject? = null
}
