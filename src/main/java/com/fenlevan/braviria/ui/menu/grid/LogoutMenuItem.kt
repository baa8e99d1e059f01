/*
 * Menu entry type adding nothing beyond the base title and icon.
 */
package com.fenlevan.braviria.ui.menu.grid

class LogoutMenuItem(title: String, iconId: Int) : BaseMenuItem(title, iconId)
