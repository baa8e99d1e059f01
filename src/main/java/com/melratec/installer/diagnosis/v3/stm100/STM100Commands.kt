/*
 * Builds the device's text command lines as UTF-8 bytes, each ending with CRLF, ready to be
 * written.
 */
package com.melratec.installer.diagnosis.v3.stm100

class STM100Commands {
    companion object {
        val info: ByteArray = ".info:\r\n".toByteArray(Charsets.UTF_8)
        fun setImmob(value: Boolean): ByteArray =
            "@sms_run:setparam 11700:${if (value) "0" else "1"}\r\n".toByteArray(Charsets.UTF_8)
        /**
         * Reads the same parameter 11700 that setImmob writes.
         */
        val getImmob: ByteArray = "@sms_run:getparam 11700\r\n".toByteArray(Charsets.UTF_8)
        val login: ByteArray = ":sec_login:PASSWORD_PLACEHOLDER\r\n".toByteArray(Charsets.UTF_8)
        val getVersion: ByteArray = "@sms_run:getver\r\n".toByteArray(Charsets.UTF_8)
        val getStatus: ByteArray = "@sms_run:getstatus\r\n".toByteArray(Charsets.UTF_8)
        val getGPS: ByteArray = "@sms_run:getgps\r\n".toByteArray(Charsets.UTF_8)
        val getIO: ByteArray = "@sms_run:getio\r\n".toByteArray(Charsets.UTF_8)
        val getBattery: ByteArray = "@sms_run:battery\r\n".toByteArray(Charsets.UTF_8)
    }
}
