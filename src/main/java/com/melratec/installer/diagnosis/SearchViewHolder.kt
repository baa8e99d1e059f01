/*
 * Fills a search result row from a Tracker: the title is set only for BTDeviceSTM or
 * BTDeviceSTM100, and the signal text for every item.
 */
package com.melratec.installer.diagnosis

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlevan.recyklerview.GenericViewHolder
import com.melratec.bluetooth.data.BTDeviceSTM
import com.melratec.bluetooth.data.BTDeviceSTM100
import com.melratec.bluetooth.data.Tracker
import com.melratec.installer.databinding.SearchViewHolderBinding
import com.melratec.installer.diagnosis.extensions.title

class SearchViewHolder(
    override val view: ViewGroup,
    override val bindingInflater: (LayoutInflater, ViewGroup, Boolean) ->
    SearchViewHolderBinding = SearchViewHolderBinding::inflate,
) : GenericViewHolder<Tracker, SearchViewHolderBinding>(view, bindingInflater) {

    override fun loadView(item: Tracker) {
        // Any other Tracker type leaves the title text unchanged.
        if (item is BTDeviceSTM) {
            binding.title.text = item.title
        } else if (item is BTDeviceSTM100) {
            binding.title.text = item.title
        }
        // Shows rssi with a unit suffix, so -65 becomes "-65 dB".
        binding.rssi.text = "${item.rssi} dB"
    }
}
