/*
 * Pairs the ordered tab items with the options menu resource id chosen for them.
 */
package com.fenlevan.braviria.ui

import com.fenlevan.braviria.ui.menu.grid.BaseMenuItem

data class MenuConfigData(val items: List<BaseMenuItem>, val menu: Int)
