/*
 * Takes the OverlayRegistry out of a class-keyed provider map; getValue throws if that key is
 * absent.
 */
package app.orderform.di

import javax.inject.Provider

import ui.overlay.OverlayRegistry

class OverlayManagerFactory {

    fun createOverlayManager(
        map: Map<Class<*>, @JvmSuppressWildcards Provider<*>>
    ): OverlayRegistry {
        return map.getValue(OverlayRegistry::class.java).get() as OverlayRegistry
    }
}
