/*
 * Collects an installer's contact details in a form and sends them together with the series taken
 * from the launching intent. The done button first checks that name, phone and email are filled.
 * It then calls submit, which runs the repository request in the lifecycle scope and ends with
 * either an error toast or a success dialog.
 */
package com.melratec.installer.contactForm

import com.melratec.installer.BaseActivity
import android.os.Bundle
import com.melratec.installer.R
import com.melratec.installer.databinding.InstallerContactFormBinding
import com.melratec.installer.domain.InstallerRepository
import androidx.lifecycle.lifecycleScope
import com.melratec.utils.text
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.FleetDialog
import com.melratec.utils.views.LoadingView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class InstallerContactFormActivity : Hilt_InstallerContactFormActivity() {

    private val binding: InstallerContactFormBinding by lazy(LazyThreadSafetyMode.NONE) { InstallerContactFormBinding.inflate(layoutInflater) }

    @Inject
    lateinit var repository: InstallerRepository
    lateinit var series: String

    companion object {
        const val SERIES_KEY = "series"
    }


    /**
     * Business name is not part of this check, so it may reach the repository empty or null.
     */
    val isValid: Boolean
        get() = !binding.name.text.isNullOrEmpty() &&
                !binding.phone.text.isNullOrEmpty() &&
                !binding.email.text.isNullOrEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        title = R.string.installer_contact_form.text
        // Callers must put SERIES_KEY in the intent, because a missing extra makes the !! throw
        // during onCreate.
        series = intent.getStringExtra(SERIES_KEY)!!
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        binding.done.setOnClickListener {
            if(isValid){
                submit()
            }
            else{
               DropdownToast.showError(R.string.common_fill_all_error.text)
            }
        }
    }

    fun submit() {
        LoadingView.show()
        // The block suspends while the activity is below STARTED, so a request begun while stopped
        // resumes when the activity returns.
        lifecycleScope.launchWhenStarted {
            // The !! on name, phone and email depend on isValid having passed before submit is
            // called.
            val data = repository.contact(binding.name.text!!, series, binding.businessName.text, binding.phone.text!!, binding.email.text!!)
            LoadingView.hide()

            // Only a non-null error counts as failure, and any other result shows the success
            // dialog.
            if(data.error != null){
                DropdownToast.showGenericError()
            }else{
                FleetDialog(R.string.common_success, R.string.common_ok)
                    .addText(R.string.installer_contact_from_success.text)
                    .show()
            }
        }

    }
}
