/*
 * Provides viewBinding delegates. For an activity, the binding is inflated with its layoutInflater
 * on first access, in a lazy with no locking, so it should be read from one thread only. For a
 * fragment, the view factory is passed to FragmentViewBindingDelegate.
 */
@file:JvmName("FragmentViewBindingDelegateKt")

package com.melratec.utils

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.LazyThreadSafetyMode

//Lazily inflates the view binding of an activity
inline fun <reified T : ViewBinding> AppCompatActivity.viewBinding(
    crossinline bindingInflater: (LayoutInflater) -> T
) =
    lazy(LazyThreadSafetyMode.NONE) {
        bindingInflater.invoke(layoutInflater)
    }

inline fun <reified T : ViewBinding> Fragment.viewBinding(
    noinline viewBindingFactory: (View) -> T
) =
    FragmentViewBindingDelegate(this, viewBindingFactory)
