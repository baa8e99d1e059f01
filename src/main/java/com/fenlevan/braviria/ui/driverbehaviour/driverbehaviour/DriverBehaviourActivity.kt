/*
 * Hosts one DriverBehaviourFragment inside a RelativeLayout built in code and lends that
 * fragment's toolbar to the base activity. After recreation, the fragment already held by the
 * fragment manager replaces the new instance, so toolbar() reads from the fragment actually on
 * screen.
 */
package com.fenlevan.braviria.ui.driverbehaviour.driverbehaviour

import android.os.Bundle
import android.widget.RelativeLayout
import com.fenlevan.braviria.R
import com.braviria.components.views.BaseActivity
import com.braviria.components.views.toolbar.CustomToolbar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class DriverBehaviourActivity : Hilt_DriverBehaviourActivity() {

    var fragment = DriverBehaviourFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = RelativeLayout(this)
        container.id = R.id.fragmentContainer
        setContentView(container)
        val restored = supportFragmentManager.findFragmentById(container.id) as? DriverBehaviourFragment
        if (restored != null) {
            fragment = restored
        } else {
            supportFragmentManager.beginTransaction()
                .add(container.id, fragment)
                .commit()
        }
        // Runs only after the fragment reference is settled, because toolbar() delegates to it.
        reloadToolbar()
    }

    override fun toolbar(): CustomToolbar {
        return fragment.toolbar()
    }
}
