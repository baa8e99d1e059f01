/*
 * Lists trackers in a RecyclerView and reports taps on a row. Callers either replace the whole
 * list with updateList or merge trackers one at a time with addItem, and both redraw every row.
 * Binding assigns a tracker to a SearchViewHolder, and that assignment writes the row title. The
 * row's click handler passes the bound tracker to onItemClickListener.
 */
package com.melratec.installer.diagnosis

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melratec.installer.R
import com.melratec.bluetooth.data.Tracker
import com.melratec.utils.text

class InstallerDiagnosisSearchAdapter(
    var list: ArrayList<Tracker> = arrayListOf(),
    var onItemClickListener: (Tracker) -> Unit
) :
    RecyclerView.Adapter<InstallerDiagnosisSearchAdapter.SearchViewHolder>() {

    fun updateList(list: ArrayList<Tracker>) {
        // Holds the caller's list object itself, so later changes the caller makes to it appear at
        // the next notify.
        this.list = list
        notifyDataSetChanged()
    }

    fun addItem(item: Tracker) {
        // Keeps one row per macAddress: a second result for a known address overwrites that row
        // instead of appending a duplicate.
        list.find { unit -> unit.macAddress == item.macAddress }?.let {
            list[list.indexOf(it)] = item
        } ?: list.add(item)
        notifyDataSetChanged()
    }

    inner class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tracker: Tracker? = null
            set(value) {
                // The installComplete flag picks the title string, and "_tracker" is replaced by
                // the tracker's id or removed when id is null.
                itemView.findViewById<TextView>(R.id.title).text =
                    if (value?.installComplete == true) {
                        R.string.search_unit_title_installed.text.replace(
                            "_tracker",
                            "${value?.id ?: ""}"
                        )
                    } else {
                        R.string.install_unit_title.text.replace(
                            "_tracker",
                            "${value?.id ?: ""}"
                        )
                    }
                field = value
            }

        init {
            itemView.setOnClickListener {
                // A holder that was never bound has no tracker, so a tap on it calls nothing.
                tracker?.let { boundTracker -> onItemClickListener(boundTracker) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.search_view_holder, parent, false)
        return SearchViewHolder(view)
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        val tracker = list[position]
        holder.tracker = tracker
    }

    override fun getItemCount(): Int = list.count()
}
