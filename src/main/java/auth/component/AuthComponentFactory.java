/*
 * Builds the authorization feature's dependency graph on top of an AppComponent and injects three
 * screens: the authorization flow fragment, the onboarding dialog and the server API list dialog.
 * FactoryImpl creates one AuthComponentImpl with a fresh ApiServiceModule and ProviderLookup. Its
 * constructor runs initialize and then initialize2, which wire the providers in dependency order.
 * Each nested adapter forwards get() to one AppComponent getter, while the ProviderLookup-based
 * factories derive objects from the app's string map. Only the three API providers are wrapped in
 * DoubleCheck, so every nested adapter and map-based factory shown here calls through on each
 * get().
 */
package auth.component;

import app.coroutines.RequestExecutor;
import app.analytics.events.AnalyticsManager;
import app.auth.AccountProvider;
import app.auth.SessionCallback;
import app.auth.SettingsProvider;
import app.communication.di.AuthorizationApi;
import app.communication.di.CheckAuthCodeApi;
import app.communication.di.CommunicationServiceProvider;
import app.communication.di.SimplifiedEntranceApi;
import app.debug.DebugQuanoniaNodeResetManager;
import app.debug.server.ServerApiListInjector;
import app.di2.AppComponent;
import app.dialog.AuthPresenterFactory;
import app.onboarding.OnboardingInjector;
import app.onboarding.OnboardingModule_ProvideOnboardingProviderFactory;
import app.prefs.AppPreferences;
import app.result.ResultBus;
import app.ride.api.CountryRepository;
import app.ride.api.ResourceProvider;
import app.sms.MessageRelay;
import app.sms.SmsCodeReader;
import app.stream.StreamController;
import app.util.DeviceInfo;
import auth.LoginRepositoryFactory;
import links.TokenStoreModule_ProvideTokenStoreFactory;
import web.WebNavigator;

import android.content.Context;

import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.legacy.common.network_utils.debug.DebugNetworkConfigRepository;
import com.obsazo.taxi.rides.legacy.common.network_utils.debug.DebugNetworkConfigRepositoryFactory;
import com.obsazo.taxi.rides.legacy.feature.auth.ui.AuthorizationFlowFragment;
import com.obsazo.taxi.rides.legacy.feature.auth.ui.AuthorizationFlowFragmentInjector;
import com.obsazo.taxi.rides.legacy.feature.auth.ui.AuthorizationFlowPresenterFactory;
import com.obsazo.taxi.rides.legacy.feature.auth.ui.AuthorizationViewModel;
import com.obsazo.taxi.rides.legacy.feature.auth.ui.onboarding.OnboardingDialogFragment;
import com.obsazo.taxi.rides.legacy.feature.auth.ui.server_api_list_dialog.ServerAPIListDialog;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import retrofit2.Retrofit;

public abstract class AuthComponentFactory {
  /**
   * Returns a new stateless factory; every create call builds an independent graph.
   */
  public static AuthComponent.Factory factory() {
    return new FactoryImpl();
  }

  private static final class FactoryImpl implements AuthComponent.Factory {
    @Override
    public AuthComponent create(AppComponent appComponent) {
      // Rejects a null AppComponent up front with NullPointerException, before any adapter stores
      // it.
      Preconditions.checkNotNull(appComponent);
      // Each component gets its own module instances, so the DoubleCheck-cached APIs live per
      // component, not app-wide.
      return new AuthComponentImpl(new ApiServiceModule(), new ProviderLookup(), appComponent);
    }
  }

  private static final class AuthComponentImpl implements AuthComponent {
    /**
     * Kept as a field, beyond its use during initialization, because the web-navigator and
     * node-reset-manager lookups go through it at injection time.
     */
    private final ProviderLookup factory;

    private final AuthComponentImpl authComponentImpl = this;

    /**
     * Needed after construction by the private helper methods, which read the Gson, Context and
     * provider map straight from the app component instead of through the provider fields.
     */
    private final AppComponent appComponent;

    private Provider<UserProfileStore> userProfileStoreProvider;

    private Provider<Gson> gsonProvider;

    /**
     * The string map that every ProviderLookup-based factory here reads; it is fetched again on
     * each get().
     */
    private Provider<Map<String, String>> provideMenuConfigValuesProvider;

    private Provider<AppPreferences> repositoryProvider;

    private Provider<AccountProvider> crashReporterProvider;

    private Provider<Retrofit> retrofitIoProvider;

    private Provider<AuthorizationApi> networkApiProvider;

    private Provider<CheckAuthCodeApi> gatewayProvider;

    private Provider<Retrofit> retrofitNetworkAsHeaderIntercatorProvider;

    private Provider<SimplifiedEntranceApi> serviceProvider;

    /**
     * Raw-typed, like loginRepositoryProvider, provideTokenStorageProvider and eventProvider.
     * Passing these to typed factory parameters relies on the unchecked suppression on both
     * initializer methods.
     */
    private Provider communicationServiceProvider;

    private Provider<Context> contextProvider;

    private Provider<DebugNetworkConfigRepository> debugNetworkConfigRepositoryProvider;

    private Provider<DeviceInfo> deviceInfoProvider;

    private Provider<SettingsProvider> sessionStoreProvider;

    private Provider<RequestExecutor> analyticsTrackerProvider;

    private Provider loginRepositoryProvider;

    private Provider<CountryRepository> countryRepositoryProvider;

    private Provider<SmsCodeReader> smsCodeReaderProvider;

    private Provider<ResultBus> eventBusProvider;

    private Provider<ResourceProvider> provideInfoProvider;

    private Provider<SessionCallback> provideProviderProvider;

    private Provider<AnalyticsManager> analyticsManagerProvider;

    private Provider<StreamController> streamControllerProvider;

    private Provider provideTokenStorageProvider;

    private Provider<MessageRelay> provideAuthCodeInteractorProvider;

    /**
     * A plain AuthPresenterFactory, not a Provider; factoryProvider is its only consumer.
     */
    private AuthPresenterFactory authPresenterFactoryProvider;

    /**
     * Supplies the view-model factory that goes into the authorization flow fragment's presenter
     * slot.
     */
    private Provider<AuthorizationViewModel.AuthorizationViewModelFactory> factoryProvider;

    /**
     * Onboarding provider derived from the event bus; the onboarding dialog receives it as a
     * Provider, not as a resolved value.
     */
    private Provider eventProvider;

    /**
     * The factory and appComponent fields are set before the initializers run, although the
     * initializers read only their parameters.
     */
    private AuthComponentImpl(ApiServiceModule apiServiceModuleParam,
        ProviderLookup factoryParam, AppComponent appComponent) {
      this.factory = factoryParam;
      this.appComponent = appComponent;

      initialize(apiServiceModuleParam, factoryParam, appComponent);
      // Must run after initialize: it reads loginRepositoryProvider, smsCodeReaderProvider,
      // eventBusProvider and other fields set there, which would still be null if the two calls
      // were swapped.
      initialize2(apiServiceModuleParam, factoryParam, appComponent);

    }

    /**
     * Builds a new DebugNetworkConfigRepository on every call, from the app's Gson and Context,
     * each null-checked; it does not go through debugNetworkConfigRepositoryProvider.
     */
    private DebugNetworkConfigRepository debugNetworkConfigRepository() {
      return new DebugNetworkConfigRepository(Preconditions.<Gson>checkNotNullFromComponent(appComponent.getGson()), Preconditions.<Context>checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Returns the DebugQuanoniaNodeResetManager from ProviderLookup through ConfigProviderModule.
     * The provider map is read fresh and null-checked on each call.
     */
    private DebugQuanoniaNodeResetManager provideToolbarConfigProvider() {
      return ConfigProviderModule.provideConfig(factory, Preconditions.<Map<String, String>>checkNotNullFromComponent((Map) appComponent.getProviderMap()));
    }

    /**
     * Each provider is assigned before any factory that takes it. For example, retrofitIoProvider
     * precedes the network and gateway APIs, and all seven inputs of the communication service
     * exist before CommunicationServiceProvider.create runs. Factories capture the Provider
     * references at creation time, so a later assignment would never reach them.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApiServiceModule apiServiceModuleParam,
        final ProviderLookup factoryParam, final AppComponent appComponent) {
      this.userProfileStoreProvider = new UserProfileStoreProvider(appComponent);
      this.gsonProvider = new GsonProvider(appComponent);
      this.provideMenuConfigValuesProvider = new ProvideMenuConfigValuesProvider(appComponent);
      this.repositoryProvider = RepositoryFactory.create(factoryParam, provideMenuConfigValuesProvider);
      this.crashReporterProvider = new CrashReporterProvider(appComponent);
      this.retrofitIoProvider = new RetrofitIoProvider(appComponent);
      // DoubleCheck makes the first get() build the API from the IO Retrofit and return that same
      // instance afterwards, so the API is created at most once per component.
      this.networkApiProvider = DoubleCheck.provider(NetworkApiFactory.create(apiServiceModuleParam, retrofitIoProvider));
      this.gatewayProvider = DoubleCheck.provider(GatewayFactory.create(apiServiceModuleParam, retrofitIoProvider));
      this.retrofitNetworkAsHeaderIntercatorProvider = new RetrofitNetworkAsHeaderIntercatorProvider(appComponent);
      // Built from the other Retrofit adapter, backed by getMainDispatcher, rather than the one
      // the two APIs above use; it is likewise cached after its first get().
      this.serviceProvider = DoubleCheck.provider(ServiceFactory.create(apiServiceModuleParam, retrofitNetworkAsHeaderIntercatorProvider));
      // Combines the profile store, Gson, preferences, account provider and the three cached APIs
      // into the communication service that the login repository takes as its first input.
      this.communicationServiceProvider = CommunicationServiceProvider.create(userProfileStoreProvider, gsonProvider, repositoryProvider, crashReporterProvider, networkApiProvider, gatewayProvider, serviceProvider);
      this.contextProvider = new ContextProvider(appComponent);
      this.debugNetworkConfigRepositoryProvider = DebugNetworkConfigRepositoryFactory.create(gsonProvider, contextProvider);
      this.deviceInfoProvider = new DeviceInfoProvider(appComponent);
      this.sessionStoreProvider = new SessionStoreProvider(appComponent);
      this.analyticsTrackerProvider = new AnalyticsTrackerProvider(appComponent);
      this.loginRepositoryProvider = LoginRepositoryFactory.create(communicationServiceProvider, debugNetworkConfigRepositoryProvider, deviceInfoProvider, sessionStoreProvider, contextProvider, userProfileStoreProvider, analyticsTrackerProvider);
      this.countryRepositoryProvider = new CountryRepositoryProvider(appComponent);
      // The SMS code reader, the preferences, the session callback and the auth-code relay all
      // come from ProviderLookup, fed by the same string-map provider.
      this.smsCodeReaderProvider = MapperFactory.create(factoryParam, provideMenuConfigValuesProvider);
      this.eventBusProvider = new EventBusProvider(appComponent);
      this.provideInfoProvider = new ProvideInfoProvider(appComponent);
      this.provideProviderProvider = DataFactory.create(factoryParam, provideMenuConfigValuesProvider);
      this.analyticsManagerProvider = new AnalyticsManagerProvider(appComponent);
      this.streamControllerProvider = new StreamControllerProvider(appComponent);
      this.provideTokenStorageProvider = TokenStoreModule_ProvideTokenStoreFactory.create(contextProvider, streamControllerProvider);
    }

    /**
     * Runs second from the constructor and depends on fields that initialize has already set.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final ApiServiceModule apiServiceModuleParam,
        final ProviderLookup factoryParam, final AppComponent appComponent) {
      this.provideAuthCodeInteractorProvider = AdapterFactory.create(factoryParam, provideMenuConfigValuesProvider);
      // Takes ten providers, in this order, passed as Provider objects rather than as resolved
      // values.
      this.authPresenterFactoryProvider = AuthPresenterFactory.create(loginRepositoryProvider, countryRepositoryProvider, smsCodeReaderProvider, eventBusProvider, provideInfoProvider, userProfileStoreProvider, provideProviderProvider, analyticsManagerProvider, provideTokenStorageProvider, provideAuthCodeInteractorProvider);
      this.factoryProvider = AuthorizationFlowPresenterFactory.createFactoryProvider(authPresenterFactoryProvider);
      this.eventProvider = OnboardingModule_ProvideOnboardingProviderFactory.create(eventBusProvider);
    }

    /**
     * The web navigator is requested fresh for this fragment, while the presenter comes from a
     * single factoryProvider.get() call. Both write into the given instance, which is returned
     * unchanged.
     */
    private AuthorizationFlowFragment injectAuthorizationFlowFragment(
        AuthorizationFlowFragment instance) {
      AuthorizationFlowFragmentInjector.injectDependency(instance, webNavigator());
      AuthorizationFlowFragmentInjector.injectPresenter(instance, factoryProvider.get());
      return instance;
    }

    /**
     * Hands the dialog the eventProvider itself, so resolving it is left to the dialog.
     */
    private OnboardingDialogFragment injectOnboardingDialogFragment(
        OnboardingDialogFragment instance) {
      OnboardingInjector.inject(instance, eventProvider);
      return instance;
    }

    /**
     * Each injection builds a new debug config repository and asks ProviderLookup again for the
     * node reset manager.
     */
    private ServerAPIListDialog injectServerAPIListDialog(ServerAPIListDialog instance) {
      ServerApiListInjector.injectDebugNetworkConfigRepository(instance, debugNetworkConfigRepository());
      ServerApiListInjector.injectNodeResetManager(instance, provideToolbarConfigProvider());
      return instance;
    }

    /**
     * Obtains the WebNavigator through ProviderLookup using the app's provider map; a null map or
     * a null result throws NullPointerException.
     */
    private WebNavigator webNavigator() {
      return ClientProviderModule.provideClient(factory, Preconditions.<Map<String, String>>checkNotNullFromComponent((Map) appComponent.getProviderMap()));
    }

    /**
     * Public entry for the server API list dialog; it delegates to the private injector.
     */
    @Override
    public void injectServerApiListDialog(ServerAPIListDialog instance) {
      injectServerAPIListDialog(instance);
    }

    @Override
    public void injectOnboardingDialog(OnboardingDialogFragment instance) {
      injectOnboardingDialogFragment(instance);
    }

    /**
     * Public entry for the authorization flow fragment; it delegates and discards the returned
     * instance.
     */
    @Override
    public void injectAuthorizationFlow(AuthorizationFlowFragment onboardingDialogFragment) {
      injectAuthorizationFlowFragment(onboardingDialogFragment);
    }

    /**
     * Returns appComponent.getUser() on each get(), null-checked.
     */
    private static final class UserProfileStoreProvider implements Provider<UserProfileStore> {
      private final AppComponent appComponent;

      UserProfileStoreProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserProfileStore get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getUser());
      }
    }

    /**
     * Returns appComponent.getGson() on each get(), null-checked.
     */
    private static final class GsonProvider implements Provider<Gson> {
      private final AppComponent appComponent;

      GsonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getGson());
      }
    }

    /**
     * Returns appComponent.getProviderMap(), cast to a string map, on each get(); a null map
     * throws NullPointerException.
     */
    private static final class ProvideMenuConfigValuesProvider implements Provider<Map<String, String>> {
      private final AppComponent appComponent;

      ProvideMenuConfigValuesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Map<String, String> get() {
        return Preconditions.checkNotNullFromComponent((Map) appComponent.getProviderMap());
      }
    }

    /**
     * Supplies the AccountProvider from appComponent.getCrashReporter() on each get().
     */
    private static final class CrashReporterProvider implements Provider<AccountProvider> {
      private final AppComponent appComponent;

      CrashReporterProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AccountProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCrashReporter());
      }
    }

    /**
     * Supplies a Retrofit from appComponent.getIoDispatcher(); it feeds the network and gateway
     * APIs.
     */
    private static final class RetrofitIoProvider implements Provider<Retrofit> {
      private final AppComponent appComponent;

      RetrofitIoProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getIoDispatcher());
      }
    }

    /**
     * Supplies a Retrofit from appComponent.getMainDispatcher(); only the service API uses it.
     */
    private static final class RetrofitNetworkAsHeaderIntercatorProvider implements Provider<Retrofit> {
      private final AppComponent appComponent;

      RetrofitNetworkAsHeaderIntercatorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMainDispatcher());
      }
    }

    /**
     * Returns appComponent.getContext() on each get(), null-checked.
     */
    private static final class ContextProvider implements Provider<Context> {
      private final AppComponent appComponent;

      ContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getContext());
      }
    }

    /**
     * Supplies DeviceInfo from appComponent.getLocationSource() on each get().
     */
    private static final class DeviceInfoProvider implements Provider<DeviceInfo> {
      private final AppComponent appComponent;

      DeviceInfoProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DeviceInfo get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLocationSource());
      }
    }

    /**
     * Supplies the SettingsProvider from appComponent.getEventLogger() on each get().
     */
    private static final class SessionStoreProvider implements Provider<SettingsProvider> {
      private final AppComponent appComponent;

      SessionStoreProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SettingsProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getEventLogger());
      }
    }

    /**
     * Supplies the RequestExecutor from appComponent.getMapService() on each get().
     */
    private static final class AnalyticsTrackerProvider implements Provider<RequestExecutor> {
      private final AppComponent appComponent;

      AnalyticsTrackerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RequestExecutor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMapService());
      }
    }

    /**
     * Supplies the CountryRepository from appComponent.getAuthApi() on each get().
     */
    private static final class CountryRepositoryProvider implements Provider<CountryRepository> {
      private final AppComponent appComponent;

      CountryRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CountryRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAuthApi());
      }
    }

    /**
     * Supplies the ResultBus from appComponent.getSessionStore(); both the presenter factory and
     * the onboarding provider use it.
     */
    private static final class EventBusProvider implements Provider<ResultBus> {
      private final AppComponent appComponent;

      EventBusProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ResultBus get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
      }
    }

    /**
     * Supplies the ResourceProvider from appComponent.getSocketClient() on each get().
     */
    private static final class ProvideInfoProvider implements Provider<ResourceProvider> {
      private final AppComponent appComponent;

      ProvideInfoProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ResourceProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSocketClient());
      }
    }

    /**
     * Supplies the AnalyticsManager from appComponent.getCacheStore() on each get().
     */
    private static final class AnalyticsManagerProvider implements Provider<AnalyticsManager> {
      private final AppComponent appComponent;

      AnalyticsManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCacheStore());
      }
    }

    /**
     * Supplies the StreamController from appComponent.getImageLoader(); only the token store uses
     * it.
     */
    private static final class StreamControllerProvider implements Provider<StreamController> {
      private final AppComponent appComponent;

      StreamControllerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public StreamController get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getImageLoader());
      }
    }
  }
}
