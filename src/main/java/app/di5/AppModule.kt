/*
 * Builds the app's networking graph: one shared Json setup, a converter factory, three OkHttp
 * clients and two Retrofit instances. The clients share the same 30-second limits but carry
 * different interceptor chains. Json feeds the converter factory, which feeds Retrofit. The node
 * and host stores feed RouteNodeRepository, whose streamUrl becomes the Retrofit base URL.
 * NodeSelector feeds RetryInterceptor, which sits in both intercepted clients. Each provider takes
 * its inputs as parameters, so the caller must build dependencies first. The only state held here
 * is the pair of companion constants.
 */
package app.di5

import android.content.Context
import app.coroutines.AppScope
import app.debug.DebugQuanoniaNodeResetManager
import app.network.interceptor.AppDeviceHeaderInterceptor
import app.network.interceptor.DelegatingInterceptor
import app.network.interceptor.LocaleHeaderInterceptor
import app.network.interceptor.NetworkErrorInterceptor
import app.network.interceptor.RequestParamsInterceptor
import app.network.interceptor.RetryInterceptor
import app.network.interceptor.ServerErrorLoggingInterceptor
import app.network.interceptor.ServerTimeInterceptor
import app.network.interceptor.SignRequestInterceptor
import app.node.route.RouteNodeRepository
import app.quanonia.store.DefaultHostStore
import app.quanonia.store.HostStore
import app.quanonia.store.NodeRepository
import app.quanonia.store.NodeStore
import app.prefs.AppConfigPrefs
import app.prefs.PreferenceCleaner
import app.routing.NodeSelector
import app.stream.StreamController
import app.timer.ServerTimeListener
import app.util.DeviceInfo
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.time.Duration
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.create
import ride.start.StartApi
import ride.start.StartRepository
import ride.start.TrackIdProvider

internal class AppModule {

    /**
     * Constants shared by every builder in this module.
     */
    private companion object {
        /**
         * Passed to the converter factory, which uses it as the content type of serialized request
         * bodies.
         */
        private val jsonMediaType = "application/json".toMediaType()
        /**
         * One duration reused for connect, write and read on every client, each limit applied on
         * its own, so a slow call can take up to 30 seconds per phase.
         */
        private val timeout = Duration.ofSeconds(30L)
    }

    /**
     * With coerceInputValues, a null for a non-null property that has a default, or an unknown
     * enum value, falls back to the default instead of failing decoding. Unknown keys still fail,
     * since ignoreUnknownKeys keeps its default.
     */
    private fun configureJson(jsonBuilder: JsonBuilder) {
        jsonBuilder.apply {
            coerceInputValues = true
        }
    }

    fun provideAcceptLanguageInterceptor(): LocaleHeaderInterceptor =
        LocaleHeaderInterceptor()

    fun provideAppInfoInterceptor(appDeviceInfo: DeviceInfo): AppDeviceHeaderInterceptor =
        AppDeviceHeaderInterceptor(appDeviceInfo)

    /**
     * OkHttp runs application interceptors in the order they are added. The request passes from
     * crashlyticsKeyInterceptor inward to importantRequestInterceptor, and the response returns in
     * reverse order. Moving one changes which headers or retries the others see.
     */
    fun provideFullHttpClient(
        serverTimeInterceptor: ServerTimeInterceptor,
        acceptLanguageInterceptor: LocaleHeaderInterceptor,
        quanoniaInterceptor: RetryInterceptor,
        appInfoInterceptor: AppDeviceHeaderInterceptor,
        debugMenuNetworkLogInterceptor: DelegatingInterceptor,
        userDataInterceptor: RequestParamsInterceptor,
        serverResponseInterceptor: NetworkErrorInterceptor,
        importantRequestInterceptor: SignRequestInterceptor,
        crashlyticsKeyInterceptor: ServerErrorLoggingInterceptor
    ): OkHttpClient =
        OkHttpClient.Builder().apply {
            connectTimeout(timeout)
            writeTimeout(timeout)
            readTimeout(timeout)
            addInterceptor(crashlyticsKeyInterceptor)
            addInterceptor(acceptLanguageInterceptor)
            addInterceptor(appInfoInterceptor)
            addInterceptor(serverTimeInterceptor)
            addInterceptor(userDataInterceptor)
            addInterceptor(serverResponseInterceptor)
            addInterceptor(quanoniaInterceptor)
            addInterceptor(importantRequestInterceptor)
        }.build()

    /**
     * The base URL is read from streamUrl once, when this Retrofit is built, so later changes to
     * streamUrl do not reach it. The "/api/" suffix supplies the trailing slash Retrofit requires
     * of a base URL. For example, a streamUrl of X gives X/api/.
     */
    fun provideRetrofit(
        httpClient: OkHttpClient,
        networkUtilityInteractor: StreamController,
        converterFactory: Converter.Factory
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl(networkUtilityInteractor.streamUrl + "/api/")
            .addConverterFactory(converterFactory)
            .client(httpClient)
            .build()

    fun provideConverterFactory(json: Json): Converter.Factory =
        json.asConverterFactory(jsonMediaType)

    fun provideCrashlyticsKeyInterceptor() = ServerErrorLoggingInterceptor()

    /**
     * Every consumer of this Json gets the settings from configureJson.
     */
    fun provideJson(): Json = Json {
        configureJson(this)
    }

    /**
     * Exposes RouteNodeRepository, built from the node and host stores, as the StreamController
     * whose streamUrl roots both Retrofit instances.
     */
    fun provideNetworkUtilityInteractor(
        nodeRepository: NodeStore,
        routerRepository: HostStore
    ): StreamController = RouteNodeRepository(
        nodeRepository = nodeRepository,
        routerRepository = routerRepository
    )

    fun provideNodeRepository(
        json: Json,
        applicationScope: AppScope,
        dataStoreFacade: PreferenceCleaner
    ): NodeStore = NodeRepository(
        json = json,
        applicationScope = applicationScope,
        dataStoreFacade = dataStoreFacade
    )

    /**
     * Sets only the three timeouts and adds no interceptors, so requests on this client skip the
     * headers, signing and retries of the other chains.
     */
    fun provideBasicHttpClient(
        debugMenuNetworkLogInterceptor: DelegatingInterceptor
    ): OkHttpClient =
        OkHttpClient.Builder().apply {
            connectTimeout(timeout)
            writeTimeout(timeout)
            readTimeout(timeout)
        }.build()

    /**
     * Returns the same NodeSelector instance under its DebugQuanoniaNodeResetManager type, so both
     * types share one object.
     */
    fun bindNodeManager(
        nodeManager: NodeSelector
    ): DebugQuanoniaNodeResetManager = nodeManager

    fun provideQuanoniaInterceptor(
        context: Context,
        nodeManager: NodeSelector
    ): RetryInterceptor = RetryInterceptor(
        context = context,
        nodeManager = nodeManager
    )

    /**
     * getUniqueDeviceIdentifier must return non-null here. A null throws NullPointerException when
     * the selector is built, and so does every provider that needs it.
     */
    fun provideNodeManager(
        json: Json,
        client: OkHttpClient,
        user: UserProfileStore,
        nodeRepository: NodeStore,
        routerRepository: HostStore,
        appConfiguration: AppConfiguration,
        appDeviceInfo: DeviceInfo
    ): NodeSelector = NodeSelector(
        deviceId = appConfiguration.getUniqueDeviceIdentifier()!!,
        appVersion = appDeviceInfo.osVersion,
        json = json,
        user = user,
        nodeRepository = nodeRepository,
        routerRepository = routerRepository,
        client = client
    )

    fun provideRouterRepository(
        context: Context,
        json: Json
    ): HostStore = DefaultHostStore(
        json = json,
        preferences = AppConfigPrefs.getInstance(context)
    )

    fun provideServerTimeInterceptor(
        serverTimeListener: ServerTimeListener
    ): ServerTimeInterceptor {
        return ServerTimeInterceptor(serverTimeListener)
    }

    /**
     * The reified create extension builds a proxy implementing StartApi on top of the given
     * Retrofit's client and converter.
     */
    fun provideStartApi(retrofit: Retrofit): StartApi = retrofit.create<StartApi>()

    fun provideStartRepository(startApi: StartApi): TrackIdProvider =
        StartRepository(startApi)

    /**
     * Same chain as the full client minus serverTimeInterceptor and userDataInterceptor, with the
     * remaining interceptors kept in the same relative order.
     */
    fun provideHttpClientWithoutUserData(
        acceptLanguageInterceptor: LocaleHeaderInterceptor,
        appInfoInterceptor: AppDeviceHeaderInterceptor,
        quanoniaInterceptor: RetryInterceptor,
        debugMenuNetworkLogInterceptor: DelegatingInterceptor,
        serverResponseInterceptor: NetworkErrorInterceptor,
        importantRequestInterceptor: SignRequestInterceptor,
        crashlyticsKeyInterceptor: ServerErrorLoggingInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(timeout)
            writeTimeout(timeout)
            readTimeout(timeout)
            addInterceptor(crashlyticsKeyInterceptor)
            addInterceptor(acceptLanguageInterceptor)
            addInterceptor(appInfoInterceptor)
            addInterceptor(serverResponseInterceptor)
            addInterceptor(quanoniaInterceptor)
            addInterceptor(importantRequestInterceptor)
        }.build()
    }

    /**
     * Builds the same base URL, converter and client as provideRetrofit; only the parameter order
     * differs.
     */
    fun provideRetrofitWithConverter(
        httpClient: OkHttpClient,
        converterFactory: Converter.Factory,
        networkUtilityInteractor: StreamController
    ): Retrofit = Retrofit.Builder()
        .baseUrl(networkUtilityInteractor.streamUrl + "/api/")
        .addConverterFactory(converterFactory)
        .client(httpClient)
        .build()
}
