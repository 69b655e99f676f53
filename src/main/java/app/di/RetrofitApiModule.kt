/*
 * Dagger module that turns the injected Retrofit into API implementations through retrofit.create
 * and assembles the request-signing parts. NonceGenerator and ClientSecretProvider feed
 * RequestSigner. SignRequestInterceptor combines that signer with the user store, device info,
 * preferences and two providers resolved later. Two providers instead pull an object from an
 * injected class-to-provider map and cast it. Nothing here is scoped, so every injection creates a
 * new proxy or object.
 */
package app.di

import api.NearCitiesApi
import api.ReasonsApi
import api.ReviewApi
import app.api.AppApi
import app.api.DriverOrderApi
import app.api.DriverRouteApi
import app.api.LocationApi
import app.api.OrderApi
import app.api.OrderHistoryApi
import app.api.UserApi
import app.encoding.ClientSecretProvider
import app.encoding.NonceGenerator
import app.encoding.RequestSigner
import app.multipart.MultipartMapper
import app.network.model.ServerStreamHandler
import app.network.interceptor.SignRequestInterceptor
import app.prefs.AppPreferences
import app.util.DeviceInfo
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.UserProfileStore
import app.debug.DebugQuanoniaNodeResetManager
import app.di.registration2.CitySearchRepository as CityInteractor
import com.obsazo.taxi.rides.legacy.feature.registration.data.EmailApi
import city.data.CityRepositoryImpl as CityInteractorImpl
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import net.calnovan.MultipartBodyBuilder
import retrofit2.Retrofit

@Module
internal open class RetrofitApiModule {

    /**
     * Each API provider calls retrofit.create again on every injection; the proxies are backed by
     * whichever Retrofit is injected.
     */
    @Provides
    fun provideAuthApi(retrofit: Retrofit): OrderApi {
        return retrofit.create(OrderApi::class.java)
    }

    @Provides
    fun provideRegistrationApi(retrofit: Retrofit): AppApi {
        return retrofit.create(AppApi::class.java)
    }

    @Provides
    fun provideDriverApi(retrofit: Retrofit): DriverRouteApi {
        return retrofit.create(DriverRouteApi::class.java)
    }
    @Provides
    fun provideDriverOrderApi(retrofit: Retrofit): DriverOrderApi {
        return retrofit.create(DriverOrderApi::class.java)
    }

    @Provides
    fun provideUserApi(retrofit: Retrofit): UserApi {
        return retrofit.create(UserApi::class.java)
    }

    @Provides
    fun provideSdApi(retrofit: Retrofit): NearCitiesApi {
        return retrofit.create(NearCitiesApi::class.java)
    }

    @Provides
    fun provideSyncApi(retrofit: Retrofit): ReviewApi {
        return retrofit.create(ReviewApi::class.java)
    }

    /**
     * Looks up the provider registered under the CitySearchRepository class. It casts the result
     * first to that interface and then to CityRepositoryImpl. A missing key throws
     * NoSuchElementException, and an object of another class throws ClassCastException.
     */
    @Provides
    fun provideCityInteractor(map: Map<Class<*>, Provider<*>>): CityInteractorImpl {
        val cls = CityInteractor::class.java
        return map.getValue(cls).get() as CityInteractor as CityInteractorImpl
    }

    @Provides
    fun provideEmailApi(retrofit: Retrofit): EmailApi {
        return retrofit.create(EmailApi::class.java)
    }

    @Provides
    fun provideIntercityApi(retrofit: Retrofit): OrderHistoryApi {
        return retrofit.create(OrderHistoryApi::class.java)
    }

    @Provides
    fun provideLocationApi(retrofit: Retrofit): LocationApi {
        return retrofit.create(LocationApi::class.java)
    }

    @Provides
    fun provideSettingsApi(retrofit: Retrofit): ReasonsApi {
        return retrofit.create(ReasonsApi::class.java)
    }

    @Provides
    fun provideDebugClient(): MultipartMapper {
        return MultipartBodyBuilder()
    }

    /**
     * Same map lookup and cast as provideCityInteractor, keyed by DebugQuanoniaNodeResetManager's
     * own class.
     */
    @Provides
    fun provideQuanoniaResetManager(map: Map<Class<*>, Provider<*>>): DebugQuanoniaNodeResetManager {
        return map.getValue(DebugQuanoniaNodeResetManager::class.java).get() as DebugQuanoniaNodeResetManager
    }

    /**
     * Both inputs come from the unscoped providers below, so each RequestSigner gets its own new
     * nonce source and client secret provider.
     */
    @Provides
    fun provideSignDataProvider(
        signSaltProvider: NonceGenerator,
        signClientSecretProvider: ClientSecretProvider
    ): RequestSigner {
        return RequestSigner(signSaltProvider, signClientSecretProvider)
    }


    @Provides
    fun provideSignClientSecret(): ClientSecretProvider {
        return ClientSecretProvider()
    }

    /**
     * The two Provider<*> parameters are passed on unresolved, so what they supply is only created
     * when get() is called on them. The application is used only to obtain AppPreferences.
     */
    @Provides
    fun provideSignInteractor(
        app: MainApplication,
        startInteractorProvider: Provider<*>,
        user: UserProfileStore,
        appConfigurationProvider: Provider<*>,
        signDataProvider: RequestSigner,
        appDeviceInfo: DeviceInfo
    ): SignRequestInterceptor {
        return SignRequestInterceptor(
            startInteractorProvider,
            user,
            appConfigurationProvider,
            signDataProvider,
            appDeviceInfo,
            AppPreferences.getInstance(app)
        )
    }

    /**
     * MainApplication itself serves as the ServerStreamHandler, so this returns the application
     * object.
     */
    @Provides
    fun provideSignHost(app: MainApplication): ServerStreamHandler {
        return app
    }

    @Provides
    fun provideSignSalt(): NonceGenerator {
        return NonceGenerator()
    }

}
