/*
 * Base fragment giving forms a check that collects the titles of required InstallerFormEditText
 * fields left empty.
 */
package com.melratec.installer.views

import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.melratec.installer.R
import android.view.ViewGroup

open class InstallerFormFragment : Fragment() {

    fun validateRequiredFields() : List<String> {
        // Only direct children of the form view are inspected, and requireView throws before the
        // view exists.
        return requireView()
            .findViewById<ViewGroup>(R.id.form)
            .children
            .mapNotNull { it as? InstallerFormEditText }
            .filter { it.isRequired }
            .filter { !it.validate() }
            .mapNotNull { it.title }
            .toList()
    }

}
