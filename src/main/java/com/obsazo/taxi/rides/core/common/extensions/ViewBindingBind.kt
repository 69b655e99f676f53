package com.obsazo.taxi.rides.core.common.extensions

import android.view.View
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

/**
 * Binds an already inflated view to its generated binding class by calling the class's static
 * bind(View), as the generated bindings declare it.
 */
@Suppress("UNCHECKED_CAST")
fun <T : ViewBinding> bind(bindingClass: KClass<T>, view: View): T =
    bindingClass.java.getMethod("bind", View::class.java).invoke(null, view) as T

/** Same as [bind] with the binding class given as a type argument. */
inline fun <reified T : ViewBinding> View.bind(): T = bind(T::class, this)

/**
 * Inflates the binding class [T] into this parent (not attached) by calling the class's static
 * inflate(LayoutInflater, ViewGroup, boolean), as the generated bindings declare it.
 */
inline fun <reified T : ViewBinding> android.view.ViewGroup.inflate(): T =
    T::class.java.getMethod(
        "inflate",
        android.view.LayoutInflater::class.java,
        android.view.ViewGroup::class.java,
        Boolean::class.javaPrimitiveType
    ).invoke(null, android.view.LayoutInflater.from(context), this, false) as T
