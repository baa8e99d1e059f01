package com.melratec.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view on first access and keeps the binding while that view is the fragment's
 * current one, so it must only be read between onViewCreated and onDestroyView.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // The cached binding is returned only while its root is the fragment's current view. After
        // the view is recreated, a new binding is made.
        binding?.takeIf { it.root === thisRef.view }?.let { return it }
        // requireView throws when read before onCreateView or after onDestroyView.
        return viewBindingFactory(thisRef.requireView()).also { binding = it }
    }
}
