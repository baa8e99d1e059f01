/*
 * Names the reply key for a field and is kept at runtime for reflective parsing.
 */
package com.melratec.stm100.models

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class STM100PacketKey(val field: String)
