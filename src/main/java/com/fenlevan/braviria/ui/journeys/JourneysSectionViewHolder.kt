/*
 * Binds a journey list section header by writing the section's timestamp, formatted as a short
 * date, into the header's date view.
 */
package com.fenlevan.braviria.ui.journeys

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlevan.recyklerview.GenericViewHolder
import com.fenlevan.braviria.databinding.JourneyListSectionBinding
import com.fenlevan.braviria.ui.journeys.journeys.JourneySectionData
import com.melratec.utils.l
import com.melratec.utils.timestampToShortDate

class JourneysSectionViewHolder(
    override val view: ViewGroup,
    override val bindingInflater: (LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> JourneyListSectionBinding = JourneyListSectionBinding::inflate
) : GenericViewHolder<JourneySectionData, JourneyListSectionBinding>(view, bindingInflater) {

    /**
     * Called on each bind with the section's data. The log line includes the whole
     * JourneySectionData before the date text is set.
     */
    override fun loadView(data: JourneySectionData) {
        l { "JourneysSectionViewHolder loading $data"}
        binding.date.text = data.timestamp.timestampToShortDate()
    }
}
