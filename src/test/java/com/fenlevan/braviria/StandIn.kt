package com.fenlevan.braviria

import com.fenlevan.braviria.standin.StandInServer
import java.net.URL
import java.nio.file.Path
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * The backend stand-in (stubs/server), started once per test JVM on 443: the app's client forces
 * https on the default port. Surefire's argLine trusts its certificate and resolves the app's host
 * to it. Each Robolectric sandbox loads this object again, so a system property tells that it runs.
 */
object StandIn {
    fun start() {
        // The property is JVM-wide, unlike this object, so port 443 is bound by only the first
        // sandbox.
        if (System.getProperty("standin.running") != null) return
        StandInServer.start(443, Path.of("../stubs/server/data.json"), Path.of("target/standin-keystore.p12"))
        // This is set only after start returns, so a start that throws is tried again by the next
        // test.
        System.setProperty("standin.running", "true")
    }

    /** Every token given so far stops being valid, through the stand-in's test-only path. */
    fun expireTokens() {
        val connection = URL("https://localhost/standin/expire-tokens").openConnection() as HttpsURLConnection
        connection.requestMethod = "POST"
        // Reading responseCode sends the request. check throws IllegalStateException on anything
        // but 200.
        check(connection.responseCode == 200)
    }

    /** The stand-in reloads its data file, through its test-only path: what a test changed is gone for the next. */
    fun reset() {
        val connection = URL("https://localhost/standin/reset").openConnection() as HttpsURLConnection
        connection.requestMethod = "POST"
        check(connection.responseCode == 200)
    }

    /** Sets the stand-in's payments paid (or unpaid), through its test-only path. */
    fun setPaid(paid: Boolean) {
        val connection = URL("https://localhost/standin/paid").openConnection() as HttpsURLConnection
        connection.requestMethod = "POST"
        // Must be set before outputStream is taken, or HttpURLConnection refuses to give one.
        connection.doOutput = true
        connection.outputStream.use { it.write("{\"paid\": $paid}".toByteArray()) }
        check(connection.responseCode == 200)
    }

    /** Runs a suspending call whose results arrive on the main looper, idling it until they do. */
    @OptIn(DelicateCoroutinesApi::class)
    fun <T> await(block: suspend () -> T): T {
        // Unconfined runs the block on this thread up to its first suspension. The rest runs where
        // it is resumed, which waitFor drives by idling.
        val result = GlobalScope.async(Dispatchers.Unconfined) { block() }
        Screens.waitFor { result.isCompleted }
        // An exception thrown by the block is rethrown here.
        return result.getCompleted()
    }
}
