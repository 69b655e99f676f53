/*
 * Dagger module for formatters and small helpers. Two concrete singletons are also exposed under
 * their interfaces by returning them unchanged: DefaultCurrencyFormatter as CurrencyFormatter and
 * DistanceFormatterImpl as DistanceFormatter. Injecting either the class or the interface
 * therefore yields the same instance.
 */
package app.di

import android.content.Context
import app.packages.PackageChecker
import app.packages.PackageCheckerImpl
import app.ride.api.DistanceFormatter
import app.ride.api.ResourceProvider
import app.ride.ui.RelativeDateFormatter
import app.result.ResultBus
import app.util2.DefaultCurrencyFormatter
import app.util2.DistanceFormatterImpl
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.UserProfileStore
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class UtilityModule {

    /**
     * Built from the ResourceProvider, which AppModule2 backs with ResourceFileProvider, and the
     * AppConfiguration.
     */
    @Provides
    @Singleton
    fun provideDistanceConverter(
        resourceManager: ResourceProvider,
        appConfiguration: AppConfiguration
    ): DistanceFormatterImpl {
        return DistanceFormatterImpl(resourceManager, appConfiguration)
    }

    @Provides
    @Singleton
    fun provideTokenGenerator(user: UserProfileStore): DefaultCurrencyFormatter {
        return DefaultCurrencyFormatter(user)
    }

    /**
     * This ResultBus serves injections typed ResultBus and is a different instance from the Any
     * binding in ServicesModule.
     */
    @Provides
    @Singleton
    fun provideRandomSource(): ResultBus {
        return ResultBus()
    }

    @Provides
    @Singleton
    fun provideSessionManager(
        application: MainApplication,
        appConfiguration: AppConfiguration
    ): RelativeDateFormatter {
        return RelativeDateFormatter(application, appConfiguration)
    }

    @Provides
    @Singleton
    fun provideIdGenerator(generator: DefaultCurrencyFormatter): CurrencyFormatter {
        return generator
    }

    @Provides
    @Singleton
    fun provideStorageHelper(context: Context): PackageChecker {
        return PackageCheckerImpl(context)
    }

    @Provides
    @Singleton
    fun provideDistanceFormatter(distanceConverter: DistanceFormatterImpl): DistanceFormatter {
        return distanceConverter
    }
}
