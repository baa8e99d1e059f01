/*
 * Lets the user pick a timezone from a searchable list and returns the chosen name to the caller
 * as the activity result. onCreate inflates the layout, registers the tap listener and, once
 * started, loads timezones from ConfigRepository into the list. The toolbar's search view filters
 * that same list. A tap returns the item's timezone key under "result" with RESULT_OK and closes
 * the screen.
 */
package com.fenlevan.braviria.ui.account.selecttimezone

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.databinding.AccountSelectTimezoneBinding
import com.fenlevan.braviria.ui.domain.ConfigRepository
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.ToolbarSearchView
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.melratec.utils.createIntent
import com.melratec.utils.text
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.braviria.components.views.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class SelectTimezoneActivity : Hilt_SelectTimezoneActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { AccountSelectTimezoneBinding.inflate(layoutInflater) }

    @Inject
    internal lateinit var configRepository: ConfigRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The cast holds because the list is only filled with SearchableTimezone items by the
        // block below.
        binding.searchList.setSearchableListItemListener { searchable, _ ->
            setResult(RESULT_OK, createIntent(bundles = arrayOf("result" to (searchable as SearchableTimezone).value)))
            finish()
        }

        lifecycleScope.launchWhenStarted {
            val timezones = configRepository.getTimezones().data
            // If the repository returns no data, the list stays empty and the user sees no
            // message.
            if (timezones != null) {
                // Only the map's keys are used, so each key becomes one row and also the text the
                // search matches against.
                val searchableList = timezones.timezones.keys.map { SearchableTimezone(it) }
                binding.searchList.setItems(searchableList, false)
            }
        }
    }

    override fun toolbar(): CustomToolbar {
        return CustomToolbar(
            this,
            title = R.string.select_timezone.text,
            search = ToolbarSearchView(this, binding.searchList, R.string.account_timezone.text),
            leftButton = BackToolbarButton(this)
        )
    }

    inner class SearchableTimezone(var value: String) : Searchable {
        override val searchTitle: String
            get() = value
    }
}
