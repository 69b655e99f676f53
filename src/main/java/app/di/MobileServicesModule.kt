/*
 * Builds the mobile services settings, a session callback and an account provider, each as a
 * singleton made by a factory from the application context. The settings object comes first,
 * because both other bindings take it as input. The session callback is reached through a
 * class-keyed provider map, in the same way as the other modules' map lookups.
 */
package app.di

import android.content.Context
import app.ride.ui.CurrentActivityProvider
import app.auth.AccountProvider
import app.auth.SessionCallback as HuaweiServicesFacade
import app.auth.SettingsProvider
import factories.MobileProviderFactory as AccountProviderFactory
import factories.MobileServiceFactory as HuaweiServicesFactory
import factories.MobileServicesFactory

@dagger.Module
object MobileServicesModule {

    @dagger.Provides
    @javax.inject.Singleton
    fun provideMobileServices(
        @dagger.hilt.android.qualifiers.ApplicationContext
        context: Context,
        currentActivityProvider: CurrentActivityProvider
    ): SettingsProvider {
        // The lambda defers the activity lookup, so the factory always asks for the activity that
        // is current at the time of use.
        return MobileServicesFactory.create(context) { currentActivityProvider.getCurrentActivity() }
    }

    @dagger.Provides
    @javax.inject.Singleton
    fun provideHuaweiServicesFacade(map: Map<Class<*>, javax.inject.Provider<Any>>): HuaweiServicesFacade {
        // The map entry is itself a singleton, so every get() returns the same object, and this
        // method only casts it.
        return map.getValue(HuaweiServicesFacade::class.java).get() as HuaweiServicesFacade
    }

    @dagger.Provides
    @javax.inject.Singleton
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(HuaweiServicesFacade::class)
    fun provideServiceRegistry(
        @dagger.hilt.android.qualifiers.ApplicationContext
        context: Context,
        mobileServices: SettingsProvider
    ): Any {
        // Declared as Any to fit the map's value type. The cast in provideHuaweiServicesFacade
        // relies on this factory returning a HuaweiServicesFacade.
        return HuaweiServicesFactory.create(context, mobileServices)
    }

    @dagger.Provides
    @javax.inject.Singleton
    fun provideMobileServiceHelper(
        @dagger.hilt.android.qualifiers.ApplicationContext
        context: Context,
        mobileServices: SettingsProvider
    ): AccountProvider {
        return AccountProviderFactory.create(context, mobileServices)
    }
}
