/*
 * Mutable holder for installer contact and recaptcha settings, each preset with a default string.
 */
package com.melratec.installer

class InstallerAppConfig {
    var scorpionPhone: String = "+44 1632 960002"
    var scorpionUrl: String = "https://app.tracker.example/support"
    var recaptchaKey: String = ""
    var recaptchaURL: String = "https://app.tracker.example"
}
