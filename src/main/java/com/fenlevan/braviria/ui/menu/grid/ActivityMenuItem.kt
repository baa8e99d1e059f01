/*
 * Menu entry pairing an activity class with its title and icon.
 */
package com.fenlevan.braviria.ui.menu.grid

class ActivityMenuItem(val activity: Class<*>, title: String, iconId: Int) : BaseMenuItem(title, iconId)
