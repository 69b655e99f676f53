/*
 * Supplies the address map graph with a new relay on every provideCache call and with an
 * AddressInteractor built from the user profile store and the preference cleaner.
 */
package app.di.address

import app.addressmap.AddressInteractor
import app.prefs.PreferenceCleaner
import com.obsazo.taxi.rides.core.data.UserProfileStore
import onboarding.events.OnboardingEventRelay as ScreenResultRelay

class AddressMapModule {
    fun provideCache(): ScreenResultRelay {
        return ScreenResultRelay()
    }

    fun provideAddressStore(
        user: UserProfileStore,
        dataStoreFacade: PreferenceCleaner
    ): AddressInteractor {
        return AddressInteractor(user, dataStoreFacade)
    }
}
