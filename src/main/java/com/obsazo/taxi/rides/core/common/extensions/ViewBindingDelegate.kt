package com.obsazo.taxi.rides.core.common.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view with the generated binding class (its static `bind(View)`) on first
 * access, and drops the binding when the fragment's view is destroyed, so the next view gets a new one.
 */
class ViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val bindingClass: KClass<T>,
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    private val bindMethod by lazy { bindingClass.java.getMethod("bind", View::class.java) }

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = thisRef.requireView()
        binding?.let { if (it.root === view) return it }
        @Suppress("UNCHECKED_CAST")
        val newBinding = bindMethod.invoke(null, view) as T
        binding = newBinding
        return newBinding
    }
}
