/*
 * Gives a LifecycleService its own ViewModelStore so it can host ViewModels. It also observes its
 * own lifecycle, so the store is cleared and the observer removed once the service is destroyed.
 */
package com.obsazo.taxi.rides.core.common.mvvm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.di2.AppComponent
import app.di2.ComponentHolder as CoreApplication

abstract class BaseLifecycleService : LifecycleService(), ViewModelStoreOwner, LifecycleEventObserver {

    /**
     * Lazy, so the application context is cast only when the component is first read; the cast
     * throws if the application is not a ComponentHolder.
     */
    private val component by lazy { resolveComponent(this) }

    private val modelStore: ViewModelStore = ViewModelStore()

    override val viewModelStore: ViewModelStore get() = modelStore

    override fun onCreate() {
        super.onCreate()
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            viewModelStore.clear()
            source.lifecycle.removeObserver(this)
        }
    }

    private fun resolveComponent(service: BaseLifecycleService): AppComponent {
        return (service.applicationContext as CoreApplication).appComponent
    }
}
