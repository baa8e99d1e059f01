/*
 * Turns the multi-line text of an info reply into string fields and can print them back. parse
 * splits the reply at carriage returns and takes a timestamp from the first line. It then checks
 * each line against every field tagged with STM100PacketKey and stores the rest of the line when
 * the line contains that field's key. parse does not read battery values; parseBattery fills a
 * Battery on its own, and the companion isValidResponse lets a caller test a reply before parsing.
 * parse changes and returns the same instance, so calling it again overwrites only the keys found
 * again and keeps the rest.
 */
package com.melratec.stm100.models

/**
 * Each tagged field holds the raw text that followed its key in the reply, and it stays null until
 * parse finds that key.
 */
class STM100InfoPacket {
    @STM100PacketKey(field = "Code Version")
    var codeVersion: String? = null
    @STM100PacketKey(field = "Code Rev")
    var codeRevision: String? = null
    @STM100PacketKey(field = "IMEI")
    var imei: String? = null
    @STM100PacketKey(field = "HW ver")
    var version: String? = null
    @STM100PacketKey(field = "HW mod")
    var mod: String? = null
    @STM100PacketKey(field = "HW volt")
    var voltage: String? = null
    @STM100PacketKey(field = "HW tbl")
    var tbl: String? = null
    @STM100PacketKey(field = "BL ver")
    var bleVersion: String? = null
    @STM100PacketKey(field = "NAND")
    var nand: String? = null
    @STM100PacketKey(field = "AXL")
    var axl: String? = null
    @STM100PacketKey(field = "BT ADDR")
    var macAddress: String? = null
    @STM100PacketKey(field = "Started")
    var started: String? = null
    @STM100PacketKey(field = "Uptime")
    var uptime: String? = null
    @STM100PacketKey(field = "PWR rsn")
    var pwrRsn: String? = null
    @STM100PacketKey(field = "Cnt")
    var cnt: String? = null
    @STM100PacketKey(field = "Abn")
    var abn: String? = null
    @STM100PacketKey(field = "Mode")
    var mode: String? = null
    @STM100PacketKey(field = "SpcId")
    var spcId: String? = null
    @STM100PacketKey(field = "UpdRes")
    var updRes: String? = null
    @STM100PacketKey(field = "Calib")
    var calib: String? = null
    @STM100PacketKey(field = "Run")
    var run: String? = null
    @STM100PacketKey(field = "Qual")
    var qual: String? = null
    @STM100PacketKey(field = "Iter")
    var iter: String? = null
    @STM100PacketKey(field = "GPS Fix")
    var gpsFix: String? = null
    @STM100PacketKey(field = "No fix reason")
    var noFixReason: String? = null
    @STM100PacketKey(field = "GPS state")
    var state: String? = null
    @STM100PacketKey(field = "TTFF")
    var ttff: String? = null
    @STM100PacketKey(field = "TTLF")
    var ttlf: String? = null
    @STM100PacketKey(field = "NoFix")
    var noFix: String? = null
    @STM100PacketKey(field = "Latitude")
    var lat: String? = null
    @STM100PacketKey(field = "Longitude")
    var lng: String? = null
    @STM100PacketKey(field = "Altitude")
    var altitude: String? = null
    @STM100PacketKey(field = "FW Ver")
    var fwVersion: String? = null
    @STM100PacketKey(field = "SN mode")
    var snMode: String? = null
    @STM100PacketKey(field = "TSYNC")
    var tSync: String? = null

    /**
     * Set from the first reply line on every parse call, even when no key matches.
     */
    var timestamp: String? = null

    /**
     * parse never sets this; parseBattery fills whichever Battery the caller passes in.
     */
    var battery: Battery? = null

    /**
     * The reply is usable once it names the unit.
     */
    val isValid: Boolean
        get() = imei != null

    /**
     * Battery readings carried in the same reply, as key:value pairs.
     */
    class Battery {
        var state: String? = null
        var charger: String? = null
        var externalV: String? = null
        var batteryV: String? = null
        var batteryI: String? = null
    }

    /**
     * Returns this instance rather than a new one, so a call can chain, as in
     * STM100InfoPacket().parse(reply).isValid.
     */
    fun parse(string: String): STM100InfoPacket {
        val list = string.split("\r")
        if (list.isEmpty()) return this
        // Keeps the first line up to its first dash and strips the square brackets, so "[A]-B"
        // gives "A"; a first line with no dash is kept whole, minus its brackets.
        val title = list.first().split("-").first().replace("[", "").replace("]", "")
        timestamp = title

        // Keys match as case-sensitive substrings, so a line holding several keys sets each of
        // them, and a later line with the same key replaces the earlier value.
        for (item in list) {
            for (property in this::class.java.declaredFields) {
                // Fields without a key (the companion, timestamp, battery) are skipped.
                property.getAnnotation(STM100PacketKey::class.java)?.field?.let {
                    if (item.contains(it)) {
                        // The backing fields of Kotlin properties are private, so reflection has
                        // to open them before set can write to them.
                        property.isAccessible = true
                        // Only tabs and the "key:" or "key :" label are removed and other spaces
                        // stay, so "\tIMEI: 123" stores " 123".
                        property.set(this, item
                            .replace("\t", "")
                            .replace("${it}:", "")
                            .replace("${it} :", ""))
                    } else {
                        return@let
                    }
                } ?: continue
            }
        }

        return this
    }

    /**
     * Lists the tagged fields one per line under their keys, prints an unset field as null, and
     * leaves out timestamp and battery.
     */
    override fun toString(): String {
        return "" +
                "Code Version: $codeVersion" +
                "\nCode Rev: $codeRevision" +
                "\nIMEI: $imei" +
                "\nHW ver: $version" +
                "\nHW mod: $mod" +
                "\nHW volt: $voltage" +
                "\nHW tbl: $tbl" +
                "\nBL ver: $bleVersion" +
                "\nNAND: $nand" +
                "\nAXL: $axl" +
                "\nBT ADDR: $macAddress" +
                "\nStarted: $started" +
                "\nUptime: $uptime" +
                "\nPWR rsn: $pwrRsn" +
                "\nCnt: $cnt" +
                "\nAbn: $abn" +
                "\nMode: $mode" +
                "\nSpcId: $spcId" +
                "\nUpdRes: $updRes" +
                "\nCalib: $calib" +
                "\nRun: $run" +
                "\nQual: $qual" +
                "\nIter: $iter" +
                "\nGPS Fix: $gpsFix" +
                "\nNo fix reason: $noFixReason" +
                "\nGPS state: $state" +
                "\nTTFF: $ttff" +
                "\nTTLF: $ttlf" +
                "\nNoFix: $noFix" +
                "\nLatitude: $lat" +
                "\nLongitude: $lng" +
                "\nAltitude: $altitude" +
                "\nFW Ver: $fwVersion" +
                "\nSN mode: $snMode" +
                "\nTSYNC: $tSync"
    }

    companion object {
        /**
         * An info reply starts with its "[SYS.DIAG]" header.
         */
        fun isValidResponse(response: String): Boolean {
            return response.contains("[SYS.DIAG]")
        }
    }
}

/**
 * Fills battery from the battery keys found anywhere in value; keys that are absent leave their
 * field unchanged.
 */
fun parseBattery(battery: STM100InfoPacket.Battery, value: String) {
    val packet = STM100BatteryPacket().parse(value)
    packet.state?.let { battery.state = it }
    packet.charger?.let { battery.charger = it }
    packet.externalV?.let { battery.externalV = it }
    packet.batteryV?.let { battery.batteryV = it }
    packet.batteryI?.let { battery.batteryI = it }
}
