/*
 * A menu entry that builds a titled drawer fragment from a stored class.
 */
package com.fenlevan.braviria.ui

import com.fenlevan.braviria.ui.menu.grid.BaseMenuItem

class FragmentMenuItem(val fragmentClass: Class<*>, title: String, iconId: Int) :
    BaseMenuItem(title, iconId) {
    /**
     * Each call creates a new instance by reflection. A class without a no-argument constructor,
     * or one not implementing IBaseDrawerFragment, throws here.
     */
    fun fragment(): IBaseDrawerFragment {
        val instance = fragmentClass.newInstance() as IBaseDrawerFragment
        instance.setTitle(title)
        return instance
    }
}
