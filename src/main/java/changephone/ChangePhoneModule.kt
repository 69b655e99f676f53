/*
 * Dagger module for the phone change screen. It creates AuthorizationApi from the Retrofit
 * instance, wraps it with UserApi in an AuthRepository exposed as PhoneChangeApi, and supplies the
 * view passed to its constructor. Each presenter request returns a new, uninjected
 * ChangePhonePresenter.
 */
package changephone

import app.api.UserApi
import app.communication.di.AuthorizationApi
import dagger.Module
import dagger.Provides
import app.data.repository.AuthRepository
import app.review.PhoneChangeApi
import retrofit2.Retrofit

@Module
class ChangePhoneModule(private val view: ChangePhoneView) {

    @Provides
    fun provideAuthorizationApi(retrofit: Retrofit): AuthorizationApi {
        return retrofit.create(AuthorizationApi::class.java)
    }

    @Provides
    fun provideAuthRepository(
        authorizationApi: AuthorizationApi,
        userApi: UserApi
    ): PhoneChangeApi {
        return AuthRepository(authorizationApi, userApi)
    }

    @Provides
    fun providePresenter(): ChangePhoneActions {
        return ChangePhonePresenter()
    }

    @Provides
    fun provideView(): ChangePhoneView {
        return view
    }
}
