/*
 * Creates the PhotoCheckApi implementation from a supplied Retrofit instance.
 */
package app.photocheck.di

import app.photocheck.PhotoCheckApi
import retrofit2.Retrofit

class ApiModule {

    fun provideApi(retrofit: Retrofit): PhotoCheckApi {
        return retrofit.create(PhotoCheckApi::class.java)
    }
}
