/*
 * Bottom sheet that collects a vehicle VIN, typed or scanned as a Code 39 barcode, and hands it to
 * one caller-set listener. The scan button launches the scanner through a launcher registered at
 * construction. A scan result that passes isValidVIN fills the text field; any other result shows
 * an error line. Done passes the field's text to the listener and dismisses, while cancelling
 * passes null instead. Set the listener before the sheet is shown, since nothing is sent when none
 * is set.
 */
package com.melratec.installer.diagnosis

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import com.melratec.installer.R
import com.melratec.installer.databinding.DiagnosisVinBinding
import com.melratec.utils.viewBinding

class InstallerDiagnosisEnterVINFragment : BottomSheetDialogFragment() {

    private val binding by viewBinding(DiagnosisVinBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.diagnosis_vin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.scan.setOnClickListener {
            val options = ScanOptions()
            options.setDesiredBarcodeFormats("CODE_39")
            options.setOrientationLocked(false)
            options.setBeepEnabled(false)
            scanVINBarcode.launch(options)
        }
        binding.done.setOnClickListener {
            onVINEnteredListener?.invoke(binding.vin.text.toString())
            dismiss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onVINEnteredListener?.invoke(null)
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * created, which the Activity Result API requires before the fragment starts.
     */
    private val scanVINBarcode: ActivityResultLauncher<ScanOptions> =
        registerForActivityResult(ScanContract()) { result: ScanIntentResult ->
            if (result.contents != null && result.contents.isValidVIN()) {
                binding.vin.text = result.contents
                binding.result.setText("")
            } else {
                binding.result.setText("That wasn't a valid barcode")
            }
        }

    private var onVINEnteredListener: ((String?) -> Unit)? = null

    fun setOnVINEnteredListener(listener: (String?) -> Unit) {
        this.onVINEnteredListener = listener
    }
}
