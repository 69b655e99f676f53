/*
 * Pulls auth dependencies out of a shared map from class to Provider instead of receiving them
 * directly. Every method follows the same path: look up the entry keyed by its return type's
 * class, call get on that provider, and cast the result. The import aliases only rename types, so
 * each key is the real imported class, such as app.sms.MessageRelay for AuthCodeInteractor.
 */
package auth.component

import app.prefs.AppPreferences as LegacyPreferences
import app.debug.DebugQuanoniaNodeResetManager
import app.auth.SessionCallback as HuaweiServicesFacade
import web.WebNavigator as LegacyAuthorizationRouter
import app.sms.MessageRelay as AuthCodeInteractor
import app.sms.SmsCodeReader as SmsRetrieveInteractor
import javax.inject.Provider

class ProviderLookup() {
    /**
     * getValue throws NoSuchElementException when the class has no entry. Each call runs get
     * again, so whether instances are shared depends on the registered provider.
     */
    fun provideAuthCodeInteractor(serviceLocator: Map<Class<*>, @JvmSuppressWildcards Provider<*>>): AuthCodeInteractor {
        // The cast to the return type throws ClassCastException if the map holds a mismatched
        // object.
        val factory = serviceLocator.getValue(AuthCodeInteractor::class.java) as Provider<*>
        return factory.get() as AuthCodeInteractor
    }

    fun provideDebugQuanoniaNodeResetManager(serviceLocator: Map<Class<*>, @JvmSuppressWildcards Provider<*>>): DebugQuanoniaNodeResetManager {
        val factory = serviceLocator.getValue(DebugQuanoniaNodeResetManager::class.java) as Provider<*>
        return factory.get() as DebugQuanoniaNodeResetManager
    }

    fun provideLegacyAuthorizationRouter(serviceLocator: Map<Class<*>, @JvmSuppressWildcards Provider<*>>): LegacyAuthorizationRouter {
        val factory = serviceLocator.getValue(LegacyAuthorizationRouter::class.java) as Provider<*>
        return factory.get() as LegacyAuthorizationRouter
    }

    fun provideHuaweiServicesFacade(serviceLocator: Map<Class<*>, @JvmSuppressWildcards Provider<*>>): HuaweiServicesFacade {
        val factory = serviceLocator.getValue(HuaweiServicesFacade::class.java) as Provider<*>
        return factory.get() as HuaweiServicesFacade
    }

    fun provideLegacyPreferences(serviceLocator: Map<Class<*>, @JvmSuppressWildcards Provider<*>>): LegacyPreferences {
        val factory = serviceLocator.getValue(LegacyPreferences::class.java) as Provider<*>
        return factory.get() as LegacyPreferences
    }

    fun provideSmsRetrieveInteractor(serviceLocator: Map<Class<*>, @JvmSuppressWildcards Provider<*>>): SmsRetrieveInteractor {
        val factory = serviceLocator.getValue(SmsRetrieveInteractor::class.java) as Provider<*>
        return factory.get() as SmsRetrieveInteractor
    }
}
