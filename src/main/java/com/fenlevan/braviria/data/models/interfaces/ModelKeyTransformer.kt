/*
 * Field-only annotation naming the ModelTransformer class that belongs to that field.
 */
package com.fenlevan.braviria.data.models.interfaces

import kotlin.annotation.AnnotationTarget
import kotlin.reflect.KClass

@Target(AnnotationTarget.FIELD)
annotation class ModelKeyTransformer(val transformer: KClass<out ModelTransformer>)
