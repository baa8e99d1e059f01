/*
 * Shows option labels as buttons in a RecyclerView and reports the tapped label, not its index,
 * through onOptionSelected. Callers replace the whole list with set, which triggers a full rebind.
 */
package com.fenlevan.braviria.ui.home.vehicle.vehicletray

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.fenlevan.braviria.R

class VehicleOptionsAdapter(
    var list: ArrayList<String> = arrayListOf(),
    val onOptionSelected: (String) -> Unit
    ): RecyclerView.Adapter<VehicleOptionsAdapter.OptionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.vehicle_tray_option_view_holder, parent, false))

    /**
     * The click listener is replaced on every bind, so a recycled holder always reports the label
     * now at its position rather than an earlier one.
     */
    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val s = list[position]
        holder.itemView.findViewById<Button>(R.id.button).text = s
        holder.itemView.findViewById<Button>(R.id.button).setOnClickListener {
            onOptionSelected(s)
        }
    }

    override fun getItemCount(): Int = list.size

    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun set(items: List<String>) {
        /**
         * Copies items so later changes to the caller's list do not alter what is shown;
         * notifyDataSetChanged is used because both size and contents may change.
         */
        this.list = ArrayList(items)
        notifyDataSetChanged()
    }
}
