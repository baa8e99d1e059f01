/*
 * Keeps trackers in a mutable list and shows each one's discovery time and MAC address as a row.
 * addItem puts each new tracker at index 0, so the newest appears first, and updateList replaces
 * the whole list. Both redraw every row. Each holder fills its views when its tracker property is
 * set during binding.
 */
package com.melratec.installer.diagnosis.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melratec.bluetooth.data.Tracker
import com.melratec.installer.R
import com.melratec.installer.databinding.DebugViewHolderBinding
import com.melratec.utils.timestampToFullDate

class DebugAdapter(
    var list: ArrayList<Tracker> = ArrayList()
) : RecyclerView.Adapter<DebugAdapter.DebugViewHolder>() {

    fun updateList(list: ArrayList<Tracker>) {
        // The list is kept by reference, so later changes the caller makes show up at the next
        // redraw.
        this.list = list
        notifyDataSetChanged()
    }

    fun addItem(item: Tracker) {
        // Trackers are not de-duplicated, so a tracker that is seen twice gives two rows.
        list.add(0, item)
        notifyDataSetChanged()
    }

    inner class DebugViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = DebugViewHolderBinding.bind(itemView)
        var tracker: Tracker? = null
            set(value) {
                // Setting null only clears the field and leaves the texts from the previous
                // tracker on screen.
                if (value != null) {
                    // discovered must not be null or !! throws; it is divided by 1000 before
                    // formatting, e.g. 12000 becomes 12.
                    binding.received.text = value.discovered!!.div(1000).timestampToFullDate()
                    binding.mac.text = value.macAddress
                }
                field = value
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.debug_view_holder,
            parent,
            false
        )
        return DebugViewHolder(view)
    }

    override fun onBindViewHolder(holder: DebugViewHolder, position: Int) {
        holder.tracker = list[position]
    }

    override fun getItemCount() = list.size

}
