/*
 * Shared base giving each menu entry a display title and icon resource id.
 */
package com.fenlevan.braviria.ui.menu.grid

abstract class BaseMenuItem(val title: String, val iconId: Int)
