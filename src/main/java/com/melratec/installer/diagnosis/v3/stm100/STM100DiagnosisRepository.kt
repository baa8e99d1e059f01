/*
 * Sends STM100 diagnostic commands over Bluetooth and turns the replies into typed packets wrapped
 * in Resource. Each method calls gatt.writeCommand as soon as it is called, not when its flow is
 * collected. It then returns a flow over gatt.btEvent that keeps only characteristic-change events
 * and decodes their bytes as UTF-8. Most methods emit a success for each reply their packet type
 * accepts, while getInfo joins a reply split over several chunks and stops once it parses. Errors,
 * including 60 seconds without an emission, become one failed Resource that ends the flow.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.stm100.models.STM100BatteryPacket
import com.melratec.stm100.models.STM100GPSPacket
import com.melratec.stm100.models.STM100IOPacket
import com.melratec.stm100.models.STM100InfoPacket
import com.melratec.stm100.models.STM100StatusPacket
import com.melratec.stm100.models.STM100ValuePacket
import com.melratec.stm100.models.STM100VersionPacket
import com.melratec.stm100.models.parseBattery
import com.melratec.utils.JLog
import com.melratec.utils.bufferTimeout
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.flow.transformWhile

/**
 * Each flow sees every characteristic change on gatt.btEvent, so its packet check is what tells
 * its own reply apart from others.
 */
class STM100DiagnosisRepository(val gatt: STM100GattCallbackBase)
{
    /**
     * The command is written before returning; collecting the flow twice neither resends it nor
     * resets response, infoText or allValues, which stay across collections.
     */
    fun getInfo(): Flow<Resource<STM100InfoPacket>> {
        gatt.writeCommand(STM100Commands.info)
        var response: STM100InfoPacket? = null
        // Every chunk passed on by transformWhile, including chunks that came before the info
        // reply, is appended here and later parsed for battery data.
        var  allValues = ""
        // Text of the info reply, from its first recognised chunk onwards.
        var infoText = ""
        return gatt.btEvent
            .mapNotNull { event ->
                if(event is BTDEvent.BTEventCharChanged) {
                    String(event.value, Charsets.UTF_8)
                }
                else null
            }.transformWhile { value ->
                // Keep reading until a valid info packet has been parsed; the completing chunk is
                // still passed on.
                if(response == null && STM100InfoPacket.isValidResponse(value)) {
                    // The first chunk recognised as an info reply starts the capture; later chunks
                    // are appended even if they would not be recognised on their own.
                    response = STM100InfoPacket()
                }
                if(response != null) {
                    infoText += value
                    // A fresh packet is parsed from the whole text each time, so nothing from an
                    // earlier partial parse remains; chunks "X" then "Y" are parsed as "X", then
                    // "XY".
                    response = STM100InfoPacket()
                    response?.parse(infoText)
                }
                emit(value)
                (response == null || !response!!.isValid)
            }
            .bufferTimeout(6, 5.seconds)
            .catch {
                // With the debug switch on, an upstream error becomes one list of three
                // placeholder strings so the map still runs; those strings are appended to
                // allValues and the result is still failed unless response is already valid.
                if(JDebugSwitch.LOW_SCREEN_DEBUG) {
                    emit(listOf("NO_DISPLAY_DEBUG", "NO_DISPLAY_DEBUG", "NO_DISPLAY_DEBUG"))
                } else {
                    throw it
                }
            }
            .map { list ->
                list.forEach { value -> allValues += value }
                // Any list arriving before the info packet is complete maps to a failed Resource,
                // so a caller may see failures before the success.
                if(response == null || ! response!!.isValid) return@map Resource.failed(msg = "Failed to get info")
                response?.let {
                    val battery = STM100InfoPacket.Battery()
                    // Battery fields are read from all text seen, not only infoText: chunks A, B,
                    // C with B the first info chunk give infoText "BC" but allValues "ABC".
                    parseBattery(battery = battery, value = allValues)
                    it.battery = battery
                }
                Resource.success(data = response)
            }.timeout(60.seconds)
            .catch {
                // Catches the timeout as well as errors rethrown above; either ends the flow with
                // one failed Resource.
                emit(Resource.failed("Tiemout"))
            }
    }


    /**
     * Writes the setImmob command for value and emits a success for each reply STM100ValuePacket
     * accepts.
     */
    fun setImmob(value: Boolean): Flow<Resource<STM100ValuePacket>> {
        gatt.writeCommand(STM100Commands.setImmob(value))
        return gatt.btEvent
            .mapNotNull { event ->
                if(event is BTDEvent.BTEventCharChanged) event
                else null
            }
            .map { String(it.value, Charsets.UTF_8) }
            .filter { result ->
                STM100ValuePacket.isValidResponse(result)
            }.map {
                val response = STM100ValuePacket()
                response.parse(it)
                Resource.success(data = response)
            }.timeout(60.seconds)
            .catch { e -> emit(Resource.failed(msg = "Error in onelineStatus : $e")) }
    }

    /**
     * The timeout sits after the filter, so rejected replies do not reset it and the flow fails 60
     * seconds after the last accepted reply.
     */
    fun getIO(): Flow<Resource<STM100IOPacket>> {
        gatt.writeCommand(STM100Commands.getIO)
        return gatt.btEvent
            .mapNotNull { event ->
                if(event is BTDEvent.BTEventCharChanged) event
                else null
            }
            .map { String(it.value, Charsets.UTF_8) }
            .filter { result ->
               STM100IOPacket.isValidResponse(result)
            }.map {
                val response = STM100IOPacket()
                response.parse(it)
                Resource.success(data = response)
            }.timeout(60.seconds)
            .catch { e -> emit(Resource.failed(msg = "Error in onelineStatus : $e")) }
    }

    /**
     * Works like getIO, with STM100StatusPacket deciding which replies count.
     */
    fun getStatus(): Flow<Resource<STM100StatusPacket>> {
        gatt.writeCommand((STM100Commands.getStatus))
        return gatt.btEvent
            .mapNotNull { event ->
                if(event is BTDEvent.BTEventCharChanged) event
                else null
            }
            .map { String(it.value, Charsets.UTF_8) }
            .filter { result ->
               STM100StatusPacket.isValidResponse(result)
            }.map {
                val response = STM100StatusPacket()
                response.parse(it)
                Resource.success(data = response)
            }.timeout(60.seconds)
            .catch { e -> emit(Resource.failed(msg = "Error in onelineStatus : $e")) }
    }

    /**
     * Works like getIO, with STM100VersionPacket deciding which replies count.
     */
    fun getVersion(): Flow<Resource<STM100VersionPacket>> {
        gatt.writeCommand((STM100Commands.getVersion))
        return gatt.btEvent
            .mapNotNull { event ->
                if(event is BTDEvent.BTEventCharChanged) event
                else null
            }
            .map { String(it.value, Charsets.UTF_8) }
            .filter { result ->
                STM100VersionPacket.isValidResponse(result)
            }.map {
                val response = STM100VersionPacket()
                response.parse(it)
                Resource.success(data = response)
            }.timeout(60.seconds)
            .catch { e -> emit(Resource.failed(msg = "Error in onelineStatus : $e")) }
    }

    /**
     * Works like getIO, with STM100GPSPacket deciding which replies count.
     */
    fun getGPS(): Flow<Resource<STM100GPSPacket>> {
        gatt.writeCommand((STM100Commands.getGPS))
        return gatt.btEvent
            .mapNotNull { event ->
                if(event is BTDEvent.BTEventCharChanged) event
                else null
            }
            .map { String(it.value, Charsets.UTF_8) }
            .filter { result ->
               STM100GPSPacket.isValidResponse(result)
            }.map {
                val response = STM100GPSPacket()
                response.parse(it)
                Resource.success(data = response)
            }.timeout(60.seconds)
            .catch { e -> emit(Resource.failed(msg = "Error in onelineStatus : $e")) }
    }

    /**
     * Logs every decoded characteristic change at error level before the filter, so replies to
     * other commands are logged too.
     */
    fun getBattery(): Flow<Resource<STM100BatteryPacket>> {
        gatt.writeCommand((STM100Commands.getBattery))
        return gatt.btEvent
            .mapNotNull { event ->
                if(event is BTDEvent.BTEventCharChanged) event
                else null
            }
            .map { event ->
                JLog.e("STM100Repository.getBattery - New value received ${String(event.value, Charsets.UTF_8)}")
                String(event.value, Charsets.UTF_8)
            }
            .filter { result ->
               STM100BatteryPacket.isValidResponse(result)
            }.map {
                val response = STM100BatteryPacket()
                response.parse(it)
                Resource.success(response)
            }.timeout(60.seconds)
            .catch { e -> emit(Resource.failed(msg = "Error in onelineStatus : $e")) }
    }


    /**
     * There is no packet check here: every characteristic change, whatever it holds, is parsed as
     * an STM100ValuePacket and emitted as a success, and each one restarts the 60-second timeout.
     */
    fun login(): Flow<Resource<STM100ValuePacket>> {
        gatt.writeCommand((STM100Commands.login))
        return gatt.btEvent
            .mapNotNull { event ->
                if(event is BTDEvent.BTEventCharChanged) event
                else null
            }
            .map {
                val response = STM100ValuePacket()
                response.parse(String(it.value, Charsets.UTF_8))
                Resource.success(data = response)
            }
            .timeout(60.seconds)
            .catch { e -> emit(Resource.failed(msg = "Error in onelineStatus : $e")) }
    }

}
