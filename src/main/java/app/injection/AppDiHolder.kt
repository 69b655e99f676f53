/*
 * Builds the dependency graph once and keeps its last component in a global holder. init creates
 * each component from ones made before it, and appModule is assigned only after the whole chain
 * returns, so isInitialized stays false until then and reading appModule earlier throws.
 */
package app.injection

import android.app.Application
import android.content.Context
import di.AddOrderContract
import di.ClientOrderAcceptedPresenterView
import di.ClientOrderComponent
import di.DriverOrderValueCalculator
import di.MapMarker
import di.ProfileSettingsPresenter
import di.ResourceUtils
import di.ReviewEvents
import logging.DebugLogger

object AppDiHolder {

    lateinit var appModule: ClientOrderAcceptedPresenterView

    val isInitialized: Boolean
        get() = ::appModule.isInitialized

    fun init(appContext: Context) {
        // Later calls return at once, so after a successful init the graph is never rebuilt.
        if (isInitialized) return
        DebugLogger.log(this, "GalvenorDI init in ${Thread.currentThread().name}")
        val appComponent = ClientOrderComponent.create(appContext.applicationContext as Application)
        val add = AddOrderContract.create(appComponent)
        val map = MapMarker.create(appComponent, add)
        val dcalc = DriverOrderValueCalculator.create(map, add)
        val reviews = ReviewEvents.create(appComponent, add, map)
        val geo = ResourceUtils.create(dcalc, reviews, add, map, appComponent)
        val profileSettings = ProfileSettingsPresenter.create(
            appComponent, dcalc, reviews, geo, map, add,
        )
        appModule = profileSettings
    }
}
