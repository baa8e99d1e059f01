package com.fenlevan.braviria.ui.util

/**
 * Drawer fragment driven by a presenter: the subclass implements the presenter's view contract
 * and builds the presenter once its view exists.
 */
abstract class InteractorFragment : BaseFragment()
