/*
 * A bottom sheet dialog fragment whose dialog is built with BottomSheetDialogTheme, the value
 * getTheme returns; the class is open so subclasses inherit this styling.
 */
package com.fenlevan.braviria.ui.util.views

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenlevan.braviria.R

open class RoundedBottomSheetDialogFragment : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme)

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

}
