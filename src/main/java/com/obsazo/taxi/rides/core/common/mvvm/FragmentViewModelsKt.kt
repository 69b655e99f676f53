package com.obsazo.taxi.rides.core.common.mvvm

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider

/**
 * The fragment's view model of type [VM], kept in the fragment's view model store. [producer]
 * gives what the fragment has to build it with: the view model itself, a javax.inject.Provider
 * of it, or a ViewModelProvider.Factory. Without a producer the fragment's default factory builds it.
 */
inline fun <reified VM : ViewModel> Fragment.viewModels(noinline producer: (() -> Any)? = null): Lazy<VM> =
    ViewModelLazy(
        VM::class,
        { viewModelStore },
        { if (producer == null) defaultViewModelProviderFactory else ProducerFactory(producer) },
    )

class ProducerFactory(private val producer: () -> Any) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val made = when (val produced = producer()) {
            is ViewModelProvider.Factory -> produced.create(modelClass)
            is javax.inject.Provider<*> -> produced.get()
            else -> produced
        }
        return modelClass.cast(made)!!
    }
}
