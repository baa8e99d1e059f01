/*
 * Menu entry whose title and icon id can be omitted, using defaults.
 */
package com.fenlevan.braviria.ui.menu.grid

class BlankMenuItem(title: String = "", iconId: Int = 0) : BaseMenuItem(title, iconId)
