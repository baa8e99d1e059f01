/*
 * Binds one row of the options list: the item's first string fills the title view and the second
 * fills the text view.
 */
package com.melratec.installer.series.s

import android.view.View
import android.widget.TextView

import com.fenlevan.recyklerview.GenericViewHolder
import com.melratec.installer.R

class InstallerSeriesXOptionsViewHolder(override val view: View) : GenericViewHolder(view) {
    override fun loadView(item: Any?) {
        // A null or non-Pair item makes this cast throw.
        loadView(item as Pair<String, String>)
    }
    fun loadView(item: Pair<String, String>) = view.run {
        findViewById<TextView>(R.id.title).text = item.first
        findViewById<TextView>(R.id.text).text = item.second
        Unit
    }
}
