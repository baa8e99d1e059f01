package com.fenlevan.braviria.ui

/**
 * Marker entry; it carries no action of its own, so whoever handles menu taps must recognise its
 * type.
 */
class LogoutMenuItem(title: String, iconId: Int) : BaseMenuItem(title, iconId)
