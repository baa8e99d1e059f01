/*
 * Keeps an unfiltered list of geofences from the repository and publishes a filtered view of it.
 * load and delete change that master list and then call publish. search only changes the term and
 * calls publish. The exposed flow is therefore set only from allGeofences and searchTerm together.
 * A companion factory builds the view model with the repository and user provider it needs.
 */
package com.melratec.braviria.feature.geofences.geofences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fenlevan.braviria.data.models.models.AccessRightType
import com.fenlevan.braviria.data.models.models.Geofence
import com.melratec.braviria.feature.geofences.network.GeofenceRepository
import com.melratec.braviria.modelextensions.hasPermissions
import com.melratec.braviria.settings.UserProvider
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Holds the user's geofences, filtered by the current search term. Create and delete are offered
 * only when the user's access rights allow them.
 */
class GeofencesViewModel(
    val repository: GeofenceRepository,
    val userProvider: UserProvider,
) : ViewModel() {

    /**
     * Holds the list from the last load that returned data, minus later deletions. It is never
     * exposed directly, only through publish.
     */
    private var allGeofences: List<Geofence> = emptyList()

    /**
     * Kept so that a reload or a deletion applies the current filter again instead of showing
     * every geofence.
     */
    private var searchTerm: String = ""

    private val _geofences: MutableStateFlow<List<Geofence>> = MutableStateFlow(emptyList())

    private val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val geofences: StateFlow<List<Geofence>> get() = _geofences

    val isLoading: StateFlow<Boolean> get() = _isLoading

    /**
     * Both flags are computed on each read, so they follow the user provider's current access
     * rights rather than the rights at construction.
     */
    val showCreateGeofence: Boolean
        get() = userProvider.accessRights.hasPermissions(AccessRightType.CreateGeofence)

    val showDeleteGeofence: Boolean
        get() = userProvider.accessRights.hasPermissions(AccessRightType.DeleteGeofence)

    /**
     * A silent load refreshes without raising the loading flag. On error the current list stays.
     */
    fun load(silent: Boolean = false) {
        viewModelScope.launch {
            if (!silent) {
                _isLoading.value = true
            }
            val resource = repository.getGeofences()
            // The flag is cleared after every request, silent or not, and whether or not it
            // returned data.
            _isLoading.value = false
            // Null data leaves the previous list and filter on screen.
            resource.data?.let {
                allGeofences = it
                publish()
            }
        }
    }

    /**
     * Filters the last loaded list locally; no request is made.
     */
    fun search(term: String) {
        searchTerm = term
        publish()
    }

    /**
     * The geofence leaves the list only once the repository reports the deletion.
     */
    fun delete(id: Long) {
        viewModelScope.launch {
            _isLoading.value = true
            val resource = repository.deleteGeofence(id)
            _isLoading.value = false
            // Counts as success when there is no error and data is not false, so null data without
            // an error also removes the item. For example, data true and error null for id 7 drops
            // id 7 locally without a reload.
            if (resource.error == null && resource.data != false) {
                allGeofences = allGeofences.filter { it.id != id }
                publish()
            }
        }
    }

    private fun publish() {
        // Both the term and the name are lowercased with the default locale, which makes the
        // filter a case-insensitive substring test. For the term "gate", a geofence named "North
        // Gate" stays. A null name is treated as empty, so it is kept only when the term is empty.
        val term = searchTerm.lowercase(Locale.getDefault())
        _geofences.value = allGeofences.filter {
            term.isEmpty() || (it.name ?: "").lowercase(Locale.getDefault()).contains(term)
        }
    }

    companion object {
        fun provideFactory(
            repository: GeofenceRepository,
            userProvider: UserProvider,
        ): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                // Ignores modelClass and returns a new GeofencesViewModel built with the given
                // repository and user provider on every call.
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    GeofencesViewModel(
                        repository = repository,
                        userProvider = userProvider,
                    ) as T
            }
    }
}
