/*
 * A menu entry holding only a title and icon; its type alone marks the logout action.
 */
package com.fenlevan.braviria.ui

import com.fenlevan.braviria.ui.menu.grid.BaseMenuItem

class LogoutMenuItem(title: String, iconId: Int) : BaseMenuItem(title, iconId)
