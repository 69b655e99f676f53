/*
 * Provides two SMS-related interactors indirectly. Each one is registered in a class-keyed map of
 * providers, and the public provide method fetches its own entry and casts it. Nothing here is
 * scoped, so every injection constructs a new instance.
 */
package app.di

import android.content.Context
import app.sms.MessageRelay as AuthCodeInteractor
import app.sms.SmsCodeReader as SmsRetrieveInteractor

@dagger.Module
internal class AuthModule {

    @dagger.Provides
    fun provideAuthCodeInteractor(map: Map<Class<*>, javax.inject.Provider<Any>>): AuthCodeInteractor {
        // getValue throws if the key is absent. The cast holds only because the entry under this
        // key constructs this type.
        return map.getValue(AuthCodeInteractor::class.java).get() as AuthCodeInteractor
    }

    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(AuthCodeInteractor::class)
    fun createAuthCodeInteractor(): Any {
        return AuthCodeInteractor()
    }

    @dagger.Provides
    fun provideSmsRetrieveInteractor(map: Map<Class<*>, javax.inject.Provider<Any>>): SmsRetrieveInteractor {
        return map.getValue(SmsRetrieveInteractor::class.java).get() as SmsRetrieveInteractor
    }

    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.ClassKey(SmsRetrieveInteractor::class)
    fun createSmsRetrieveInteractor(appContext: Context): Any {
        return SmsRetrieveInteractor(appContext)
    }
}
