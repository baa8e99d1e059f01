/*
 * Shows a biometric sign-in prompt over the activity behind a Context and reports the outcome
 * through two callbacks. isAvailable checks whether weak or strong biometrics can authenticate
 * now. authenticate builds a new executor, prompt and prompt info on every call before showing the
 * prompt, so the lateinit fields are set only after authenticate has run.
 */
package com.fenlevan.braviria.ui.util.authentication

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.fenlevan.braviria.R
import com.melratec.utils.activity
import com.melratec.utils.text
import java.util.concurrent.Executor

class BiometricAuth(val context: Context) {

    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    companion object {
        /**
         * True only if a biometric that the prompt accepts (weak or strong) can currently authenticate.
         */
        fun isAvailable(context: Context): Boolean {
            // Any status other than BIOMETRIC_SUCCESS, such as missing hardware or no enrolled
            // biometric, gives false.
            return BiometricManager.from(context)
                .canAuthenticate(BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
        }
    }

    fun authenticate(onSuccess: () -> Unit, onError: () -> Unit) {
        // The main executor makes every callback below run on the main thread.
        executor = ContextCompat.getMainExecutor(context)
        // context.activity must resolve to a FragmentActivity: null throws at the double bang and
        // any other activity type fails the cast.
        biometricPrompt = BiometricPrompt(context.activity!! as FragmentActivity,
            executor, object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    onSuccess()
                }

                // This fires on each rejected attempt while the prompt stays open, so onError can
                // run several times. onAuthenticationError, such as cancel or lockout, also
                // calls onError.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    onError()
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    onError()
                }
            })

        // A negative button text is required when device credentials are not allowed, otherwise
        // build throws IllegalArgumentException.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(R.string.fingerprint_sign_in.text)
            .setSubtitle(R.string.fingerprint_subtitle.text)
            .setNegativeButtonText(R.string.fingerprint_cancel.text)
            .build()

        biometricPrompt.authenticate(promptInfo)
    }

}
