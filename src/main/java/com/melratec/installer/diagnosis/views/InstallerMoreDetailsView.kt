/*
 * Shows a tracker's diagnostic readings as coloured text rows. setTracker fills the device-status
 * rows, and setInternalGps and setExternalGps fill the two GPS blocks. The three methods write to
 * separate views, so they can be called in any order and repeated, and each call rewrites the rows
 * it owns.
 */
package com.melratec.installer.diagnosis.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.melratec.bluetooth.data.BTDeviceSTM
import com.melratec.bluetooth.data.ModemStatus
import com.melratec.bluetooth.data.TrackerGPS
import com.melratec.installer.R
import com.melratec.installer.databinding.MoreDetailsViewBinding
import com.melratec.utils.isVisible
import com.melratec.utils.text

class InstallerMoreDetailsView : LinearLayout {

  /**
   * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout.
   */
  private val binding: MoreDetailsViewBinding = MoreDetailsViewBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * Resolved once at construction and reused by every set method, except the black reset colour,
   * which is looked up on each call.
   */
  val redColor = ContextCompat.getColor(context, R.color.md_red_500)
  val greenColor = ContextCompat.getColor(context, R.color.md_green_500)
  val orangeColor = ContextCompat.getColor(context, R.color.md_orange_500)

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  fun setTracker(tracker: BTDeviceSTM) {
    binding.apply {
      state.text = tracker.state.toString()

      voltage.text = "${tracker.voltage}V"
      // Supply voltage is considered healthy between 11.6V and 18V
      if (tracker.voltage!! <= 18.0 && tracker.voltage!! > 11.6) {
        voltage.setTextColor(greenColor)
      } else {
        voltage.setTextColor(redColor)
      }

      // A null ignition is treated like false and shows as a red OFF.
      ignition.text = if (tracker.ignition == true) "ON" else "OFF"
      ignition.setTextColor(if (tracker.ignition == true) greenColor else redColor)

      GSM.text = tracker.modemStatus.toString()
      GSM.setTextColor(if (tracker.modemStatus == ModemStatus.ONLINE) greenColor else redColor)

      immobiliser.text = (if (tracker.immobiliser == true) R.string.install_more_details_fitted else R.string.install_more_details_not_fitted).text(context)

      // The warning row shows only when wrongOrientation is true, and null hides it.
      trackerOrientation.isVisible = tracker.wrongOrientation == true
    }
  }

  fun setInternalGps(gps: TrackerGPS?) {
    binding.apply {
      // With no GPS data every row shows a dash, and the satellite and HDOP colours go back to
      // black.
      if (gps == null) {
        gpsInternalFix.text = "-"
        gpsInternalLevel.text = "-"
        gpsInternalSats.text = "-"
        gpsInternalSats.setTextColor(ContextCompat.getColor(context, R.color.md_black_1000))
        gpsInternalHdop.text = "-"
        gpsInternalHdop.setTextColor(ContextCompat.getColor(context, R.color.md_black_1000))
      } else {
        gpsInternalFix.text = (if (gps.fix == true) R.string.install_more_details_gps_fix else R.string.install_more_details_gps_waiting).text(context)
        gpsInternalFix.setTextColor(if (gps.fix == true) greenColor else redColor)
        // Signal level may be null and falls back to a dash. Satellites and hdop are forced
        // non-null below.
        gpsInternalLevel.text = gps.signalLevel?.toString() ?: "-"
        gpsInternalSats.text = gps.satellites.toString()
        // The number is written first and overwritten when it is 15 or more, so 17 satellites
        // reads 15+.
        if (gps.satellites!! >= 15)
          gpsInternalSats.text = "15+"
        // 9 or more is green, 6 to 8 is orange and below 6 is red, so 7 satellites shows orange.
        gpsInternalSats.setTextColor(if (gps.satellites!! >= 9) greenColor else if (gps.satellites!! >= 6) orangeColor else redColor)
        gpsInternalHdop.text = gps.hdop.toString()
        if (gps.hdop!! >= 7.0f)
          gpsInternalHdop.text = "7.0+"
        // Lower HDOP is better: up to 0.75 is green, up to 2.0 is orange and anything above is
        // red, so 1.2 shows orange.
        gpsInternalHdop.setTextColor(if (gps.hdop!! <= 0.75f) greenColor else if (gps.hdop!! <= 2.0f) orangeColor else redColor)
      }
    }
  }

  /**
   * Uses the same fix, satellite and HDOP rules as setInternalGps, but this block has no
   * signal-level row.
   */
  fun setExternalGps(gps: TrackerGPS?) {
    binding.apply {
      if (gps == null) {
        gpsExternalFix.text = "-"
        gpsExternalSats.text = "-"
        gpsExternalSats.setTextColor(ContextCompat.getColor(context, R.color.md_black_1000))
        gpsExternalHdop.text = "-"
        gpsExternalHdop.setTextColor(ContextCompat.getColor(context, R.color.md_black_1000))
      } else {
        gpsExternalFix.text = (if (gps.fix == true) R.string.install_more_details_gps_fix else R.string.install_more_details_gps_waiting).text(context)
        gpsExternalFix.setTextColor(if (gps.fix == true) greenColor else redColor)
        gpsExternalSats.text = gps.satellites.toString()
        if (gps.satellites!! >= 15)
          gpsExternalSats.text = "15+"
        gpsExternalSats.setTextColor(if (gps.satellites!! >= 9) greenColor else if (gps.satellites!! >= 6) orangeColor else redColor)
        gpsExternalHdop.text = gps.hdop.toString()
        if (gps.hdop!! >= 7.0f)
          gpsExternalHdop.text = "7.0+"
        gpsExternalHdop.setTextColor(if (gps.hdop!! <= 0.75f) greenColor else if (gps.hdop!! <= 2.0f) orangeColor else redColor)
      }
    }
  }
}
