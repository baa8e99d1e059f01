/*
 * Lets WebView page JavaScript hand a token string to onSuccess.
 */
package com.melratec.installer.customer

import android.webkit.JavascriptInterface

class BridgeWebViewClass(val onSuccess: (String) -> Unit) {

    @JavascriptInterface
    fun reCaptchaCallbackInAndroid(token: String) {
        onSuccess(token)
    }
}
