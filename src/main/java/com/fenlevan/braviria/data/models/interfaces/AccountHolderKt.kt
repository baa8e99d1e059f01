/*
 * Builds a full name by joining first and last name with one space.
 */
@file:JvmName("AccountHolderKt")

package com.fenlevan.braviria.data.models.interfaces

val AccountHolder.fullName: String
    get() = "$firstName $lastName"
