/*
 * Shows option labels as buttons in a RecyclerView and reports the tapped label through
 * onOptionSelected. Callers replace the whole contents with set, which copies the items and
 * redraws every row. Each row inflates the tray option layout and binds its button on each bind
 * call.
 */
package com.melratec.braviria.feature.vehicles.card.vehicletray

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melratec.braviria.feature.vehicles.R
import com.melratec.braviria.feature.vehicles.databinding.VehicleTrayOptionViewHolderBinding

class VehicleOptionsAdapter(
    var list: ArrayList<String> = arrayListOf(),
    val onOptionSelected: (String) -> Unit,
): RecyclerView.Adapter<VehicleOptionsAdapter.OptionViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        return OptionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.vehicle_tray_option_view_holder, parent, false )
        )
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = list[position]
        // The binding is looked up from the holder's view on every bind, since the holder keeps no
        // reference to it.
        val binding = VehicleTrayOptionViewHolderBinding.bind(holder.itemView)

        binding.button.setText(item)

        // The listener captures this row's label, so a recycled view reports the item it was last
        // bound to.
        binding.button.setOnClickListener {
            onOptionSelected(item)
        }
    }

    override fun getItemCount(): Int = list.size


    fun set(items: List<String>){
        // A new list copies the given items, so later changes to the caller's list do not reach
        // the adapter.
        this.list = arrayListOf()
        this.list.addAll(items)
        // Redraws all rows, because no per-item change is worked out.
        notifyDataSetChanged()
    }

    inner class OptionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
