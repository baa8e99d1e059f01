/*
 * Shows a list of TableSelectionItem values passed in the launching intent and returns the tapped
 * one as the activity result. onCreate sets up the adapter so that a click puts the clicked value
 * under RESULT_KEY, sets RESULT_OK and finishes. It then loads the list from the ITEMS_KEY extra.
 * The cancel button returns RESULT_CANCELED.
 */
package com.fenlevan.braviria.ui.util.views.tableselection

import android.app.Activity
import android.os.Bundle
import com.fenlevan.braviria.databinding.ViewTableSelectionBinding
import com.braviria.components.views.BaseActivity
import com.braviria.components.views.toolbar.CustomToolbar
import com.melratec.utils.createIntent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class TableSelectionActivity : Hilt_TableSelectionActivity() {

    /**
     * The binding is first used in onCreate on the main thread, so the lazy value needs no
     * synchronization.
     */
    private val binding: ViewTableSelectionBinding by lazy(LazyThreadSafetyMode.NONE) {
        ViewTableSelectionBinding.inflate(layoutInflater)
    }

    override fun toolbar(): CustomToolbar? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)


        binding.recyclerView.setAdapter({ v, _ ->
            TableSelectionViewHolder(v)
        }, {
            val intent = createIntent(null, RESULT_KEY to it)

            setResult(Activity.RESULT_OK, intent)

            finish()
        })


        (intent.extras!![ITEMS_KEY] as? List<TableSelectionItem>)?.let {
            // Items load only when the ITEMS_KEY extra casts to a list; otherwise the list stays
            // empty.
            binding.recyclerView.setItems(it)
        }


        binding.cancel.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    companion object {
        const val RESULT_KEY = "selectedId"
        const val ITEMS_KEY = "items"
    }
}
