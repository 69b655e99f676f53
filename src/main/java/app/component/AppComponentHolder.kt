/*
 * Holds the app's Dagger-style component graph and caches the subcomponents built from it, so
 * screens can share them across calls. initAppComponent must run first, because every getter and
 * the mode provider's factory read the lateinit appComponent. Single-instance components sit in
 * nullable fields: a getter returns the cached one or builds and stores a new one, and the
 * matching clear method resets the field so the next get rebuilds it. Keyed components live in
 * lazily created sorted maps, one entry per key, until that key is removed.
 */
package app.component

import android.os.Bundle
import app.di.BundleModule
import app.di.WelleViaModule
import app.di.DrawerModule
import app.di.DriverSectorModule
import app.di.components.ArrivalTimeComponent
import di.AppComponent
import app.di.components.NavigationMapComponent
import app.di.components.OrderDetailsComponent
import app.di.components.ReviewRateComponent
import app.di2.MemoryCache
import app.ride.text.TrackingComponent
import java.util.SortedMap

object AppComponentHolder {
    /** The holder itself, for callers that reach it through an instance. */
    val instance: AppComponentHolder get() = this

    /**
     * The MemoryCache is built on first read of modeProvider; the lambda it is given builds a
     * navigation drawer component from the mode string through appComponent.
     */
    private val modeProviderLazy: Lazy<MemoryCache> = lazy { createModeProvider() }
    val modeProvider get() = modeProviderLazy.value

    private val reviewRateComponentsLazy: Lazy<SortedMap<Int, ReviewRateComponent>> = lazy { createReviewRateMap() }

    private val keyedComponentsLazy: Lazy<SortedMap<String, NavigationMapComponent>> = lazy { createKeyedMap() }

    /**
     * Reading this before initAppComponent throws UninitializedPropertyAccessException, which any
     * getter below would hit.
     */
    lateinit var appComponent: AppComponent

    /**
     * Null means not built yet or cleared; the next matching getter builds a fresh instance.
     */
    private var sharedComponent: TrackingComponent? = null
    private var defaultComponent: ArrivalTimeComponent? = null
    private var bundleComponent: OrderDetailsComponent? = null

    private fun createKeyedMap() = sortedMapOf<String, NavigationMapComponent>()
    private fun createReviewRateMap() = sortedMapOf<Int, ReviewRateComponent>()

    private fun createModeProvider() = MemoryCache { mode, key -> createModeComponent(mode, key) }
    private fun createModeComponent(mode: String, key: Any?) = appComponent.navigationDrawerComponent(DrawerModule(mode))

    private val reviewRateComponents get() = reviewRateComponentsLazy.value
    private val keyedComponents get() = keyedComponentsLazy.value

    fun initAppComponent(appComponent: AppComponent) {
        this.appComponent = appComponent
    }

    /**
     * apply stores the newly built component before returning it, so repeated calls return the
     * same instance until clearDefaultComponent.
     */
    fun getDefaultComponent() = defaultComponent ?: appComponent.arrivalTimeComponent(WelleViaModule()).apply {
        defaultComponent = this
    }

    fun getSharedComponent() = sharedComponent ?: appComponent.createMainSubcomponent().apply {
        sharedComponent = this
    }

    /**
     * getOrPut builds at most one component per distinct key; after removeKeyedComponent(key) the
     * next call builds a new one.
     */
    fun getKeyedComponent(key: String) = keyedComponents.getOrPut(key) {
        appComponent.navigationMapComponent(DriverSectorModule())
    }

    /**
     * The bundle reaches BundleModule only when nothing is cached; later calls with another bundle
     * still return the first component until clearBundleComponent.
     */
    fun getBundleComponent(bundle: Bundle?) = bundleComponent ?: appComponent.orderDetailsComponent(BundleModule(bundle)).apply {
        bundleComponent = this
    }

    /**
     * The provider runs only when id is absent: two calls with id 5 invoke it once, and the second
     * call returns the first result.
     */
    fun getReviewRateComponent(id: Int, reviewRateComponentProvider: () -> ReviewRateComponent): ReviewRateComponent {
        return reviewRateComponents.getOrPut(id) {
            reviewRateComponentProvider()
        }
    }

    fun clearDefaultComponent() {
        defaultComponent = null
    }

    fun clearSharedComponent() {
        sharedComponent = null
    }

    fun removeKeyedComponent(key: String) {
        keyedComponents.remove(key)
    }

    fun clearBundleComponent() {
        bundleComponent = null
    }

    fun removeReviewRateComponent(id: Int) {
        this.reviewRateComponents.remove(id)
    }
}
