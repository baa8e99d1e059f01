/*
 * Menu entry that builds its fragment reflectively at construction and hands it the title as a
 * "title" argument.
 */
package com.fenlevan.braviria.ui.menu.grid

import android.os.Bundle

import com.fenlevan.braviria.ui.BaseDrawerFragment

class FragmentMenuItem @Throws(IllegalAccessException::class, InstantiationException::class) constructor(
        fragmentClass: Class<*>, title: String, iconId: Int) : BaseMenuItem(title, iconId) {
    /**
     * Needs a public no-argument constructor, and a class that is not a BaseDrawerFragment fails
     * the cast.
     */
    val fragment: BaseDrawerFragment = fragmentClass.newInstance() as BaseDrawerFragment

    init {
        fragment.arguments = Bundle(1).apply { putString("title", title) }
    }
}
