/*
 * Joins an account holder's first and last name with one space.
 */
package com.fenlevan.braviria.data.interfaces

import com.fenlevan.braviria.data.models.interfaces.AccountHolder

val AccountHolder.fullName get() = "$firstName $lastName"
