/*
 * Shows one installation step as a title beside a check or uncheck icon.
 */
package com.melratec.installer.diagnosis.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.melratec.installer.R
import com.melratec.installer.databinding.DiagnosisInstallStepViewBinding
import com.melratec.utils.drawable

class InstallerStepView : LinearLayout {

  private val binding: DiagnosisInstallStepViewBinding = DiagnosisInstallStepViewBinding.inflate(LayoutInflater.from(context), this, true)

  constructor(context: Context) : super(context)
  /**
   * Only this constructor reads the title attribute.
   */
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    context.theme.obtainStyledAttributes(attrs, R.styleable.InstallStepView, 0, 0).apply {
      try {
        binding.title.text = getString(R.styleable.InstallStepView_title)
      } finally {
        // The finally block releases the TypedArray even if reading the title throws.
        recycle()
      }
    }
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  /**
   * Holds the last value passed to showStatus. No icon is set until that method is first called.
   */
  var status = false

  fun showStatus(checked: Boolean) {
    status = checked
    val res = if (checked) R.drawable.install_check else R.drawable.install_uncheck
    // Stores the drawable's resource id as a string, so the icon shown can be read back from the
    // view.
    binding.check.tag = "$res"
    binding.check.setImageDrawable(res.drawable(context))
  }
}
