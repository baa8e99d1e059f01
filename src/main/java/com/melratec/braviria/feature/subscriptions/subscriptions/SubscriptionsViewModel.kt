package com.melratec.braviria.feature.subscriptions.subscriptions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlevan.braviria.data.models.models.Vehicle
import com.melratec.braviria.data.vehicle.VehicleProvider
import com.melratec.braviria.data.vehicle.VehicleRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Lists the user's vehicles with their subscription state. The cached vehicles of the provider are
 * shown first; load fetches the list again and stores it back in the provider.
 */
@HiltViewModel
class SubscriptionsViewModel @Inject constructor(
    val provider: VehicleProvider,
    val repository: VehicleRepository,
) : ViewModel() {

    /**
     * Kept so that a reload filters with the same term.
     */
    private var searchTerm: String = ""

    private val _vehicles: MutableStateFlow<List<Vehicle>> = MutableStateFlow(emptyList())

    private val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val vehicles: StateFlow<List<Vehicle>> get() = _vehicles

    val isLoading: StateFlow<Boolean> get() = _isLoading

    init {
        // Shows the provider's cached vehicles at once, before any request. The silent load that
        // follows replaces them when it returns.
        publish()
        load(true)
    }

    /**
     * A silent load refreshes without raising the loading flag. On error the cached list stays.
     */
    fun load(silent: Boolean = false) {
        viewModelScope.launch {
            if (!silent) {
                _isLoading.value = true
            }
            val resource = repository.getVehicles()
            _isLoading.value = false
            // Stored back in the provider, so the next view model's init starts from this list.
            resource.data?.let { provider.vehicles = it }
            // Runs even on error, re-filtering the cached list with the current term.
            publish()
        }
    }

    fun search(term: String) {
        searchTerm = term
        publish()
    }

    /**
     * Matching is a case-insensitive substring test on the search title; an empty term keeps all.
     */
    private fun publish() {
        val term = searchTerm.lowercase(Locale.getDefault())
        _vehicles.value = provider.vehicles.filter {
            term.isEmpty() || it.searchTitle.lowercase(Locale.getDefault()).contains(term)
        }
    }
}
