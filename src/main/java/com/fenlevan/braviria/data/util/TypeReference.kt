/*
 * Captures the generic argument of an anonymous subclass, such as object :
 * TypeReference<List<Int>>() {}, by reading its superclass's first type argument at construction;
 * compareTo calls every pair equal.
 */
package com.fenlevan.braviria.data.util

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class TypeReference<T> : Comparable<TypeReference<T>> {
    val type: Type

    init {
        val superClass = javaClass.genericSuperclass
            ?: throw NullPointerException("null cannot be cast to non-null type java.lang.reflect.ParameterizedType")
        val parameterized = superClass as ParameterizedType
        type = parameterized.actualTypeArguments[0]
    }

    override fun compareTo(other: TypeReference<T>): Int {
        return 0
    }
}
