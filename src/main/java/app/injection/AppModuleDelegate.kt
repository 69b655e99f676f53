package app.injection

import di.ClientOrderAcceptedPresenterView
import kotlin.reflect.KProperty

// Resolves the value from the app module on every access, without caching it.
class AppModuleDelegate<out T : Any?>(
    private val initializer: (ClientOrderAcceptedPresenterView) -> T
) {

    /**
     * Reads AppDiHolder.appModule, so any access before AppDiHolder.init throws.
     */
    operator fun getValue(thisRef: Any, property: KProperty<*>): T = initializer(AppDiHolder.appModule)
}
