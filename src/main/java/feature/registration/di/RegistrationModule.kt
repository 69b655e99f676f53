/*
 * Builds the email API from Retrofit, and builds the second registration flow from the first one
 * plus the modes, location, profile, request, rides and feature-toggle services.
 */
package feature.registration.di

import app.coroutines.RequestExecutor
import app.driverorder.convert.RidesRepository
import features.FeatureToggler
import app.geo.LocationController
import app.registration.ActivityMode
import app.registration.RegistrationMode
import profile.ProfileRepository as LegacyProfileInteractor
import app.registration2.RegistrationFlow
import app.registration2.RegistrationFlow2
import com.obsazo.taxi.rides.legacy.feature.registration.data.EmailApi
import com.google.gson.Gson
import retrofit2.Retrofit

class RegistrationModule {

    fun provideEmailApi(retrofit: Retrofit): EmailApi {
        return retrofit.create(EmailApi::class.java)
    }

    fun provideRegistrationInteractor(
        repository: RegistrationFlow,
        regMode: RegistrationMode,
        activityMode: ActivityMode,
        additionalParams: HashMap<String, Any?>,
        locationManager: LocationController,
        profileInteractor: LegacyProfileInteractor,
        networkCallExecutor: RequestExecutor,
        commonRepository: RidesRepository,
        gson: Gson,
        featureToggler: FeatureToggler): RegistrationFlow2 {

        // Parameters are copied into a new HashMap with each value turned into a string, so the
        // caller's map is left untouched. For example, mapOf("step" to 3, "ref" to null) becomes
        // {step="3", ref=""}, since orEmpty turns a null value into an empty string.
        return RegistrationFlow2(repository, regMode, activityMode, HashMap(additionalParams.mapValues { it.value?.toString().orEmpty() }), locationManager, profileInteractor,networkCallExecutor, commonRepository, gson, featureToggler)
    }

}
