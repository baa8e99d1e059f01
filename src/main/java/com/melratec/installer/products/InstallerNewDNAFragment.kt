/*
 * Collects a DNA code, typed or scanned from a QR code, plus an optional four-digit pin, and
 * submits them through the shared view model's repository before moving on to the next product.
 * Typing starts a debounced check of whether the code already exists, while a scan fills the field
 * and checks right away. Both paths end in checkCode, which uses the result label's text as its
 * busy flag and lastCode to skip repeated lookups. The done button rebuilds the request from the
 * fields and the view model before validating and sending it.
 */
package com.melratec.installer.products

import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.fenlevan.braviria.data.models.models.installer.InstallerCreateDNARequest
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.melratec.installer.R
import com.melratec.installer.databinding.InstallerNewDnaBinding
import com.melratec.installer.extensions.isValid
import com.melratec.utils.clicks
import com.melratec.utils.color
import com.melratec.utils.getQrToUnitId
import com.melratec.utils.text
import com.melratec.utils.viewBinding
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.LoadingView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class InstallerNewDNAFragment : Fragment() {

    private val binding by viewBinding(InstallerNewDnaBinding::bind)
    /**
     * Scoped to the activity, so it supplies the vehicle and customer ids chosen on other screens,
     * the repository and navigation to the next product.
     */
    private val viewModel by activityViewModels<SharedInstallProductsViewModel>()

    /**
     * Reused for every submission; updateRequest overwrites all four fields it sets before each
     * validation.
     */
    var request = InstallerCreateDNARequest()

    /**
     * Busy state is read back from the label, so it is true only between checkCode setting the
     * loading text and the lookup result replacing it.
     */
    fun isLoading() = binding.result.text == R.string.common_loading.text

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.installer_new_dna, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = R.string.installer_dna_title.text
        binding.code.field.setOnKeyListener { _, _, _ ->

            if (binding.code.text?.isNotEmpty() == true){
                debounceCodeCheck(500)
            }

            // Returning false leaves the key event for the field to handle.
            return@setOnKeyListener false
        }

        // The keyboard and length filter cap the pin at four digits, but a shorter pin still gets
        // through and is caught on submit.
        binding.pin.inputType = InputType.TYPE_CLASS_NUMBER
        binding.pin.field.filters = arrayOf(InputFilter.LengthFilter(4))

        binding.scan.setOnClickListener {
            val options = ScanOptions()
            options.setDesiredBarcodeFormats(ScanOptions.QR_CODE)
            options.setOrientationLocked(false)
            options.setBeepEnabled(false)
            scanQrCode.launch(options)
        }

        binding.done.clicks().onEach {
            updateRequest()
            if(!request.isValid()){
                DropdownToast.showError(R.string.common_fill_all_error.text)
                return@onEach
            }
            // A pin of 0 stands for no pin; any other pin must have four digits
            if(request.pin != 0 && binding.pin.text?.length != 4){
                DropdownToast.showError(R.string.installer_dna_pin_error.text)
                return@onEach
            }
            createDNA()
        }.launchIn(lifecycleScope)
    }

    private fun updateRequest() {
        request.code = binding.code.text.toString()
        request.vehicleId = viewModel.vehicleId
        request.customerId = viewModel.customerId
        // Empty or non-numeric text becomes 0, which the done handler treats as no pin.
        request.pin = binding.pin.text?.toString()?.toIntOrNull() ?: 0
    }

    private suspend fun createDNA() {
        // The loader is hidden before the error check, so it clears on both success and failure.
        LoadingView.show()
        val it = viewModel.repository.dnaCreate(request)
        LoadingView.hide()
        if (it.error != null){
            DropdownToast.showError(it.error!!.message)
            return
        }
        viewModel.nextProduct(findNavController())
    }

    private val scanQrCode = registerForActivityResult(ScanContract()) { result ->

        val unitId = result.contents?.getQrToUnitId()
        val code = if (unitId == null) {
            binding.result.text = R.string.installer_dna_scan_code_error.text
            return@registerForActivityResult
        } else {
            unitId
        }

        binding.code.text = code.toString()

        // Waits until the fragment is started before checking, because the scan result can arrive
        // while the fragment is still returning to the screen.
        lifecycleScope.launchWhenStarted {
            checkCode()
        }

    }

    /**
     * Holds the code last sent to dnaExists, so rescanning or retyping the same code does not
     * fetch it again.
     */
    var lastCode = ""

    suspend fun checkCode(){
        if (isLoading() || lastCode == binding.code.text.toString())
            return
        binding.result.text = R.string.common_loading.text
        lastCode = binding.code.text.toString()
        // An error from dnaExists is read as the code already existing, and no error as it being
        // free.
        if (viewModel.repository.dnaExists(binding.code.text.toString()).error != null) {

            binding.result.text = R.string.installer_dna_exists.text
            binding.result.setTextColor(R.color.md_red_500.color)

        } else {
            binding.result.text = R.string.installer_dna_not_exists.text
            binding.result.setTextColor(R.color.fleet_red.color)
        }
    }

    var handler: Handler = Handler()
    /**
     * An empty placeholder so the first removeCallbacks call has something to remove.
     */
    var runnable: Runnable = Runnable { }

    // Restarts the delay on every key so the code is only checked once typing pauses
    private fun debounceCodeCheck(delay: Long){
        handler.removeCallbacks(runnable)
        runnable = Runnable {
            lifecycleScope.launchWhenStarted {
                checkCode()
            }
        }
        // With the 500 ms used by the key listener, three keys pressed 200 ms apart give one
        // check, 500 ms after the last key.
        handler.postDelayed(runnable,delay)
    }

}
