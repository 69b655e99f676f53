/*
 * Returns the view model cached in the store under a key, or creates one through ViewModelCreator
 * and stores it under that key.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.coroutines2.HomeState
import kotlin.reflect.KClass

class ModelProvider(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: Extras
) {
    
    /**
     * Callers passing the same key share one instance.
     */
    public fun <T : ViewModel> getViewModel(
        modelClass: KClass<T>, key: String = HomeState.getDefaultKey(modelClass)
    ): T {
        // 从store中获取已缓存的ViewModel
        val viewModel = store.get(key)
        // isInstance is false both for null and for a model of another class, so either case falls
        // through and the new model is put under the same key.
        if (modelClass.isInstance(viewModel)) {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(viewModel!!)
            }
            return viewModel as T
        }

        // The extras are copied first, so adding the key entry never alters this provider's own
        // extras.
        val newExtras = MutableExtras(extras)
        // The key is stored in the copy under HomeState.ActiveRideState.avatarUrl, where the
        // factory can read it.
        newExtras[HomeState.ActiveRideState.avatarUrl] = key
        return ViewModelCreator.createViewModel(
            factory,
            modelClass,
            newExtras
        ).also { store.put(key, it) }
    }

}
