/*
 * Shows the soft-key log in a scroll view. The text is loaded once through
 * `SoftKeyLogHandler.readLog` and then grows as each "softKeyServiceLog" broadcast appends its
 * "log" extra. The share button first adds lines with the permission state and device details to
 * the log. It then offers the log file to another app through a FileProvider content URI with a
 * read grant. The toolbar's Clear empties both the view and the handler's log. A down button stays
 * visible whenever the scroll view is not at its bottom.
 */
package com.fenlevan.braviria.ui.settings.softkey

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.fenlevan.braviria.databinding.SoftKeyLogBinding
import com.fenlevan.braviria.ui.settings.softkey.bluetooth.SoftKeyLogHandler
import com.braviria.components.views.BaseActivity
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.braviria.components.views.toolbar.buttons.TextToolbarButton
import com.melratec.braviria.config.AppConfig
import com.melratec.utils.getStringOrNull
import com.melratec.utils.registerReceiver
import com.melratec.utils.isVisible
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint(BaseActivity::class)
class SoftKeyLogActivity : Hilt_SoftKeyLogActivity() {

    @Inject
    lateinit var appConfig: AppConfig

    /** VIEW BINDING **/
    private val binding by lazy(LazyThreadSafetyMode.NONE) { SoftKeyLogBinding.inflate(layoutInflater) }


    /** LIFECYCLE **/

    fun updatedLog() {
        // The view is touched only inside `runOnUiThread`. The text is replaced only when its
        // length differs from what is shown, so content of the same length counts as unchanged.
        SoftKeyLogHandler.readLog(this) {
            runOnUiThread {
                if (binding.textView.text.length != it.length) {
                    binding.textView.text = it
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Loads the stored log first; the receiver registered next appends later lines. That
        // registration is paired with `unregisterReceiver` in `onDestroy`.
        updatedLog()
        registerReceiver(receiver, listOf("softKeyServiceLog"))
        binding.share.setOnClickListener {
            val locationPermission = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED

            // Android versions below Q have no separate background location permission, so it
            // counts as granted there.
            val backgroundLocationPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED

            // Log the permission status
            SoftKeyLogHandler.addLog(
                this,
                "Location permission is: $locationPermission, background location is $backgroundLocationPermission"
            )

            // Log the device details
            SoftKeyLogHandler.addLog(
                this,
                "Sharing from device: ${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL} " +
                        "Android ${android.os.Build.VERSION.RELEASE}" +
                        " App version: ${appConfig.getVersionString()}"
            )

            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND

            // If the log file does not exist, no intent is started and the click only adds the two
            // log lines.
            val logFile = SoftKeyLogHandler.getLogFile(this)
            if (logFile.exists()) {
                // Set the type of the data you're sharing (all files in this case)
                sendIntent.type = "*/*"

                // Set the URI of the file you're sharing
                val uri: Uri = FileProvider.getUriForFile(
                    this,
                    applicationContext.packageName + ".provider", logFile
                )
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri)

                // Set the flag to grant read permission
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Start the sharing activity
                startActivity(Intent.createChooser(sendIntent, "Share Log"))
            }
        }

        binding.goDown.setOnClickListener {
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }
        // Runs on every scroll change of the view tree. `bottomDetector` is the gap between the
        // last child's bottom and the visible bottom. Example: child bottom 2000, height 800 and
        // scrollY 1200 give 0, so the button hides; scrollY 1000 gives 200, so it shows.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            // Calculate if ScrollView's bottom is not equal to the child's bottom
            val lastChild = binding.scrollView.getChildAt(binding.scrollView.childCount - 1) as View
            val bottomDetector = lastChild.bottom - (binding.scrollView.height + binding.scrollView.scrollY)
            binding.goDown.isVisible = bottomDetector != 0
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in `onCreate`, so no broadcast reaches this binding after
        // the activity is destroyed.
        unregisterReceiver(receiver)
    }

    override fun toolbar(): CustomToolbar {
        return CustomToolbar(
            this,
            "Log",
            BackToolbarButton(this),
            TextToolbarButton("Clear") {
                // Both the shown text and the handler's log are cleared, so later broadcasts
                // append to an empty view.
                binding.textView.text = ""
                SoftKeyLogHandler.clear()
            },
        )
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts without a "log" extra are ignored. Each entry is appended as received,
            // with no separator added here.
            val log = intent.getStringOrNull("log") ?: return

            binding.textView.append(log)
        }
    }
}
