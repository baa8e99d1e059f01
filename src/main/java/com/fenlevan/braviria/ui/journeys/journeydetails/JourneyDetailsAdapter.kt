/*
 * Shows journey detail entries in a RecyclerView, one card per JourneyDetailsItem. The owner
 * replaces the whole backing list through set, which triggers a full rebind. onBindViewHolder then
 * reads the item at that position and fills the card's icon, title and value.
 */
package com.fenlevan.braviria.ui.journeys.journeydetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenlevan.braviria.R
import com.fenlevan.braviria.databinding.JourneyDetailsCardOptionsViewHolderBinding
import com.melratec.utils.color
import com.melratec.utils.drawable
import com.melratec.utils.text
import com.melratec.utils.tint

class JourneyDetailsAdapter(
    var list: ArrayList<JourneyDetailsItem> = ArrayList(),
) : RecyclerView.Adapter<JourneyDetailsAdapter.DetailsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailsViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.journey_details_card_options_view_holder, parent, false)
        return DetailsViewHolder(view)
    }

    override fun onBindViewHolder(holder: DetailsViewHolder, position: Int) {
        val options = list[position]

        // The binding is recreated from the item view on every bind rather than kept in the
        // holder, and the icon is tinted with the text_black color.
        val binding = JourneyDetailsCardOptionsViewHolderBinding.bind(holder.itemView)
        binding.icon.setImageDrawable(options.iconId.drawable.tint(R.color.text_black.color))
        binding.title.text = options.titleId.text
        binding.value.text = options.value
    }

    override fun getItemCount(): Int = list.count()

    /**
     * Copies the items into a new list and redraws every row, since no per-item change is
     * reported.
     */
    fun set(items: List<JourneyDetailsItem>) {
        list = ArrayList(items)
        notifyDataSetChanged()
    }

    inner class DetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
