/*
 * Declares an injector for MapFragment, created by the nested Factory from an AppComponent.
 */
package app.map2

import app.di2.AppComponent
import com.obsazo.taxi.rides.core.map.ui.MapFragment

interface MapFragmentInjector {
    
    fun inject(fragment: MapFragment)

    interface Factory {
        /**
         * Создает экземпляр MapFragmentInjector.
         */
        fun create(coreProvider: AppComponent): MapFragmentInjector
    }
}
