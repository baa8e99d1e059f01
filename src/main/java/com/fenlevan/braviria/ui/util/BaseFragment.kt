package com.fenlevan.braviria.ui.util

import com.fenlevan.braviria.ui.BaseDrawerFragment
import com.melratec.braviria.analytics.Analytics
import javax.inject.Inject

/**
 * Drawer fragment with the analytics its screens log to. The field is filled by the subclass's
 * Hilt injection, so it is set from onAttach on.
 */
abstract class BaseFragment : BaseDrawerFragment() {
    /**
     * lateinit, so reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analytics: Analytics
}
