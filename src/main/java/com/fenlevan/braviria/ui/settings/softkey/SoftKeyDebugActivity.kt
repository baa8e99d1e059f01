package com.fenlevan.braviria.ui.settings.softkey

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenlevan.braviria.databinding.SoftKeyDebugBinding
import com.fenlevan.braviria.ui.settings.softkey.bluetooth.v2.SoftKeyBluetoothController
import com.braviria.components.views.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.melratec.utils.registerReceiver
import java.util.UUID
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint(BaseActivity::class)
class SoftKeyDebugActivity : Hilt_SoftKeyDebugActivity() {

    /**
     * Built on first use in onCreate, once the activity has its context and analytics has been
     * injected; neither is there while the activity is constructed.
     */
    val bluetoothHelper by lazy { SoftKeyBluetoothController(this, analytics) }

    /** VIEW BINDING **/
    private val binding by lazy(LazyThreadSafetyMode.NONE) { SoftKeyDebugBinding.inflate(layoutInflater) }


    /** LIFECYCLE **/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.filterServiceUUIID.setText(bluetoothHelper.serviceUUID.toString())
        binding.writeServiceUUIID.setText(bluetoothHelper.writableServiceUUID.toString())
        binding.writeCharacteristicUUIID.setText(bluetoothHelper.characteristicUUID.toString())
        registerReceiver(stateReceiver, listOf("fobState"))
        registerReceiver(statusReceiver, listOf("fobStatus"))

        bluetoothHelper.startScan()


        binding.search.setOnClickListener {
            // UUID.fromString throws IllegalArgumentException on malformed text: a bad entry in
            // either field is shown in the status line and the scan is not restarted.
            try {
                bluetoothHelper.writableServiceUUID = UUID.fromString(binding.writeServiceUUIID.text.toString())
                bluetoothHelper.characteristicUUID = UUID.fromString(binding.writeCharacteristicUUIID.text.toString())
            } catch (e: IllegalArgumentException) {
                binding.statusLabel.text = e.message
                return@setOnClickListener
            }
            // The scan is stopped before restarting so that the new UUIDs take effect.
            bluetoothHelper.stopScan()
            bluetoothHelper.startScan()
        }
    }

    /**
     * The controller is stopped on back press, and stopped and released in onDestroy however the
     * screen is left (toolbar back, finish or the system).
     */
    override fun onBackPressed() {
        bluetoothHelper.stop()
        super.onBackPressed()
    }
    override fun onDestroy() {
        super.onDestroy()
        // These unregister the two receivers registered in onCreate, so each pair must change
        // together.
        unregisterReceiver(stateReceiver)
        unregisterReceiver(statusReceiver)
        bluetoothHelper.destroy()
    }

    override fun toolbar(): CustomToolbar {
        return CustomToolbar(
            this,
            "FOB",
            BackToolbarButton(this)
        )
    }

    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            binding.stateLabel.text = "Current state: ${intent.getStringExtra("string")}"

        }
    }

    private val statusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            binding.statusLabel.text = intent.getStringExtra("string")
        }
    }
}
