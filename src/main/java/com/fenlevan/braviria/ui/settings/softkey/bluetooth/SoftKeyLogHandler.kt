/*
 * Keeps one app-private text log of soft key events in log.txt under the files directory. addLog
 * echoes each line to JLog and appends it with a timestamp. readLog hands the whole file to a
 * callback as one string, and clear empties it.
 */
package com.fenlevan.braviria.ui.settings.softkey.bluetooth

import android.content.Context
import com.melratec.utils.JLog
import com.melratec.utils.context
import com.melratec.utils.format
import com.melratec.utils.lineCount
import com.melratec.utils.removeFirstLine
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.util.Date

class SoftKeyLogHandler {
    companion object {
        fun getLogFile(context: Context) = File(context.applicationContext.filesDir, "log.txt").apply {
            if (!exists()) {
                createNewFile()
            }
        }

        fun addLog(context: Context, newLine: String, onFinish: ((logLine: String) -> Unit)? = null) {
            JLog.e(newLine)

            val logFile = getLogFile(context)
            // Trimming runs before the append, so the count checked here does not include the new
            // line.
            while (logFile.lineCount > 2500) {
                logFile.removeFirstLine()
            }

            FileOutputStream(logFile, true).bufferedWriter().use { writer ->
                val logLine = "${Date().format("dd/MM/yy HH:mm:ss")}: $newLine\n"
                writer.append(logLine)
                // onFinish runs inside use, before the writer is closed and flushed. It receives
                // the timestamped line including its trailing newline.
                onFinish?.invoke(logLine)
            }
        }

        fun readLog(context: Context, onRead: (log: String) -> Unit) {
            val reader = BufferedReader(FileReader(getLogFile(context)))
            val output = StringBuilder()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                output.append(line).append('\n')
            }
            reader.close()

            onRead(output.toString())
        }

        fun clear() {
            getLogFile(context).writeText("")
        }
    }
}
