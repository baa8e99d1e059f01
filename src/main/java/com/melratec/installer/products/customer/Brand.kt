package com.melratec.installer.products.customer

/**
 * A brand a customer can be created under: the name shown in the form and the key sent to the server.
 */
data class Brand(val name: String, val key: String)
