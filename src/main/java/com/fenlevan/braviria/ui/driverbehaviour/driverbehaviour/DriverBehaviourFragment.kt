/*
 * Shows a paged list of per-vehicle driving scores backed by DriverBehaviourViewModel. User
 * actions reach the view model inside lifecycleScope coroutines: nearing the end of the list,
 * tapping the score header and choosing a date range. The fragment renders what the scores
 * LiveData emits: a loading overlay while loading, the list on success, and a dropdown error on
 * failure.
 */
package com.fenlevan.braviria.ui.driverbehaviour.driverbehaviour

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.resource.Status
import com.fenlevan.braviria.databinding.DriverBehaviourBinding
import com.fenlevan.braviria.ui.journeys.DateRangeFilterFragment
import com.fenlevan.braviria.ui.util.BaseFragment
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.settings.Settings
import com.melratec.utils.isVisible
import com.melratec.utils.text
import com.melratec.utils.viewBinding
import com.melratec.utils.views.DropdownToast
import com.melratec.utils.views.LoadingView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Lists the vehicles' driving scores for the selected range; tapping the score header changes
 * their order.
 */
@AndroidEntryPoint(BaseFragment::class)
class DriverBehaviourFragment : Hilt_DriverBehaviourFragment() {

    private val binding by viewBinding(DriverBehaviourBinding::bind)
    /**
     * viewModels() scopes this to the fragment, so the view model and its scores outlive a view
     * recreation such as a rotation.
     */
    private val viewModel by viewModels<DriverBehaviourViewModel>()

    @Inject
    lateinit var settings: Settings

    @Inject
    lateinit var appConfig: AppConfig

    private lateinit var loading: LoadingView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.driver_behaviour, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loading = LoadingView(requireActivity())

        binding.recyclerView.setAdapter { parent, _ -> DriverBehaviourViewHolder(parent) }
        // Fires as the list nears its end and asks the view model for the next page.
        binding.recyclerView.setOnScrollWillEndListener {
            lifecycleScope.launch { viewModel.loadVehicleScoresNextPage() }
        }

        binding.score.setOnClickListener {
            lifecycleScope.launch { viewModel.scorePressed() }
        }

        // The view model loads the last day by itself; a range filter, where the layout has one,
        // replaces it.
        (childFragmentManager.findFragmentById(R.id.dateFilter) as DateRangeFilterFragment?)?.setOnRangeSelected {
            lifecycleScope.launch { viewModel.rangeSelected(it) }
        }

        viewModel.scores.observe(viewLifecycleOwner) { result ->
            loading.isVisible = result.status == Status.LOADING
            when (result.status) {
                Status.SUCCESS -> {
                    // Data is treated as non-null whenever the status is SUCCESS. Each score is
                    // wrapped with showDrivers, which is read again on every emission.
                    val scores = result.data!!.scores.map { DriverBehaviourData(it, showDrivers) }
                    binding.noJourneysText.isVisible = scores.isEmpty()
                    binding.recyclerView.setItems(scores)
                }
                // An error shows a toast but keeps the list from the previous success on screen,
                // because setItems is not called.
                Status.ERROR -> DropdownToast.show(2, R.string.login_error_generic)
                else -> {}
            }
        }
    }

    override fun toolbar(): CustomToolbar = (requireActivity() as AppCompatActivity).let {
        // Unlike the dashboard, this toolbar carries a back button built on the same activity.
        CustomToolbar(it, R.string.driver_behaviour_title.text, BackToolbarButton(it))
    }

    /**
     * The "driver" brand always hides driver names; other brands follow the app config.
     */
    val showDrivers: Boolean
        get() = if (settings.brand == "driver") false else appConfig.SHOW_DRIVERS
}
