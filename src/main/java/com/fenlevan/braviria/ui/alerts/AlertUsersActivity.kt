/*
 * Lets the user pick a set of users and returns their ids to the caller. The caller's ids arrive
 * in the "userIds" long-array extra and are kept in selectedUserIds. The list view's selection
 * listener replaces that list on each change, while a counter shows its size. loadUsers fetches
 * users from the repository, fills the list with SelectableUser rows marked from the current ids,
 * then reselects those rows after a short delay. The save button returns the ids under the same
 * "userIds" key.
 */
package com.fenlevan.braviria.ui.alerts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.fenlevan.braviria.R
import com.fenlevan.braviria.databinding.AlertUsersBinding
import com.fenlevan.braviria.ui.domain.UserRepository
import com.braviria.components.views.toolbar.CustomToolbar
import com.braviria.components.views.toolbar.ToolbarSearchView
import com.braviria.components.views.toolbar.buttons.BackToolbarButton
import com.melratec.utils.activity
import com.melratec.utils.createIntent
import com.melratec.utils.text
import com.melratec.utils.lifecycleScope
import com.melratec.utils.views.DropdownToast
import com.braviria.components.views.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class AlertUsersActivity : Hilt_AlertUsersActivity() {

    @Inject lateinit var userRepository: UserRepository

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        AlertUsersBinding.inflate(layoutInflater)
    }

    /**
     * Ids currently chosen; onCreate and the selection listener each replace it as a whole list.
     */
    var selectedUserIds = emptyList<Long>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val userIds = intent.getLongArrayExtra("userIds")
        // A missing extra gives an empty selection, so the counter starts at 0.
        this.selectedUserIds = userIds?.toList() ?: emptyList()

        binding.selected.text = selectedUserIds.size.toString()

        binding.save.setOnClickListener {
            setResult(Activity.RESULT_OK, createIntent(null, "userIds" to selectedUserIds.toLongArray()))
            finish()
        }

        binding.listView.setSearchableListSelectionListener { selection, _ ->
            this@AlertUsersActivity.selectedUserIds = selection.map { it as SelectableUser }.map { it.user.id }
            binding.selected.text = selectedUserIds.size.toString()
        }

        loadUsers()
    }

    override fun toolbar(): CustomToolbar {
        return CustomToolbar(this, title = R.string.alert_select_users.text,
            leftButton = BackToolbarButton(this),
                search = ToolbarSearchView(this, binding.listView, R.string.search_title.text)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result from any activity started here ends this one with RESULT_OK and no data intent.
        setResult(Activity.RESULT_OK)
        finish()
    }

    fun loadUsers() {
        lifecycleScope?.launchWhenCreated {
            val result = userRepository.getUsers()

            if(result.error != null) {
                DropdownToast.showGenericError()
            } else {
                binding.listView.setItems(result.data !!.map { SelectableUser(it, selectedUserIds.contains(it.id)) },
                        true
                ) { v, _ ->
                    SelectableUserViewHolder(v)
                }

                // Select the previously chosen users once the list has been populated
                Handler().postDelayed({
                    binding.listView.selectItems(selectedUserIds.map { id -> result.data !!.indexOfFirst { it.id == id } })
                }, 200)
            }
        }
    }

}
