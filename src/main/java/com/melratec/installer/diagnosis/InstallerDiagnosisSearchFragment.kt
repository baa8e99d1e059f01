/*
 * Lists trackers from a view model shared with the host activity, filtered by the text typed into
 * a SearchView, and reports a tapped tracker through a callback. The view model's tracker flow and
 * each query change both feed updateTrackers, which filters against the current query. The rest of
 * onViewCreated styles the search field, shows the version, and wires the logo link, the
 * not-listed dialog and the fob-search button.
 */
package com.melratec.installer.diagnosis

import androidx.fragment.app.Fragment
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenlevan.recyklerview.NoSelectionGenericRecyclerView
import com.melratec.bluetooth.data.Tracker
import com.melratec.installer.InstallerAppConfig
import com.melratec.installer.R
import com.melratec.installer.databinding.DiagnosisSearchBinding
import com.melratec.braviria.config.AppConfig
import com.melratec.utils.color
import com.melratec.utils.openUrl
import com.melratec.utils.isVisible
import com.melratec.utils.tint
import com.melratec.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class InstallerDiagnosisSearchFragment : Hilt_InstallerDiagnosisSearchFragment(),
    SearchView.OnQueryTextListener {
    private val binding by viewBinding(DiagnosisSearchBinding::bind)
    /**
     * Scoped to the activity, so every fragment of the same activity reads the same tracker list.
     */
    val viewModel by activityViewModels<DiagnosisListViewModel>()
    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var installerAppConfig: InstallerAppConfig

    /**
     * Set by the host; while null, taps on a row do nothing because the call below is null-safe.
     */
    var onTrackerSelected: ((Tracker) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.diagnosis_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope. launch {
            // Collection stops when the view drops below STARTED and restarts on return, so each
            // restart renders the flow's latest list again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.trackers
                    .collect { updateTrackers(it) }
            }
        }
        binding.recyclerView.setAdapter(
            { parent, _ ->
                SearchViewHolder(
                    parent
                )
            },
            {
                onTrackerSelected?.invoke(it)
            })

        binding.search.isVisible = true

        // These ids belong to the views inside the AppCompat SearchView, so they are looked up to
        // recolour its text and icons.
        binding.search.findViewById<EditText>(androidx.appcompat.R.id.search_src_text).apply {
            setTextColor(R.color.md_black_1000.color)
            setHintTextColor(R.color.text_gray.color)
        }
        binding.search.findViewById<ImageView>(androidx.appcompat.R.id.search_button)
            .tint(R.color.text_gray.color)
        binding.search.findViewById<ImageView>( androidx.appcompat.R.id.search_close_btn)
            .tint(R.color.text_gray.color)
        binding.search.setOnQueryTextListener(this)

        binding.logo.setOnClickListener {
            activity?.openUrl(installerAppConfig.scorpionUrl)
        }
        binding.version.text = appConfig.getVersionString()

        binding.notListed.setOnClickListener {
            AlertDialog.Builder(requireActivity(), R.style.AlertDialog).apply {
                setMessage(R.string.search_not_listed_message)
                setNegativeButton(R.string.common_ok) { _, _ ->

                }
                show()
            }
        }

        // Requires the host activity to be InstallerDiagnosisActivity; any other host makes this
        // cast throw.
        binding.openFobs.setOnClickListener {
            (activity as InstallerDiagnosisActivity).openFobSearch()
        }

        binding.version.setText(appConfig.getVersionString())
    }

    // Shows only the trackers whose search string contains the current query.
    fun updateTrackers(trackers: List<Tracker>) {
        binding.recyclerView.setItems(
            trackers.filter {
                // The match is case-sensitive and an empty query keeps every tracker; for example,
                // query "ab" keeps "xabc" but drops "XABC".
                it.searchString.contains(binding.search.query)
            }
        )
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning true marks the submit as handled, since filtering already happens on every
        // text change.
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Rerenders from the flow's latest value, so typing filters at once without waiting for a
        // new emission.
        updateTrackers(viewModel.trackers.value)
        return true
    }

}
