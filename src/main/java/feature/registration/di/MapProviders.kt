/*
 * Pulls dependencies out of a map keyed by Java class: each method looks up its type's provider,
 * calls get and casts the result. The methods share no state, so they can be called in any order.
 * Each call asks its provider again, so whether a fresh instance comes back depends on that
 * provider.
 */
package feature.registration.di

import com.obsazo.taxi.rides.core.common.notifier.permission.PermissionNotifier
import com.obsazo.taxi.rides.core.data.NotAllowStorage as NotAllowRepository
import app.prefs.AppPreferences as LegacyPreferences
import profile.ProfileRepository as LegacyProfileInteractor
import app.registration2.WebScreenFactory as LegacyRegistrationRouter
import app.di.registration2.CitySearchRepository as CityInteractor

class MapProviders {

    /**
     * getValue throws NoSuchElementException when the class is absent, and the cast throws
     * ClassCastException if the provider returns another type; the other methods behave the same
     * way.
     */
    fun provideCityInteractor(map: MutableMap<Class<*>, javax.inject.Provider<Any>>): CityInteractor {
        return map.getValue(CityInteractor::class.java).get() as CityInteractor
    }

    fun provideProfileInteractor(map: MutableMap<Class<*>, javax.inject.Provider<Any>>): LegacyProfileInteractor {
        return map.getValue(LegacyProfileInteractor::class.java).get() as LegacyProfileInteractor
    }

    fun provideRouter(map: MutableMap<Class<*>, javax.inject.Provider<Any>>): LegacyRegistrationRouter {
        return map.getValue(LegacyRegistrationRouter::class.java).get() as LegacyRegistrationRouter
    }

    fun provideNotAllowRepository(map: MutableMap<Class<*>, javax.inject.Provider<Any>>): NotAllowRepository {
        return map.getValue(NotAllowRepository::class.java).get() as NotAllowRepository
    }

    fun providePermissionNotifier(map: MutableMap<Class<*>, javax.inject.Provider<Any>>): PermissionNotifier {
        return map.getValue(PermissionNotifier::class.java).get() as PermissionNotifier
    }

    fun providePreferences(map: MutableMap<Class<*>, javax.inject.Provider<Any>>): LegacyPreferences {
        return map.getValue(LegacyPreferences::class.java).get() as LegacyPreferences
    }

}
