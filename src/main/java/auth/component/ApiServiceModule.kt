/*
 * Supplies the auth feature's HTTP API interfaces, each built from whatever Retrofit instance the
 * caller passes in.
 */
package auth.component

import app.communication.di.AuthorizationApi
import app.communication.di.CheckAuthCodeApi
import app.communication.di.SimplifiedEntranceApi
import retrofit2.Retrofit

/**
 * The module provides API interfaces for the Auth module.
 */
class ApiServiceModule {
    /**
     * Retrofit generates the implementation, so its requests use that instance's base URL, client
     * and converters.
     */
    fun provideAuthApi(retrofit: Retrofit): AuthorizationApi {
        return retrofit.create(AuthorizationApi::class.java)
    }

    fun provideAuthSecondaryApi(retrofit: Retrofit): SimplifiedEntranceApi {
        return retrofit.create(SimplifiedEntranceApi::class.java)
    }

    fun provideAuthTertiaryApi(retrofit: Retrofit): CheckAuthCodeApi {
        return retrofit.create(CheckAuthCodeApi::class.java)
    }
}
