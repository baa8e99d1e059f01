/*
 * Shows which of a tracker's unit tags are currently seen over Bluetooth, lists any other found
 * fobs, and lets the installer adjust the RSSI threshold with a slider. When built with a tracker,
 * the fragment loads that unit's tags from the repository once it is started. On each timer tick,
 * timerLoop rebuilds both lists from unitVTSTags and the view model's fobs. The slider and
 * setRSSIThreshold read and write the shared BluetoothHelperImpl.rssiDBThreshold.
 */
package com.melratec.installer.diagnosis

import com.melratec.utils.views.TimerFragment
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenlevan.braviria.data.models.models.installer.VTSTag
import com.melratec.bluetooth.BluetoothHelperImpl
import com.melratec.bluetooth.data.BTDeviceFob
import com.melratec.bluetooth.data.Tracker
import com.melratec.installer.R
import com.melratec.installer.databinding.DiagnosisFobBinding
import com.melratec.installer.domain.InstallerTagsRepository
import com.melratec.installer.extensions.launchWhenStarted
import com.melratec.utils.text
import com.melratec.utils.isVisible
import com.melratec.utils.toast
import com.melratec.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(TimerFragment::class)
class FOBSearchFragment : Hilt_FOBSearchFragment {
    @Inject
    lateinit var repository: InstallerTagsRepository

    private val binding by viewBinding(DiagnosisFobBinding::bind)
    val vtsTagsAdapter = VTSTagAdapter { }
    val fobsAdapter = VTSTagAdapter { }
    var tracker: Tracker? = null
    var unitVTSTags: List<VTSTag> = listOf()
    /**
     * This is the dB value that corresponds to the slider's maximum position, so the full slider
     * range maps to 0 through -60 dB.
     */
    val maxRSSI = -60
    override val REFRESH_RATE = 1000L
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.diagnosis_fob, container, false)

        return view
    }

    val viewModel by activityViewModels<InstallerDiagnosisViewModel>()

    constructor() : super()

    /**
     * loadTags runs only after the fragment is started, and only when both the tracker and its id
     * are non-null.
     */
    constructor(tracker: Tracker?) : this() {
        this.tracker = tracker
        this.launchWhenStarted {
            tracker?.id?.let {
                loadTags(it.toInt())
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Replaces the "_tracker" placeholder with the tracker id, or with nothing when there is
        // no tracker.
        binding.title.text =
            R.string.fob_search_title.text.replace("_tracker", "${tracker?.id ?: ""}")

        binding.vtsRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.vtsRecyclerView.adapter = vtsTagsAdapter
        if (tracker == null) {
            binding.title.isVisible = false
            binding.vtsRecyclerView.isVisible = false
        }

        binding.fobsrecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.fobsrecyclerView.adapter = fobsAdapter

        binding.rssiTextView.text = "${BluetoothHelperImpl.rssiDBThreshold}dB"
        val max = binding.rssiThreshold.max

        // Converts the threshold to a slider position. For example, -30 dB with max 100 gives (-30
        // / -60) * 100 = 50.
        binding.rssiThreshold.progress =
            ((BluetoothHelperImpl.rssiDBThreshold.toFloat() / maxRSSI) * max).toInt()
        // Replaces the dB text set just above with a low, medium or high label.
        setRSSIThreshold(BluetoothHelperImpl.rssiDBThreshold)
        binding.rssiThreshold.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // This is the inverse of the mapping above. For example, progress 25 with max 100
                // gives 0.25 * -60 = -15 dB.
                var newRSSI = ((progress.toFloat() / max) * maxRSSI).toInt()
                var text = "${newRSSI}dB"
                println(text)
                setRSSIThreshold(newRSSI)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

    }

    fun setRSSIThreshold(threshold: Int) {
        // Measures the threshold as a fraction of -60 dB. For example, -15 gives 0.25, which is
        // low; -30 gives 0.5, which is medium; and -45 gives exactly 0.75, which falls to high
        // because the medium band excludes 0.75.
        var value: Float = Math.abs((threshold.toFloat() / maxRSSI))
        binding.rssiTextView.text = when {
            value <= 0.25 -> {
                R.string.fob_rssi_low.text
            }
            value > 0.25 && value < 0.75 -> {
                R.string.fob_rssi_medium.text
            }
            else -> {
                R.string.fob_rssi_high.text
            }
        }
        BluetoothHelperImpl.rssiDBThreshold = threshold

    }

    /**
     * Reads the view model's current fobs on every access, so each tick sees the latest scan.
     */
    val foundFobs: List<BTDeviceFob>
        get() = viewModel.fobs.value

    /**
     * On error, this logs and shows a toast and keeps the previous tag list. A null data result
     * becomes an empty list, and entries without a tag are dropped.
     */
    suspend fun loadTags(unitId: Int) {
        val resource = repository.getTags(unitId)

        resource.error?.let {
            Log.e("ERROR", it.message)
            this.context?.toast(R.string.fob_error.text)
            return
        }
        unitVTSTags = resource.data?.mapNotNull { it.tag } ?: listOf()
    }

    override fun timerLoop() {
        super.timerLoop()
        activity?.runOnUiThread {
            if (isDetached || activity == null) {
                // skip when the fragment is no longer attached
                return@runOnUiThread
            }
            // mark which of the unit's VTS tags were found over bluetooth
            vtsTagsAdapter.updateList(
                unitVTSTags.map {
                    // A tag is flagged present when any found fob has the same id.
                    VTSTagItem(
                        isVTSTagPresent(it.id),
                        it.id
                    )
                }
            )

            // list found fobs that are not among the unit's tags
            fobsAdapter.updateList(
                foundFobs
                    .mapNotNull {
                        // Fobs without an id are dropped.
                        it.id
                    }.filter {
                        // Excludes ids that belong to the unit's tags, which are already shown in
                        // the upper list.
                        return@filter unitVTSTags.none { tag -> tag.id == it }
                    }.map {
                        VTSTagItem(
                            false,
                            it
                        )
                    }
            )
        }
    }

    /**
     * This is a linear scan, so each tick costs roughly the number of tags times the number of
     * found fobs.
     */
    fun isVTSTagPresent(tagId: String): Boolean {
        return foundFobs.any { it.id == tagId }
    }

}
