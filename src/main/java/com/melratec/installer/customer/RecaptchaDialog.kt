/*
 * Shows a dialog holding a JavaScript-enabled WebView that loads a bundled reCAPTCHA page and
 * passes the token it produces to onTokenRetrieved. show() creates the dialog and keeps it in
 * dialog, which both token paths later close. The page also gets a BridgeWebViewClass object whose
 * lambda forwards a string to close.
 */
package com.melratec.installer.customer

import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.melratec.installer.R
import com.melratec.utils.toPx
import com.melratec.utils.views.FleetDialog
import kotlin.io.readBytes

class RecaptchaDialog(
    val context: Context,
    val recaptchaKey: String,
    val recaptchaURL: String,
    val onTokenRetrieved: (String) -> Unit
) {

    private var dialog: FleetDialog? = null

    fun show() {
        // WebView Container
        val webView = WebView(context)
        webView.settings.javaScriptEnabled = true
        webView.settings.builtInZoomControls = false

        dialog = FleetDialog(
            null,
            R.string.contact_us_cancel,
            horizontalMargin = 24.toPx()
        ).addView(webView).show()


        // Reading Html
        val file = this.javaClass.classLoader.getResource("recaptcha.html")
        val htmlString = file.readBytes().toString(Charsets.UTF_8)
        // Replaces every literal ${siteKey} placeholder in the template with recaptchaKey; the
        // escaped dollar sign stops Kotlin from reading it as a string template.
        val html = htmlString.replace("\${siteKey}", recaptchaKey)
        Log.e("ERROW", html)
        webView.loadDataWithBaseURL(
            recaptchaURL,
            html,
            "text/html",
            "UTF-8",
            recaptchaURL
        )

        webView.addJavascriptInterface(
            BridgeWebViewClass {
                close(it)
            },
            "BridgeWebViewClass"
        )
    }

    @JavascriptInterface
    fun reCaptchaCallbackInAndroid(token: String) {
        onTokenRetrieved(token)

        dialog?.close()
    }

    /**
     * The callback runs before the dialog is dismissed; if show() was never called, dialog is null
     * and only the callback runs.
     */
    private fun close(token: String) {
        onTokenRetrieved(token)

        dialog?.close()
    }
}
