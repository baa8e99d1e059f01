/*
 * Runs a full-screen permission flow and announces its end. The start function keeps only the
 * permissions that still need requesting, stores them in a companion field and launches this
 * activity, whose onCreate builds the screen from that field. Finishing the screen or pressing
 * back sends BROADCAST_PERMISSIONS_ENDED.
 */
package com.fenlevan.braviria.ui.permissions

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.Modifier
import com.fenlevan.braviria.R
import com.fenlevan.braviria.ui.App
import com.braviria.theme.AppTheme
import com.braviria.theme.DarkModeProvider
import com.braviria.theme.ThemeConfigProvider
import com.melratec.braviria.config.AppConfig
import com.melratec.utils.l
import com.melratec.utils.startActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class PermissionsActivity : Hilt_PermissionsActivity() {

  @Inject
  lateinit var darkModeProvider: DarkModeProvider

  @Inject
  lateinit var themeConfigProvider: ThemeConfigProvider

  /**
   * The Static objects
   */
  companion object {
    /**
     * Carries the list from start to onCreate, since the launch passes no extras; it is emptied
     * when the screen finishes.
     */
    private var permissions: List<PermissionsRequestType>  = emptyList()

    fun start(
      appConfig: AppConfig,
      activity: AppCompatActivity,
      permissions: List<PermissionsRequestType>
    ) {
      // Nothing launches when the config disables the prompt, or when the filter leaves nothing;
      // for example, two types that both fail shouldRequest open no screen.
      if (appConfig.SHOW_REQUEST_PERMISSIONS.not()) return
      val final = permissions.filter {
        it.shouldRequest(activity)
      }
      if (final.isEmpty()) return
      // The Companion qualifier is needed because the parameter named permissions shadows the
      // field.
      Companion.permissions = final
      l { "Requesting permissions: ${final.joinToString(",")}" }
      activity.startActivity<PermissionsActivity>()
    }

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    overridePendingTransition(R.anim.fade_in, R.anim.stay)
    setContent {
      AppTheme(darkTheme = darkModeProvider.isDarkMode, darkModeProvider = darkModeProvider, themeConfig = themeConfigProvider.themeConfig) {
        // Clears the stored list before finishing, then sends the end broadcast restricted to this
        // app's package.
        PermissionsScreen(modifier = Modifier, permissions = permissions, onFinish = {
          permissions = emptyList()
          overridePendingTransition(R.anim.stay, R.anim.fade_out)
          finish()
          sendBroadcast(Intent("BROADCAST_PERMISSIONS_ENDED").setPackage(packageName))
        })
      }
    }
  }

  override fun onBackPressed() {
    super.onBackPressed()
    App.instance.sendBroadcast("BROADCAST_PERMISSIONS_ENDED")
  }
}
