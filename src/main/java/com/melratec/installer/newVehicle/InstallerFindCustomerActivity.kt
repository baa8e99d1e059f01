/*
 * Lists customers matching a search text and opens vehicle creation for the tapped customer, or
 * opens new-customer creation from the create button. Searches start on every text change, on the
 * keyboard's search action, on pull-to-refresh, and once with an empty query after setup. All of
 * them go through searchUsers, which lets only one repository call run at a time and keeps only
 * the newest query asked for meanwhile. Both repository callbacks clear the loading state and the
 * spinner, then run any pending query.
 */
package com.melratec.installer.newVehicle

import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.melratec.installer.BaseActivity
import com.melratec.installer.InstallerApp
import com.melratec.installer.R
import com.melratec.installer.domain.InstallerRepository
import com.melratec.utils.addAfterTextChangedListener
import com.melratec.utils.text
import kotlinx.android.synthetic.main.installer_find_customer.*
import org.jetbrains.anko.startActivity

class InstallerFindCustomerActivity : BaseActivity() {
	/**
	 * True from the start of a repository call until either of its callbacks runs.
	 */
	private var isLoading = false
	/**
	 * Later requests overwrite earlier ones, so typing "a", "ab", "abc" during one call leads to
	 * just one more search, for "abc".
	 */
	private var pendingQuery: String? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.installer_find_customer)
		title = R.string.installer_find_customer_title.text
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowHomeEnabled(true)
		recyclerView.setAdapter(R.layout.installer_find_customer_view_holder,
			{ ViewHolder(it) },
			{ user ->
				InstallerNewVehicleActivity.start(this, user.id)
			})

		create.setOnClickListener { startActivity<InstallerNewCustomerActivity>() }
		create.setBackgroundColor(InstallerApp.accentColor)

		search.addAfterTextChangedListener { searchUsers(it) }
		search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
			override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
				// Only the search action is consumed; returning false lets other actions get their
				// default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					searchUsers(search.text.toString())
					return true
				}
				return false
			}
		})
		refreshContainer.setOnRefreshListener {
			searchUsers(search.text.toString())
		}
		refreshContainer.setColorSchemeResources(R.color.fleet_red)

		// Posting runs the first, empty-query load after onCreate returns rather than during it.
		refreshContainer.post {
			searchUsers("")
		}
	}

	override fun onSupportNavigateUp(): Boolean {
		onBackPressed()
		return super.onSupportNavigateUp()
	}

	fun searchUsers(query: String) {
		// A search started while one is in flight, including typed changes, is kept and run once
		// the current one finishes, so the list catches up with the latest text.
		if (isLoading) {
			pendingQuery = query
			return
		}
		isLoading = true
		refreshContainer.isRefreshing = true
		// The list is replaced only on success; after a failure the previous items stay on screen.
		InstallerRepository.getCustomers(query, {
			isLoading = false
			refreshContainer.isRefreshing = false;
			recyclerView.setItems(it)
			runPendingSearch()
		}, {
			isLoading = false
			refreshContainer.isRefreshing = false;
			runPendingSearch()
		})
	}

	private fun runPendingSearch() {
		val next = pendingQuery ?: return
		// The query is cleared before rerunning, so the new call does not repeat it unless a fresh
		// query arrives.
		pendingQuery = null
		searchUsers(next)
	}
}
