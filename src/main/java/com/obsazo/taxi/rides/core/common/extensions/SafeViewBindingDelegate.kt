package com.obsazo.taxi.rides.core.common.extensions

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Like [ViewBindingDelegate], but reads null while the fragment has no view, so callers may touch
 * the binding from callbacks that outlive the view. The binding is made again for each new view.
 */
class SafeViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val bindingClass: KClass<T>
) : ReadOnlyProperty<Fragment, T?> {

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        val view = fragment.view ?: return null
        binding?.takeIf { it.root === view }?.let { return it }
        return bind(bindingClass, view).also { binding = it }
    }
}

/** True while the fragment has a view, so that its binding can be read. */
fun Fragment.isBindingAttached(): Boolean = view != null
