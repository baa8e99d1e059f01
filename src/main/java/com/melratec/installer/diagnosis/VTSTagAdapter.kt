/*
 * Shows VTSTagItem rows in a RecyclerView. Binding goes through the ViewHolder's item setter,
 * which sets the title, found icon and text color, and a tap passes the bound item to
 * onItemClickListener.
 */
package com.melratec.installer.diagnosis

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melratec.installer.R
import com.melratec.installer.databinding.DiagnosisFobListItemBinding
import com.melratec.utils.text
import com.melratec.utils.isVisible

class VTSTagAdapter(
    var list: List<VTSTagItem> = mutableListOf(),
    var onItemClickListener: (item: VTSTagItem) -> Unit,
) : RecyclerView.Adapter<VTSTagAdapter.ViewHolder>() {
    /**
     * Replaces the list reference and redraws every row.
     */
    fun updateList(list: List<VTSTagItem>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.diagnosis_fob_list_item,
                parent,
                false,
            )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The item setter performs all the view updates.
        holder.item = list[position]
    }

    override fun getItemCount() = list.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var item: VTSTagItem? = null
            set(value) {
                // Puts the id in place of "_tracker"; a null item gives an empty id.
                binding.title.text = R.string.fob_item_title.text.replace("_tracker", value?.id ?: "")
                field = value
                // A null item counts as found: gray is true only when found == false.
                val gray = field?.found == false
                binding.foundIcon.isVisible = !gray
                binding.title.setTextColor(ContextCompat.getColor(itemView.context, if (gray) R.color.text_gray_light else R.color.md_black_1000))
            }
        private val binding: DiagnosisFobListItemBinding = DiagnosisFobListItemBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // Reads item at click time, so taps before binding do nothing.
                item?.let { item ->
                    onItemClickListener(item)
                }
            }
        }
    }
}
