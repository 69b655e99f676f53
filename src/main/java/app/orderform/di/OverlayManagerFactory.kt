package app.orderform.di

import javax.inject.Provider as a_2

import ui.overlay.OverlayRegistry

class OverlayManagerFactory {

    fun createOverlayManager(
        map: Map<Class<*>, @JvmSuppressWildcards a_2<*>>
    ): OverlayRegistry {
        // getValue throws if no OverlayRegistry entry is bound. The cast assumes that entry's
        // type.
        return map.getValue(OverlayRegistry::class.java).get() as OverlayRegistry
    }
}
