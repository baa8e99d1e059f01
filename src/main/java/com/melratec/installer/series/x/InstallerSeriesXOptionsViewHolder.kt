/*
 * Binds one label/value pair into a list row: the first value goes to the title view and the
 * second to the text view.
 */
package com.melratec.installer.series.x

import android.view.View
import com.fenlevan.recyklerview.GenericViewHolder
import kotlinx.android.synthetic.main.installer_series_x_options_list_item.view.*

class InstallerSeriesXOptionsViewHolder(private val view: View): GenericViewHolder<Pair<String, String>>(view) {

    override fun getView(): View = view

    override fun loadView(item: Pair<String, String>) {
        getView().title.text = item.first
        getView().text.text = item.second
    }
}
