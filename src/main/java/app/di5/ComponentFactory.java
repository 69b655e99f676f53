/*
 * Assembles the feature's object graph: factory() hands out a builder whose create wraps the
 * supplied AppDependencies and a fresh AppModule in a ComponentImpl. The constructor wires every
 * provider once, first in initialize and then in initialize2, and the public getters read from
 * that web of providers. Values supplied from outside come through small adapters that re-read
 * AppDependencies on each get(). Most values built here are wrapped in DoubleCheck, so each is
 * made on first request and then shared by every later consumer within one component. Two OkHttp
 * clients come out of it, a full one and one without user data, each feeding its own
 * retrofit2.Retrofit.
 */
package app.di5;

import android.content.Context;

import app.coroutines.AppScope;
import app.di6.AppDependencies;
import app.network.interceptor.DataSourceProvider;
import app.network.interceptor.RepositoryFactory;
import app.network.interceptor.ServiceFactory;
import app.network.interceptor.SignRequestInterceptor;
import app.network.model.ServerStreamHandler;
import app.debug.DebugQuanoniaNodeResetManager;
import app.prefs.PreferenceCleaner;
import app.routing.NodeSelector;
import app.stream.StreamController;
import app.timer.ServerTimeListener;
import app.util.DeviceInfo;
import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import ride.start.TrackIdProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class ComponentFactory {
    /**
     * Each call returns a new builder; the builder has no fields, so any one of them behaves the
     * same.
     */
    public static FeatureComponent.Factory factory() {
        return new ComponentFactoryImpl();
    }

    private static final class ComponentFactoryImpl implements FeatureComponent.Factory {
        @Override
        public FeatureComponent create(AppDependencies appDependencies) {
            // A null AppDependencies fails here with NullPointerException, instead of surfacing
            // later at the first adapter get().
            Preconditions.checkNotNull(appDependencies);
            // Each call yields a separate component with its own AppModule and its own cached
            // instances, so two components never share a DoubleCheck-held client or Retrofit.
            return new ComponentImpl(new AppModule(), appDependencies);
        }
    }

    /**
     * Holds one raw dagger.internal.Provider per binding, which is why each getter casts what it
     * gets. The fields are assigned only during construction, so the getters rely on the
     * constructor having finished.
     */
    private static final class ComponentImpl implements FeatureComponent {
        private Provider appConfigProvider;
        private Provider background_retrofitProvider;
        private final AppModule appModule;
        private final ComponentImpl componentImpl = this;
        private Provider contextProvider;
        private Provider converterFactoryProvider;
        private Provider deviceInfoProvider;
        private Provider forFull_HttpClientProvider;
        private Provider forFull_retrofitProvider;
        private Provider forHttpClient_without_user_dataProvider;
        private Provider hostStoreProvider;
        private Provider jsonProvider;
        private Provider localeHeaderInterceptorProvider;
        private Provider loggerProvider;
        private Provider networkProvider;
        private Provider nodeSelectorProvider;
        private Provider nodeStoreProvider;
        private Provider provideHttpProvider;
        private Provider provideRequestParametersInterceptorProvider;
        private Provider repoProvider;
        private Provider retryInterceptorProvider;
        private Provider saveCrashLyticsKeysInterceptorProvider;
        private Provider scopeProvider;
        private Provider serverStartProvider;
        private Provider serverTimeInterceptorProvider;
        private Provider networkErrorInterceptorProvider;
        private Provider serverTimeListenerProvider;
        private Provider streamControllerProvider;
        private Provider userProvider;
        private Provider appDeviceHeaderInterceptorProvider;
        private Provider basicHttpClientProvider;

        private ComponentImpl(AppModule appModule, AppDependencies appDependencies) {
            // Kept for getStorage, the one getter that calls the module directly rather than
            // through a provider.
            this.appModule = appModule;
            // The order matters: initialize2 reads serverTimeInterceptorProvider,
            // converterFactoryProvider, background_retrofitProvider and others that only
            // initialize assigns, so running it first would hand null providers to the factories.
            initialize(appModule, appDependencies);
            initialize2(appModule, appDependencies);
        }

        /**
         * Builds providers in dependency order. Each factory captures the provider objects it is
         * given at creation, so a provider must be assigned before any line that passes it on. The
         * AppModule factories created here only store their providers, so their module methods run
         * later, when a getter first reaches them.
         */
        private void initialize(AppModule appModule, AppDependencies appDependencies) {
            // Json is the root dependency: the node store, host store, converter factory and
            // NodeSelector all take this one cached provider, so they share one Json instance.
            this.jsonProvider = DoubleCheck.provider(ProvideJsonFactory.create(appModule));
            // scopeProvider and the other AppDependencies adapters below are not cached; each
            // get() goes back to AppDependencies.
            this.scopeProvider = new ConfigProvider(appDependencies);
            ServiceProvider serviceProvider = new ServiceProvider(appDependencies);
            this.loggerProvider = serviceProvider;
            this.nodeStoreProvider = DoubleCheck.provider(ProvideNodeRepositoryFactory.create(appModule, this.jsonProvider, this.scopeProvider, serviceProvider));
            ContextProvider contextProvider = new ContextProvider(appDependencies);
            this.contextProvider = contextProvider;
            Provider hostStore = DoubleCheck.provider(ProvideRouterRepositoryFactory.create(appModule, contextProvider, this.jsonProvider));
            this.hostStoreProvider = hostStore;
            // StreamController needs both stores, so both must be assigned above. It is then
            // shared by the network error interceptor, the request parameters interceptor and both
            // Retrofit instances.
            this.streamControllerProvider = DoubleCheck.provider(ProvideNetworkUtilityInteractorFactory.create(appModule, this.nodeStoreProvider, hostStore));
            this.localeHeaderInterceptorProvider = DoubleCheck.provider(ProvideAcceptLanguageInterceptorFactory.create(appModule));
            StoreProvider storeProvider = new StoreProvider(appDependencies);
            this.deviceInfoProvider = storeProvider;
            this.appDeviceHeaderInterceptorProvider = DoubleCheck.provider(ProvideAppInfoInterceptorFactory.create(appModule, storeProvider));
            // The basic client gets only the delegating interceptor from
            // DataSourceProvider.getInstance(), the same instance both other clients receive. Its
            // one consumer here is NodeSelector.
            this.basicHttpClientProvider = DoubleCheck.provider(ProvideBasicHttpClientFactory.create(appModule, DataSourceProvider.getInstance()));
            this.userProvider = new DataProvider(appDependencies);
            AppConfigProvider appConfigProvider = new AppConfigProvider(appDependencies);
            this.appConfigProvider = appConfigProvider;
            // NodeSelector must come before the retry interceptor, which takes it. Because
            // NodeSelector is built on the basic client and not on a client carrying the retry
            // interceptor, the retry interceptor never depends on itself through NodeSelector.
            this.nodeSelectorProvider = DoubleCheck.provider(ProvideNodeManagerFactory.create(appModule, this.jsonProvider, this.basicHttpClientProvider, this.userProvider, this.nodeStoreProvider, this.hostStoreProvider, appConfigProvider, this.deviceInfoProvider));
            this.retryInterceptorProvider = DoubleCheck.provider(ProvideQuanoniaInterceptorFactory.create(appModule, this.contextProvider, this.nodeSelectorProvider));
            NetworkProvider networkProvider = new NetworkProvider(appDependencies);
            this.networkProvider = networkProvider;
            // Unlike its neighbours, this provider is not wrapped in DoubleCheck, so each client
            // that is built calls its get() separately.
            this.networkErrorInterceptorProvider = ServiceFactory.create(networkProvider, this.streamControllerProvider, this.contextProvider);
            RepositoryProvider repositoryProvider = new RepositoryProvider(appDependencies);
            this.repoProvider = repositoryProvider;
            this.saveCrashLyticsKeysInterceptorProvider = DoubleCheck.provider(ProvideCrashlyticsKeyInterceptorFactory.create(appModule));
            // repoProvider is the SignRequestInterceptor adapter, so signing is supplied from
            // AppDependencies and reaches both clients.
            this.forHttpClient_without_user_dataProvider = DoubleCheck.provider(ProvideHttpClientWithoutUserDataFactory.create(appModule, this.localeHeaderInterceptorProvider, this.appDeviceHeaderInterceptorProvider, this.retryInterceptorProvider, DataSourceProvider.getInstance(), this.networkErrorInterceptorProvider, repositoryProvider, this.saveCrashLyticsKeysInterceptorProvider));
            Provider converterFactory = DoubleCheck.provider(ProvideConverterFactoryFactory.create(appModule, this.jsonProvider));
            this.converterFactoryProvider = converterFactory;
            // Background retrofit2.Retrofit on the client without user data; the start API below is built on
            // it.
            this.background_retrofitProvider = DoubleCheck.provider(ProvideBackgroundRetrofitFactory.create(appModule, this.forHttpClient_without_user_dataProvider, converterFactory, this.streamControllerProvider));
            SessionProvider sessionProvider = new SessionProvider(appDependencies);
            // The ServerTimeListener adapter is the server time interceptor's only input, and that
            // interceptor goes only into the full client.
            this.serverTimeListenerProvider = sessionProvider;
            this.serverTimeInterceptorProvider = DoubleCheck.provider(ProvideServerTimeInterceptorFactory.create(appModule, sessionProvider));
            // Reads the UserProfileStore adapter and, like the network error interceptor, is left
            // unwrapped; it is passed only to the full client in initialize2.
            this.provideRequestParametersInterceptorProvider = RepositoryFactory.create(this.userProvider, this.streamControllerProvider);
        }

        /**
         * Uses only the module and fields that initialize has already set.
         */
        private void initialize2(AppModule appModule, AppDependencies appDependencies) {
            // The full client takes nine interceptors: the seven of the user-data-free client plus
            // server time and request parameters.
            Provider fullHttpClient = DoubleCheck.provider(ProvideFullHttpClientFactory.create(appModule, this.serverTimeInterceptorProvider, this.localeHeaderInterceptorProvider, this.retryInterceptorProvider, this.appDeviceHeaderInterceptorProvider, DataSourceProvider.getInstance(), this.provideRequestParametersInterceptorProvider, this.networkErrorInterceptorProvider, this.repoProvider, this.saveCrashLyticsKeysInterceptorProvider));
            this.forFull_HttpClientProvider = fullHttpClient;
            // converterFactoryProvider is the same cached converter factory the background
            // Retrofit uses, so both Retrofit instances share one converter factory built from the
            // shared Json.
            this.forFull_retrofitProvider = DoubleCheck.provider(ProvideRetrofitFactory.create(appModule, fullHttpClient, this.streamControllerProvider, this.converterFactoryProvider));
            Provider startApi = DoubleCheck.provider(ProvideStartApiFactory.create(appModule, this.background_retrofitProvider));
            this.serverStartProvider = startApi;
            // Chain: background retrofit2.Retrofit, then StartApi, then the TrackIdProvider that getApi
            // returns.
            this.provideHttpProvider = DoubleCheck.provider(ProvideStartRepositoryFactory.create(appModule, startApi));
        }

        /**
         * The first call runs the module methods down the whole start chain, creating the client
         * without user data if needed, and NodeSelector through the retry interceptor. Later calls
         * return the same cached TrackIdProvider.
         */
        @Override
        public TrackIdProvider getApi() {
            return (TrackIdProvider) this.provideHttpProvider.get();
        }

        /**
         * Returns the Retrofit built on the full client. The first call also builds that client
         * and everything it needs, including NodeSelector through the retry interceptor.
         */
        @Override
        public retrofit2.Retrofit getScope() {
            return (retrofit2.Retrofit) this.forFull_retrofitProvider.get();
        }

        /**
         * NodeSelector is cached, but the module's bindNodeManager runs on every call, so whether
         * callers get the same DebugQuanoniaNodeResetManager depends on what that method returns.
         * A null from it throws NullPointerException.
         */
        @Override
        public DebugQuanoniaNodeResetManager getStorage() {
            return BindNodeManagerFactory.bind(this.appModule, (NodeSelector) this.nodeSelectorProvider.get());
        }

        /**
         * Building the StreamController needs only the two stores, so this getter creates no HTTP
         * client.
         */
        @Override
        public StreamController getGeo() {
            return (StreamController) this.streamControllerProvider.get();
        }

        /**
         * Returns the instance that StartApi is built on, so calling getApi first or this first
         * yields the same Retrofit.
         */
        @Override
        public retrofit2.Retrofit getBackgroundScope() {
            return (retrofit2.Retrofit) this.background_retrofitProvider.get();
        }

        /**
         * Adapters like this one forward to one AppDependencies getter on every get(), with no
         * caching, and a null from that getter throws NullPointerException at the point of use.
         * This one supplies the PreferenceCleaner, read via getLogger, that the node store takes.
         */
        private static final class ServiceProvider implements Provider {
            private final AppDependencies appDependencies;

            ServiceProvider(AppDependencies appDependencies) {
                this.appDependencies = appDependencies;
            }

            @Override
            public PreferenceCleaner get() {
                return Preconditions.checkNotNullFromComponent(this.appDependencies.getLogger());
            }
        }

        /**
         * Supplies the ServerTimeListener, read via getCache, to the server time interceptor.
         */
        private static final class SessionProvider implements Provider {
            private final AppDependencies appDependencies;

            SessionProvider(AppDependencies appDependencies) {
                this.appDependencies = appDependencies;
            }

            @Override
            public ServerTimeListener get() {
                return Preconditions.checkNotNullFromComponent(this.appDependencies.getCache());
            }
        }

        /**
         * Supplies the UserProfileStore to NodeSelector and to the request parameters interceptor.
         */
        private static final class DataProvider implements Provider {
            private final AppDependencies appDependencies;

            DataProvider(AppDependencies appDependencies) {
                this.appDependencies = appDependencies;
            }

            @Override
            public UserProfileStore get() {
                return Preconditions.checkNotNullFromComponent(this.appDependencies.getUser());
            }
        }

        /**
         * Supplies the SignRequestInterceptor, read via getRouter, to both the full client and the
         * one without user data.
         */
        private static final class RepositoryProvider implements Provider {
            private final AppDependencies appDependencies;

            RepositoryProvider(AppDependencies appDependencies) {
                this.appDependencies = appDependencies;
            }

            @Override
            public SignRequestInterceptor get() {
                return Preconditions.checkNotNullFromComponent(this.appDependencies.getRouter());
            }
        }

        /**
         * Supplies the ServerStreamHandler, read via getSettings, to the network error
         * interceptor.
         */
        private static final class NetworkProvider implements Provider {
            private final AppDependencies appDependencies;

            NetworkProvider(AppDependencies appDependencies) {
                this.appDependencies = appDependencies;
            }

            @Override
            public ServerStreamHandler get() {
                return Preconditions.checkNotNullFromComponent(this.appDependencies.getSettings());
            }
        }

        /**
         * Supplies DeviceInfo, read via getLocationSource, to the app device header interceptor
         * and to NodeSelector.
         */
        private static final class StoreProvider implements Provider {
            private final AppDependencies appDependencies;

            StoreProvider(AppDependencies appDependencies) {
                this.appDependencies = appDependencies;
            }

            @Override
            public DeviceInfo get() {
                return Preconditions.checkNotNullFromComponent(this.appDependencies.getLocationSource());
            }
        }

        /**
         * The Android Context goes to the host store, the retry interceptor and the network error
         * interceptor.
         */
        private static final class ContextProvider implements Provider {
            private final AppDependencies appDependencies;

            ContextProvider(AppDependencies appDependencies) {
                this.appDependencies = appDependencies;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(this.appDependencies.getContext());
            }
        }

        /**
         * Its only consumer is NodeSelector.
         */
        private static final class AppConfigProvider implements Provider {
            private final AppDependencies appDependencies;

            AppConfigProvider(AppDependencies appDependencies) {
                this.appDependencies = appDependencies;
            }

            @Override
            public AppConfiguration get() {
                return Preconditions.checkNotNullFromComponent(this.appDependencies.getConfiguration());
            }
        }

        /**
         * Supplies the AppScope, read via getHttpClient, to the node store.
         */
        private static final class ConfigProvider implements Provider {
            private final AppDependencies appDependencies;

            ConfigProvider(AppDependencies appDependencies) {
                this.appDependencies = appDependencies;
            }

            @Override
            public AppScope get() {
                return Preconditions.checkNotNullFromComponent(this.appDependencies.getHttpClient());
            }
        }
    }
}
