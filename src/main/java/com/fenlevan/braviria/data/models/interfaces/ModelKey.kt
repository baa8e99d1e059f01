package com.fenlevan.braviria.data.models.interfaces

/**
 * Targets fields only, so Kotlin properties need the field use-site to carry it.
 */
@Target(AnnotationTarget.FIELD)
annotation class ModelKey(val key: String = "")
