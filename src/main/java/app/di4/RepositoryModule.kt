/*
 * Builds the email-profile stack by hand, with each provider feeding the next. Retrofit creates
 * the RideApi. The API and user store go into the profile repository. The repository, user store
 * and request executor then go into the service, so the providers are called in that order.
 */
package app.di4

import com.obsazo.taxi.rides.core.data.UserProfileStore
import app.api.RideApi
import app.auth2.EmailCodeRequester
import app.coroutines.RequestExecutor
import email.profile.EmailProfileService
import email.profile.EmailProfileServiceImpl
import email.profile.ProfileRepository
import retrofit2.Retrofit

class RepositoryModule {

    fun provideRepository(
        api: RideApi,
        user: UserProfileStore
    ): ProfileRepository {
        // The email code requester is what serves as the ProfileRepository here, built from the
        // same API and user store.
        return EmailCodeRequester(api, user)
    }

    fun provideUseCase(
        user: UserProfileStore,
        repository: ProfileRepository,
        networkCallExecutor: RequestExecutor
    ): EmailProfileService {
        return EmailProfileServiceImpl(user, repository, networkCallExecutor)
    }

    fun provideApi(
        retrofit: Retrofit
    ): RideApi {
        // Retrofit generates the RideApi implementation from its interface declarations on each
        // call.
        return retrofit.create(RideApi::class.java)
    }

}
