/*
 * Shows a tracker's diagnostic readings (external voltage, charger status, ignition, GSM, GPS fix
 * and satellite count) and colours each value by fixed thresholds. setTracker is the only entry
 * point and redraws every field on each call. A null tracker, or any missing field, falls back to
 * zero or off, so everything shows red.
 */
package com.melratec.installer.diagnosis.v3

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.melratec.installer.R
import com.melratec.installer.databinding.MoreDetailsStm100ViewBinding
import com.melratec.installer.diagnosis.v3.stm100.STMConnectorData
import com.melratec.utils.text
import com.fenlevan.braviria.ui.util.extensions.toOnOff

class InstallerMoreDetailsSTM100View : LinearLayout {
    /**
     * Inflated and attached to this layout during construction, so the child views exist before
     * setTracker can be called.
     */
    private val binding = MoreDetailsStm100ViewBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    /**
     * Resolved once per instance, after whichever constructor's super call, so context is
     * available here.
     */
    val redColor = ContextCompat.getColor(context, R.color.md_red_500)
    val greenColor = ContextCompat.getColor(context, R.color.md_green_500)
    val orangeColor = ContextCompat.getColor(context, R.color.md_orange_500)

    fun setTracker(tracker: STMConnectorData?) {
        // externalV is taken as millivolts: 12500 becomes 12.5, shown as "12.5V"; a missing value
        // gives 0.0V.
        val batteryVoltage = (tracker?.battery?.externalV?.toFloat() ?: 0F) / 1000.0F
        binding.voltage.text = "${batteryVoltage}V"
        binding.batteryStatus.text = "${tracker?.battery?.charger}"

        // Green only when the voltage is above 11.6 and at most 18.0: 12.5 and 18.0 are green,
        // while 11.6 and 18.1 are red.
        val isMainPowerSaving = batteryVoltage <= 18.0F && batteryVoltage > 11.6F
        binding.voltage.setTextColor(if (isMainPowerSaving) greenColor else redColor)

        val ignition = (tracker?.io?.digitalInput1 == 1)
        binding.ignition.text = ignition.toOnOff()
        binding.ignition.setTextColor(if (ignition) greenColor else redColor)

        // A signal of 0 or 1, or a missing one, counts as offline.
        val gsmOnline = ((tracker?.status?.signal ?: 0) > 1)
        binding.GSM.text = gsmOnline.toOnOff()
        binding.GSM.setTextColor(if (gsmOnline) greenColor else redColor)

        val gpsFixed = tracker?.gps?.gps?.toInt() == 1
        binding.gpsInternalFix.text = when (gpsFixed) {
            true -> R.string.install_more_details_gps_fix.text
            else -> R.string.install_more_details_gps_waiting.text
        }
        binding.gpsInternalFix.setTextColor(if (gpsFixed) greenColor else redColor)

        // The text is capped at "15+" for 15 or more, but the colour uses the raw count: 9 or more
        // is green, 6 to 8 is orange, and below 6 is red.
        var satellitesCount = tracker?.gps?.sat?.toInt() ?: 0
        binding.gpsInternalSats.text = satellitesCount.toString()
        if (satellitesCount >= 15) {
            binding.gpsInternalSats.text = "15+"
        }
        binding.gpsInternalSats.setTextColor(when {
            satellitesCount >= 9 -> greenColor
            satellitesCount >= 6 -> orangeColor
            else -> redColor
        })
    }
}
