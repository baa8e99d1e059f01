/*
 * Shows a live list of the Bluetooth trackers that the injected helper finds while scanning.
 * onCreate sets the layout, gives the list an empty adapter, and collects the helper's scan
 * results while the screen is started, adding each tracker to the top of the list. It starts a
 * scan only if the helper reports that it can scan. onResume closes the screen on devices without
 * Bluetooth LE, and onDestroy stops the scan.
 */
package com.melratec.installer.diagnosis.debug

import com.melratec.installer.BaseActivity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melratec.bluetooth.BluetoothHelper
import com.melratec.bluetooth.data.Tracker
import com.melratec.installer.databinding.ActivityDebugBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class DebugActivity : Hilt_DebugActivity() {

    @Inject
    lateinit var bluetoothHelper: BluetoothHelper

    /**
     * Created on first access, which is in onCreate before setContentView, so every later use gets
     * the same binding.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityDebugBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@DebugActivity)
            adapter = DebugAdapter(ArrayList())
        }

        // Only trackers are shown; other scanned devices are dropped
        val trackers = bluetoothHelper.scanResult.mapNotNull { it as? Tracker }
        lifecycleScope.launch {
            // Collection is cancelled when the screen stops and runs again when it starts, so
            // trackers reach the adapter only while the screen is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                trackers.collect {
                    (binding.recyclerView.adapter as DebugAdapter).addItem(it)
                }
            }
        }

        // When canScan is false, the screen still opens and collects, but it starts no scan.
        if (bluetoothHelper.canScan()) {
            bluetoothHelper.startScan()
        }
    }

    override fun onResume() {
        super.onResume()
        // The check runs on every resume, not only at creation.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The helper is shared, so its scan would otherwise run on after this screen is gone.
        bluetoothHelper.stopScan()
    }
}
