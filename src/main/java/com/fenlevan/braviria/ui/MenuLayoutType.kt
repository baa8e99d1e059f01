/*
 * Layout choices for a menu: a list, a grid or a tab bar.
 */
package com.fenlevan.braviria.ui

enum class MenuLayoutType {
    list,
    grid,
    tabbar
}
