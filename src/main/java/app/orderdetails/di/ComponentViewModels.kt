package app.orderdetails.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di2.ComponentViewModel

/**
 * The fragment's component, built once by [factory] and kept in a ViewModel of the fragment, so
 * it survives the fragment's recreation.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified C : Any> Fragment.componentViewModels(noinline factory: () -> C): Lazy<C> =
    lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ComponentViewModel(factory()) as T
        }).get(ComponentViewModel::class.java).component as C
    }
