/*
 * Declares the injector for the registration screens, with one inject overload per fragment,
 * dialog or bottom sheet. Its factory builds it from the app-wide component, the registration and
 * activity modes, extra parameters and data sources. An instance is reached through findComponent,
 * which reads it from the view model of the caller's RegistrationFragment ancestor. Each screen
 * then uses the inject overload that matches its type.
 */
package feature.registration.di

import app.di2.AppComponent
import app.di2.ComponentScope
import app.driverorder.convert.DataSources
import com.obsazo.taxi.rides.legacy.feature.registration.RegistrationFragment
import com.obsazo.taxi.rides.legacy.feature.registration.avatar.RegAvatarFragment
import com.obsazo.taxi.rides.legacy.feature.registration.avatar.choose_avatar_bs.ChooseAvatarBottomSheet
import com.obsazo.taxi.rides.legacy.feature.registration.avatar.no_permission_screen.NoPermissionFragment
import com.obsazo.taxi.rides.legacy.feature.registration.city.RegCityFragment
import com.obsazo.taxi.rides.legacy.feature.registration.city.facelift.CityListDialog
import com.obsazo.taxi.rides.legacy.feature.registration.email.facelift.RegEmailFragment
import com.obsazo.taxi.rides.legacy.feature.registration.email_resend.RegEmailResendFragment
import com.obsazo.taxi.rides.legacy.feature.registration.idpassport.facelift.RegIdPassportFragment
import com.obsazo.taxi.rides.legacy.feature.registration.mode.RegModeFragment
import com.obsazo.taxi.rides.legacy.feature.registration.name.facelift.RegNameFragment
import com.obsazo.taxi.rides.legacy.feature.registration.permission.RegPermissionFragment
import com.obsazo.taxi.rides.legacy.feature.registration.termsOfUse.RegTermsOfUseFragment
import app.registration.ActivityMode
import app.registration.RegistrationMode

@ComponentScope
internal interface RegistrationComponent2 :
    MapMarker {
    /**
     * Overloads resolve by static type, so a subclass instance passed through a parent-typed
     * reference goes to the parent's overload unless it is given its own.
     */
    fun inject(regAvatarFragment: RegAvatarFragment)
    fun inject(registrationFragment: RegistrationFragment)
    fun inject(cityDialogFragment: CityListDialog)
    fun inject(regCityFragment2: RegCityFragment)
    fun inject(regNameFragment: RegNameFragment)
    fun inject(regModeFragment: RegModeFragment)
    fun inject(regIdPassportFragment: RegIdPassportFragment)
    fun inject(regEmailFragment: RegEmailFragment)
    fun inject(regPermissionFragment: RegPermissionFragment)
    fun inject(regTermsOfUseFragment: RegTermsOfUseFragment)
    fun inject(regNoPermissionFragment: NoPermissionFragment)
    fun inject(chooseAvatarBottomSheet: ChooseAvatarBottomSheet)
    fun inject(regEmailResendFragment: RegEmailResendFragment)


    interface Factory {

        // The two modes and additionalParams match the inputs that
        // RegistrationModule.provideRegistrationInteractor takes to build the registration flow.
        fun create(
            coreProvider: AppComponent,
            regMode: RegistrationMode,
            activityMode: ActivityMode,
            additionalParams: HashMap<String, Any?>,
            repositoryProvider: DataSources,
        ): RegistrationComponent2
    }
}
