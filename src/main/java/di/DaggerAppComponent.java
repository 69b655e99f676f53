/*
 * Assembles the app's root object graph by hand in Dagger's style. Builder takes the one
 * AppModule2, AppComponentImpl creates every other module itself, and initialize() fills one
 * provider field per binding with a lambda; most lambdas are wrapped in single(), so the object is
 * built on the first get() and that same object is returned for the life of the component, while
 * the few left bare build anew on each get(). The inject methods copy provider results into the
 * fields of the object passed in, the getters hand out root bindings, and the nested *Impl classes
 * are subcomponents that read the root's provider fields directly. Because a lambda reads other
 * provider fields only when it runs, a field may be named before it is assigned, but nothing may
 * call get() before initialize() has finished.
 */
package di;

/**
 * The root component: built by MainApplication.initSdk from its AppModule2 and held by AppComponentHolder.
 * Written in the form of the repo's other Dagger components (see app.di3.DaggerDriverComponent): each
 * binding is a provider field, filled from the app's modules or a class's constructor; module bindings
 * marked @Singleton, and the root's own bindings, are built once.
 */
public final class DaggerAppComponent {
    /**
     * Never instantiated; the graph is reached only through builder().
     */
    private DaggerAppComponent() {
    }

    /**
     * Every call returns a new Builder with no module set, so module() must be called on it before
     * build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * DoubleCheck.provider memoises: the wrapped lambda runs on the first get(), under a lock, and
     * every later get() from any thread returns that first result. A binding passed through here
     * is therefore one object per AppComponentImpl, and two components from two build() calls
     * never share it.
     */
    private static <T> dagger.internal.Provider<T> single(dagger.internal.Provider<T> provider) {
        return dagger.internal.DoubleCheck.provider(provider);
    }

    /**
     * Only AppModule2 comes from outside; every other module is created inside AppComponentImpl
     * with its no-argument constructor.
     */
    public static final class Builder {
        private app.di.AppModule2 appModule2;

        private Builder() {
        }

        /**
         * checkNotNull throws NullPointerException for null. A second call replaces the module set
         * before, and returning this lets the call chain straight into build().
         */
        public Builder module(app.di.AppModule2 module) {
            this.appModule2 = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming AppModule2 when module() was
         * never called. Each build() yields a separate graph: calling it twice gives two Gson
         * instances, two user stores and so on, with nothing shared between them.
         */
        public AppComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(appModule2, app.di.AppModule2.class);
            return new AppComponentImpl(appModule2);
        }
    }

    /**
     * One object serves as both di.AppComponent and app.di6.AppDependencies, so the getters below
     * satisfy both interfaces from the same provider fields.
     */
    private static final class AppComponentImpl implements di.AppComponent, app.di6.AppDependencies {
        /**
         * The caller's module. The lambdas that call appModule2 read this field when they run, not
         * when initialize() stores them.
         */
        private final app.di.AppModule2 appModule2;
        /**
         * Field initialisers run before the constructor body, so every module here exists by the
         * time initialize() stores lambdas that use it; each component gets its own module
         * instances.
         */
        private final app.di.ServicesModule servicesModule = new app.di.ServicesModule();
        private final app.di.NetworkApiModule networkApiModule = new app.di.NetworkApiModule();
        private final app.di.RetrofitApiModule retrofitApiModule = new app.di.RetrofitApiModule();
        private final app.di.UtilityModule utilityModule = new app.di.UtilityModule();
        private final app.di.AppServicesModule appServicesModule = new app.di.AppServicesModule();
        private final app.di.AuthModule authModule = new app.di.AuthModule();
        private final app.di.ManagerModule managerModule = new app.di.ManagerModule();
        private final app.di.InteractorModule interactorModule = new app.di.InteractorModule();
        private final app.di.AnalyticsModule analyticsModule = new app.di.AnalyticsModule();
        private final app.di.DatabaseModule databaseModule = new app.di.DatabaseModule();
        private final app.di.DeeplinkModule deeplinkModule = new app.di.DeeplinkModule();
        private final app.di.NavigationModule2 navigationModule2 = new app.di.NavigationModule2();
        private final app.di.AppModule appModule = new app.di.AppModule();
        /**
         * Every provider field starts null and gets its value in initialize(); a get() through one
         * of them before that would throw NullPointerException.
         */
        private dagger.internal.Provider<com.obsazo.taxi.rides.core.data.UserProfileStore> userProfileStoreProvider1;
        private dagger.internal.Provider<com.obsazo.taxi.rides.MainApplication> mainApplicationProvider2;
        private dagger.internal.Provider<com.google.gson.Gson> gsonProvider3;
        private dagger.internal.Provider<meldezo.SyncScheduler> syncSchedulerProvider4;
        private dagger.internal.Provider<android.content.Context> contextProvider5;
        private dagger.internal.Provider<cache.VersionMigrationRunner> versionMigrationRunnerProvider6;
        private dagger.internal.Provider<app.geo.LocationController> locationControllerProvider7;
        private dagger.internal.Provider<app.auth.SettingsProvider> settingsProviderProvider8;
        private dagger.internal.Provider<app.ride.ui.CurrentActivityProvider> currentActivityProviderProvider9;
        private dagger.internal.Provider<app.prefs.PreferenceCleaner> preferenceCleanerProvider10;
        private dagger.internal.Provider<app.geo.LocationExperiment> locationExperimentProvider11;
        private dagger.internal.Provider<features.FeatureToggler> featureTogglerProvider12;
        private dagger.internal.Provider<feature.toggle.FeatureToggleManager> featureToggleRepositoryProvider13;
        private dagger.internal.Provider<app.coroutines.AppScope> appScopeProvider14;
        private dagger.internal.Provider<app.prefs.AppConfigPrefs> appConfigPrefsProvider15;
        private dagger.internal.Provider<com.obsazo.taxi.rides.core.data.AppStructureManager> appStructureManagerProvider16;
        private dagger.internal.Provider<waypoints.WayPointManager> wayPointManagerProvider17;
        private dagger.internal.Provider<app.config2.RouteEstimator> routeEstimatorProvider18;
        private dagger.internal.Provider<app.driverorder.convert.RideDriverRepository> rideDriverRepositoryProvider19;
        private dagger.internal.Provider<app.api.DriverRouteApi> driverRouteApiProvider20;
        private dagger.internal.Provider<retrofit2.Retrofit> retrofitProvider21;
        private dagger.internal.Provider<app.di6.AppComponent> appComponentProvider22;
        private dagger.internal.Provider<app.di.components.MainComponent> mainComponentProvider23;
        private dagger.internal.Provider<app.coroutines.RequestExecutor> requestExecutorProvider24;
        private dagger.internal.Provider<app.coroutines.CoroutineContextProvider> coroutineContextProviderProvider25;
        private dagger.internal.Provider<app.coroutines.NetworkExceptionHandler> networkExceptionHandlerProvider26;
        private dagger.internal.Provider<logout.LogoutManager> logoutManagerProvider27;
        private dagger.internal.Provider<com.obsazo.taxi.rides.storeddata.LocationTrackingCancel> locationTrackingCancelProvider28;
        private dagger.internal.Provider<com.obsazo.taxi.rides.managers.PermissionChecker> permissionCheckerProvider29;
        private dagger.internal.Provider<app.ride.text.TrackingServiceController> trackingServiceControllerProvider30;
        private dagger.internal.Provider<com.obsazo.taxi.rides.services.driverTracking.ServiceTracker> serviceTrackerProvider31;
        private dagger.internal.Provider<app.ride.text.WorkerTracker> workerTrackerProvider32;
        private dagger.internal.Provider<com.obsazo.taxi.rides.core.data.CurrencyFormatter> currencyFormatterProvider33;
        private dagger.internal.Provider<app.util2.DefaultCurrencyFormatter> defaultCurrencyFormatterProvider34;
        private dagger.internal.Provider<app.util2.DistanceFormatterImpl> distanceFormatterImplProvider35;
        private dagger.internal.Provider<app.ride.api.ResourceProvider> resourceProviderProvider36;
        private dagger.internal.Provider<com.obsazo.taxi.rides.managers.ResourceFileProvider> resourceFileProviderProvider37;
        private dagger.internal.Provider<com.obsazo.taxi.rides.core.data.AppConfiguration> appConfigurationProvider38;
        private dagger.internal.Provider<dependencies.Dependency> dependencyProvider39;
        private dagger.internal.Provider<services.ServiceHandle> serviceHandleProvider40;
        private dagger.internal.Provider<experiments.RankTextFormatter> rankTextFormatterProvider41;
        private dagger.internal.Provider<app.actions.ActionRouter> actionRouterProvider42;
        private dagger.internal.Provider<java.util.Map<java.lang.Class<?>, javax.inject.Provider<java.lang.Object>>> classMapProvider43;
        private dagger.internal.Provider<feedback.vibration.SoundVibrator> soundVibratorProvider44;
        private dagger.internal.Provider<app.stream.StreamController> streamControllerProvider45;
        private dagger.internal.Provider<com.obsazo.taxi.rides.core.database.AppDatabase> appDatabaseProvider46;
        private dagger.internal.Provider<app.notification.NotificationDisplayer> notificationDisplayerProvider47;
        private dagger.internal.Provider<app.notification.NotificationResources> notificationResourcesProvider48;
        private dagger.internal.Provider<app.data.repository.OrderRepository> orderRepositoryProvider49;
        private dagger.internal.Provider<api.NearCitiesApi> nearCitiesApiProvider50;
        private dagger.internal.Provider<app.api.AppApi> appApiProvider51;
        private dagger.internal.Provider<app.data.repository.UserDataSync> userDataSyncProvider52;
        private dagger.internal.Provider<app.data.repository.SessionSyncManager> sessionSyncManagerProvider53;
        private dagger.internal.Provider<com.obsazo.taxi.rides.core.data.OrderTypeRepository> orderTypeRepositoryProvider54;
        private dagger.internal.Provider<app.prefs.AppPreferences> appPreferencesProvider55;
        private dagger.internal.Provider<com.obsazo.taxi.rides.core.data.NotAllowStorage> notAllowStorageProvider56;
        private dagger.internal.Provider<app.multipart.MultipartMapper> multipartMapperProvider57;
        private dagger.internal.Provider<app.api.UserApi> userApiProvider58;
        private dagger.internal.Provider<app.util.DeviceInfo> deviceInfoProvider59;
        private dagger.internal.Provider<app.driverorder.convert.UserNotifier> userNotifierProvider60;
        private dagger.internal.Provider<notifier.MessageNotifier> messageNotifierProvider61;
        private dagger.internal.Provider<com.obsazo.taxi.rides.core.common.notifier.permission.PermissionNotifier> permissionNotifierProvider62;
        private dagger.internal.Provider<com.github.terrakok.cicerone.Router> routerProvider63;
        private dagger.internal.Provider<app.ride.text.TrackingPresenterImpl> trackingPresenterProvider64;
        private dagger.internal.Provider<app.ride.text.LocationTrackingInteractor> trackingInteractorProvider65;
        private dagger.internal.Provider<com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender> lorvoVioTenderProvider66;
        private dagger.internal.Provider<com.obsazo.taxi.rides.managers.DriverTenderManager> driverTenderManagerProvider67;
        private dagger.internal.Provider<com.obsazo.taxi.rides.storeddata.CityNotificationSettings> cityNotificationSettingsProvider68;
        private dagger.internal.Provider<app.config2.LocationTracker> locationTrackerProvider69;
        private dagger.internal.Provider<com.obsazo.taxi.rides.storeddata.ClientWelleVia> clientWelleViaProvider70;
        private dagger.internal.Provider<com.obsazo.taxi.rides.managers.ClientCityManager> clientCityManagerProvider71;
        private dagger.internal.Provider<app.analytics.events.AnalyticsManager> analyticsManagerProvider72;
        private dagger.internal.Provider<app.rides.integration.DeeplinkHandler> deeplinkHandlerProvider73;
        private dagger.internal.Provider<deeplink.DeeplinkRepository> deeplinkRepositoryProvider74;
        private dagger.internal.Provider<analytics.courier.CourierClientDeliveryAnalytics> courierClientDeliveryAnalyticsProvider75;
        private dagger.internal.Provider<com.obsazo.taxi.rides.core.common.base.DrawerController> drawerControllerProvider76;
        private dagger.internal.Provider<app.format.FormatViewModel> formatViewModelProvider77;
        private dagger.internal.Provider<sort.DriverCityOrdersOptionsSortPresenter> driverCityOrdersOptionsSortPresenterProvider78;
        private dagger.internal.Provider<app.push.AuthCodeUseCase> authCodeUseCaseProvider79;
        private dagger.internal.Provider<app.data.repository.PushRegistrationRepository> pushRegistrationRepositoryProvider80;
        private dagger.internal.Provider<app.auth.AccountProvider> accountProviderProvider81;
        private dagger.internal.Provider<deeplink.DeeplinkPresenter> deeplinkPresenterProvider82;
        private dagger.internal.Provider<deeplink.EmailDeeplinkInteractor> emailDeeplinkInteractorProvider83;
        private dagger.internal.Provider<com.obsazo.taxi.rides.legacy.feature.registration.data.EmailApi> emailApiProvider84;
        private dagger.internal.Provider<settings.CityOptionsPresenter> cityOptionsPresenterProvider85;
        private dagger.internal.Provider<com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersLoader> lorvoVioOrdersLoaderProvider86;
        private dagger.internal.Provider<settings.SystemInfoProvider> systemInfoProviderProvider87;
        private dagger.internal.Provider<app.driverorder.convert.DriverOrderRepository> driverOrderRepositoryProvider88;
        private dagger.internal.Provider<app.api.DriverOrderApi> driverOrderApiProvider89;
        private dagger.internal.Provider<app.locale2.LocaleViewModel> localeViewModelProvider90;
        private dagger.internal.Provider<app.locale.LocaleController> localeControllerProvider91;
        private dagger.internal.Provider<locales.LocaleRepository> localeRepositoryProvider92;
        private dagger.internal.Provider<app.driverorder.convert.RidesRepository> ridesRepositoryProvider93;
        private dagger.internal.Provider<signin.geopermission.GeoPermissionViewModel> geoPermissionViewModelProvider94;
        private dagger.internal.Provider<app.sms.SmsCodeReader> smsCodeReaderProvider95;
        private dagger.internal.Provider<app.driverorder.convert.LocationRepository> locationRepositoryProvider96;
        private dagger.internal.Provider<app.api.LocationApi> locationApiProvider97;
        private dagger.internal.Provider<app.ride.ui.BackgroundChecker> backgroundCheckerProvider98;
        private dagger.internal.Provider<app.ride.api.DistanceFormatter> distanceFormatterProvider99;
        private dagger.internal.Provider<app.driver.notification.CityNotificationsViewModel> cityNotificationsViewModelProvider100;
        private dagger.internal.Provider<app.permission.NotificationPermissionManager> notificationPermissionManagerProvider101;
        private dagger.internal.Provider<app.result.ResultBus> resultBusProvider102;
        private dagger.internal.Provider<ping.Pinger> pingerProvider103;
        private dagger.internal.Provider<app.data.repository.ConfigRepository> configRepositoryProvider104;
        private dagger.internal.Provider<app.work.AppWorkerFactory> appWorkerFactoryProvider105;
        private dagger.internal.Provider<meldezo.SyncPopRoutesWorkerFactory> syncPopRoutesWorkerFactoryProvider106;
        private dagger.internal.Provider<poproutes.PopRoutesUpdater> popRoutesUpdaterProvider107;
        private dagger.internal.Provider<api.ReasonsApi> reasonsApiProvider108;
        private dagger.internal.Provider<meldezo.SyncReasonsWorkerFactory> syncReasonsWorkerFactoryProvider109;
        private dagger.internal.Provider<com.obsazo.taxi.rides.services.synchronizer.reasons.ReasonsUpdater> reasonsUpdaterProvider110;
        private dagger.internal.Provider<com.obsazo.taxi.rides.services.synchronizer.reasons.ReasonsManager> reasonsManagerProvider111;
        private dagger.internal.Provider<meldezo.SyncWorkerFactory> syncWorkerFactoryProvider112;
        private dagger.internal.Provider<review.data.AppConfigLoader> appConfigLoaderProvider113;
        private dagger.internal.Provider<app.push.CloudMessageRegistrationWorkerFactory> cloudMessageRegistrationWorkerFactoryProvider114;
        private dagger.internal.Provider<app.device2.SyncExtraParamsWorkerFactory> syncExtraParamsWorkerFactoryProvider115;
        private dagger.internal.Provider<workers.injection.NodeStatusWorkerFactory> nodeStatusWorkerFactoryProvider116;
        private dagger.internal.Provider<workers.injection.DriverLocationTrackingWorkerFactory> driverLocationTrackingWorkerFactoryProvider117;
        private dagger.internal.Provider<app.auth.SessionCallback> sessionCallbackProvider118;
        private dagger.internal.Provider<analytics.deeplink.DeferredDeeplinkListener> deferredDeeplinkListenerProvider119;
        private dagger.internal.Provider<app.packages.PackageChecker> packageCheckerProvider120;
        private dagger.internal.Provider<app.device2.AppInstallReporter> appInstallReporterProvider121;
        private dagger.internal.Provider<app.util2.AdvertisingIdProvider> advertisingIdProviderProvider122;
        private dagger.internal.Provider<com.obsazo.taxi.rides.managers.ShowNotificationManager> showNotificationManagerProvider123;
        private dagger.internal.Provider<com.github.terrakok.cicerone.NavigatorHolder> navigatorHolderProvider124;
        private dagger.internal.Provider<com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData> driverAppCitySectorDataProvider126;
        private dagger.internal.Provider<app.driver.main.DriverMainPresenter> mainDriverPresenterProvider127;
        private dagger.internal.Provider<app.driver.main.MainDriverInteractor> mainDriverInteractorProvider128;
        private dagger.internal.Provider<app.driver.main.AppSettingsRepository> appSettingsRepositoryProvider129;
        private dagger.internal.Provider<app.driver.main.GetMainDriverScreenUseCase> getMainDriverScreenUseCaseProvider130;
        private dagger.internal.Provider<app.deals.VersionChecker> versionCheckerProvider131;
        private dagger.internal.Provider<app.factories.multi.DriverOnboardingInteractor> driverOnboardingInteractorProvider132;
        private dagger.internal.Provider<app.deals.SchedulerProvider> schedulerProviderProvider133;
        private dagger.internal.Provider<app.deals.CityDetector> cityDetectorProvider134;
        private dagger.internal.Provider<app.command.LorvoVioPageViewModelFactory> lorvoVioPageViewModelFactoryProvider135;
        private dagger.internal.Provider<app.command.LorvoVioPageViewModel> lorvoVioPageViewModelProvider136;
        private dagger.internal.Provider<app.tooltip.TooltipGate> tooltipGateProvider137;
        private dagger.internal.Provider<app.reviews2.LorvoVioPresenter> lorvoVioPresenterProvider138;
        private dagger.internal.Provider<com.obsazo.taxi.rides.ui.driver.main.city.LorvoVioPageFragment> lorvoVioPageViewProvider139;
        private dagger.internal.Provider<app.data.repository.ReviewRepository> reviewRepositoryProvider140;
        private dagger.internal.Provider<api.ReviewApi> reviewApiProvider141;
        private dagger.internal.Provider<app.driverorder.convert.OrderRepository> orderRepositoryProvider146;
        private dagger.internal.Provider<app.api.OrderHistoryApi> orderHistoryApiProvider147;
        private dagger.internal.Provider<app.ride.api.PhoneCaller> phoneCallerProvider150;
        private dagger.internal.Provider<app.ride.ui.PhoneDialer> phoneDialerProvider151;
        private dagger.internal.Provider<app.ride.ui.RelativeDateFormatter> relativeDateFormatterProvider153;
        private dagger.internal.Provider<offer.OfferViewModel> offerViewModelProvider154;
        private dagger.internal.Provider<experiments.IntercityOfferSubmitter> intercityOfferSubmitterProvider155;
        private dagger.internal.Provider<app.core.di.SplashPresenterImpl> splashPresenterImplProvider157;
        private dagger.internal.Provider<app.core.di.SplashInteractorImpl> splashInteractorProvider158;
        private dagger.internal.Provider<app.clientmain.ClientAppInteractor> clientAppInteractorProvider159;
        private dagger.internal.Provider<app.clientmain.UserSessionRepository> userSessionRepositoryProvider160;
        private dagger.internal.Provider<app.clientmain.GetMainClientScreenUseCase> getMainClientScreenUseCaseProvider161;
        private dagger.internal.Provider<com.obsazo.taxi.rides.services.workers.WorkerCoordinator> actionCallbacksProvider162;
        private dagger.internal.Provider<app.navigation.DoubleTapDetector> doubleTapDetectorProvider165;
        private dagger.internal.Provider<city.data.CityRepositoryImpl> cityRepositoryImplProvider168;
        private dagger.internal.Provider<app.driver.city.LorvoVioOrderController> lorvoVioOrderControllerProvider170;
        private dagger.internal.Provider<analytics.courier.CourierExecAnalytics> courierExecAnalyticsProvider171;
        private dagger.internal.Provider<app.tender.SectorTenderRepository> sectorTenderRepositoryProvider174;
        private dagger.internal.Provider<navigation2.NavigationHost> navigationHostProvider175;
        private dagger.internal.Provider<com.obsazo.taxi.rides.ui.client.dorlanor.DorlaNorDriverActivity> view2Provider177;
        private dagger.internal.Provider<app.clientmain.ClientMainPresenter> mainClientPresenterProvider178;
        private dagger.internal.Provider<app.invite.AppsFlyerInviteRepository> appsFlyerInviteRepositoryProvider179;
        private dagger.internal.Provider<app.analytics.events.InviteLinkProvider> inviteLinkProviderProvider180;
        private dagger.internal.Provider<com.obsazo.taxi.rides.core.common.lifecycle.LifecycleStateSource> lifecycleStateSourceProvider181;
        private dagger.internal.Provider<app.navigation.DrawerBackHandler> backHandlerProvider184;
        private dagger.internal.Provider<com.obsazo.taxi.rides.storeddata.WelleViaGatewayImpl> rideRepositoryProvider190;
        private dagger.internal.Provider<app.navigation5.NavigatorHolderImpl> deeplinkParserProvider191;
        private dagger.internal.Provider<analytics.courier.CourierClientAnalytics> orderActionsProvider192;
        private dagger.internal.Provider<app.navigation5.RouterNavigator> screenRouterProvider193;
        private dagger.internal.Provider<app.clientorder.OrderStateRepository> orderStateRepositoryProvider195;
        private dagger.internal.Provider<app.clientorder.CancelReasonPresenter> orderCancelRepositoryProvider196;
        private dagger.internal.Provider<app.clientorder.ArrivalTimeTracker> arrivalTimeTrackerProvider197;
        private dagger.internal.Provider<app.driverorder.convert.RideOrderService> rideOrderServiceProvider198;
        private dagger.internal.Provider<app.api.OrderApi> orderApiProvider199;
        private dagger.internal.Provider<analytics.courier.CourierClientAnalytics> courierClientAnalyticsProvider200;
        private dagger.internal.Provider<com.obsazo.taxi.rides.ui.client.orderaccepted.OrderAcceptedPresenter> orderAcceptedPresenterProvider202;
        private dagger.internal.Provider<app.clientorder.OrderStateRepository> orderStateSourceProvider203;
        private dagger.internal.Provider<app.rides.integration.TenderEventTracker> tenderEventTrackerProvider204;
        private dagger.internal.Provider<app.factories.pair.InfoPanelFactory> infoPanelFactoryProvider205;
        private dagger.internal.Provider<pricechange.ParamsMapper> paramsMapperProvider206;
        private dagger.internal.Provider<call.proxy.ProxyCallService> proxyCallServiceProvider207;
        private dagger.internal.Provider<app.profile.ProfileEditRepositoryImpl> profileEditRepositoryImplProvider212;
        private dagger.internal.Provider<com.obsazo.taxi.rides.ui.drawer.DrawerDataSource> drawerDataSourceProvider215;
        private dagger.internal.Provider<app.di.factory.SectorsDataProvider> sectorsDataProviderProvider216;
        private dagger.internal.Provider<app.di.factory.SectorAnalytics> sectorAnalyticsProvider218;
        private dagger.internal.Provider<app.ride.api.CountryRepository> countryRepositoryProvider227;
        private dagger.internal.Provider<app.debug.DebugQuanoniaNodeResetManager> debugQuanoniaNodeResetManagerProvider228;
        private dagger.internal.Provider<notifications.PushNotificationManager> pushNotificationManagerProvider229;
        private dagger.internal.Provider<na.ResourceManager> resourceManagerProvider230;
        private dagger.internal.Provider<retrofit2.Retrofit.Builder> builderProvider231;
        private dagger.internal.Provider<ride.start.TrackIdProvider> trackIdProviderProvider232;
        private dagger.internal.Provider<app.encoding.RequestSigner> requestSignerProvider233;
        private dagger.internal.Provider<app.encoding.NonceGenerator> nonceGeneratorProvider234;
        private dagger.internal.Provider<app.encoding.ClientSecretProvider> clientSecretProviderProvider235;
        private dagger.internal.Provider<app.network.interceptor.SignRequestInterceptor> signRequestInterceptorProvider236;
        private dagger.internal.Provider<app.timer.ServerTimeListener> serverTimeListenerProvider237;
        private dagger.internal.Provider<app.network.model.ServerStreamHandler> serverStreamHandlerProvider238;

        /**
         * Stores the module and runs initialize(). initialize() only stores lambdas, so
         * constructing the component builds none of the bound objects; each appears when a caller
         * first asks for it.
         */
        AppComponentImpl(app.di.AppModule2 appModule2) {
            this.appModule2 = appModule2;
            initialize();
        }

        /**
         * Assignment order here does not matter. The first line already names
         * mainApplicationProvider2, gsonProvider3 and others assigned below, which works because a
         * lambda reads those fields only when its get() runs, after this method has returned.
         */
        private void initialize() {
            // The user profile store, injected almost everywhere, is built on first demand from
            // the application, Gson, SyncScheduler, Context and VersionMigrationRunner, in that
            // argument order. Each of those is itself built once.
            this.userProfileStoreProvider1 = single((dagger.internal.Provider<com.obsazo.taxi.rides.core.data.UserProfileStore>) () -> appServicesModule.provideUserRepository(mainApplicationProvider2.get(), gsonProvider3.get(), syncSchedulerProvider4.get(), contextProvider5.get(), versionMigrationRunnerProvider6.get()));
            // provideApplication is called at most once, and every binding that needs the
            // application shares its result.
            this.mainApplicationProvider2 = single((dagger.internal.Provider<com.obsazo.taxi.rides.MainApplication>) () -> appModule2.provideApplication());
            this.gsonProvider3 = single((dagger.internal.Provider<com.google.gson.Gson>) () -> appModule2.provideGson());
            // Built by its constructor from the shared Context rather than by a module method; the
            // user store and AppConfiguration both receive this one scheduler.
            this.syncSchedulerProvider4 = single((dagger.internal.Provider<meldezo.SyncScheduler>) () -> new meldezo.SyncScheduler(contextProvider5.get()));
            // The cached Context from AppModule2. Most Android-facing bindings take it, and
            // context(), provideContext() and getContext() all return it.
            this.contextProvider5 = single((dagger.internal.Provider<android.content.Context>) () -> appModule2.provideContext());
            // One migration runner built from Context is shared by the user store,
            // AppStructureManager and AppConfiguration, so whichever of those is asked for first
            // builds it.
            this.versionMigrationRunnerProvider6 = single((dagger.internal.Provider<cache.VersionMigrationRunner>) () -> appServicesModule.provideAppPreferencesMigrator(contextProvider5.get()));
            // The first get of the location controller also builds the settings provider, the
            // preference cleaner and the location experiment, and through the experiment the whole
            // feature toggler chain.
            this.locationControllerProvider7 = single((dagger.internal.Provider<app.geo.LocationController>) () -> appModule.provideLocationManager(mainApplicationProvider2.get(), settingsProviderProvider8.get(), preferenceCleanerProvider10.get(), locationExperimentProvider11.get()));
            // MobileServicesModule is a Kotlin object reached through INSTANCE; its result is
            // still cached here by single().
            this.settingsProviderProvider8 = single((dagger.internal.Provider<app.auth.SettingsProvider>) () -> app.di.MobileServicesModule.INSTANCE.provideMobileServices(contextProvider5.get(), currentActivityProviderProvider9.get()));
            // The CurrentActivityProvider comes from provideNetworkStateProvider. The exception
            // handler, the deeplink handler, LogoutManager and several handlers read the current
            // activity through this one instance.
            this.currentActivityProviderProvider9 = single((dagger.internal.Provider<app.ride.ui.CurrentActivityProvider>) () -> appModule2.provideNetworkStateProvider());
            // PreferenceCleaner built from Context. getLogger() returns it, and the feature toggle
            // manager, user data sync and location tracker take it.
            this.preferenceCleanerProvider10 = single((dagger.internal.Provider<app.prefs.PreferenceCleaner>) () -> appServicesModule.provideLocalPreferencesStore(contextProvider5.get()));
            // The location experiment depends on the feature toggler, so a first get of the
            // location controller also builds FeatureToggleManager, AppScope and AppConfigPrefs.
            this.locationExperimentProvider11 = single((dagger.internal.Provider<app.geo.LocationExperiment>) () -> appModule.provideFusedLocationExperiment(mainApplicationProvider2.get(), featureTogglerProvider12.get()));
            // The FeatureToggler is whatever provideFeatureToggles returns for the one
            // FeatureToggleManager built on the next line.
            this.featureTogglerProvider12 = single((dagger.internal.Provider<features.FeatureToggler>) () -> appModule2.provideFeatureToggles(featureToggleRepositoryProvider13.get()));
            // Built by its constructor from the app scope, the preference cleaner and the config
            // prefs. featureTogglerProvider12 and appConfigurationProvider38 both receive this
            // same manager.
            this.featureToggleRepositoryProvider13 = single((dagger.internal.Provider<feature.toggle.FeatureToggleManager>) () -> new feature.toggle.FeatureToggleManager(appScopeProvider14.get(), preferenceCleanerProvider10.get(), appConfigPrefsProvider15.get()));
            // AppScope from provideApplicationScope; getHttpClient() returns it, and
            // BufferBidManager receives it through injectCache.
            this.appScopeProvider14 = single((dagger.internal.Provider<app.coroutines.AppScope>) () -> appModule2.provideApplicationScope());
            // getInstance on the Kotlin companion supplies the value, and single() keeps whatever
            // the first call returned for this graph.
            this.appConfigPrefsProvider15 = single((dagger.internal.Provider<app.prefs.AppConfigPrefs>) () -> app.prefs.AppConfigPrefs.Companion.getInstance(contextProvider5.get()));
            this.appStructureManagerProvider16 = single((dagger.internal.Provider<com.obsazo.taxi.rides.core.data.AppStructureManager>) () -> appServicesModule.provideAppStructure(mainApplicationProvider2.get(), gsonProvider3.get(), versionMigrationRunnerProvider6.get()));
            // WayPointManager is built by its constructor from the route estimator;
            // DriverMapActivity is the only class injected with it here.
            this.wayPointManagerProvider17 = single((dagger.internal.Provider<waypoints.WayPointManager>) () -> new waypoints.WayPointManager(routeEstimatorProvider18.get()));
            // A first get of the route estimator pulls in the whole network chain (ride driver
            // repository, DriverRouteApi, Retrofit and the app.di6 component) plus the request
            // executor.
            this.routeEstimatorProvider18 = single((dagger.internal.Provider<app.config2.RouteEstimator>) () -> interactorModule.provideDriverDataInteractor(rideDriverRepositoryProvider19.get(), gsonProvider3.get(), requestExecutorProvider24.get()));
            // The ride driver repository wraps DriverRouteApi; getDriverOrderApi() returns it, and
            // the orders and options screens take it.
            this.rideDriverRepositoryProvider19 = single((dagger.internal.Provider<app.driverorder.convert.RideDriverRepository>) () -> appModule2.provideDriverRepository(driverRouteApiProvider20.get()));
            // DriverRouteApi comes from provideDriverApi on the shared Retrofit.
            this.driverRouteApiProvider20 = single((dagger.internal.Provider<app.api.DriverRouteApi>) () -> retrofitApiModule.provideDriverApi(retrofitProvider21.get()));
            // The graph's one Retrofit. Every *Api binding below calls a retrofitApiModule method
            // with it, so they all share its configuration.
            this.retrofitProvider21 = single((dagger.internal.Provider<retrofit2.Retrofit>) () -> networkApiModule.provideRetrofitClient(appComponentProvider22.get()));
            // provideNetworkApiProvider receives the root component itself (see the next line), so
            // app.di6.AppComponent is built on top of this same graph.
            this.appComponentProvider22 = single((dagger.internal.Provider<app.di6.AppComponent>) () -> networkApiModule.provideNetworkApiProvider(mainComponentProvider23.get()));
            // Left unwrapped because it only returns the enclosing AppComponentImpl, which is the
            // same object on every get.
            this.mainComponentProvider23 = (dagger.internal.Provider<app.di.components.MainComponent>) () -> AppComponentImpl.this;
            // A shared executor that many repositories, interactors and presenters receive, built
            // from the coroutine context provider and the network exception handler.
            this.requestExecutorProvider24 = single((dagger.internal.Provider<app.coroutines.RequestExecutor>) () -> appModule2.provideNetworkCallExecutor(coroutineContextProviderProvider25.get(), networkExceptionHandlerProvider26.get()));
            // CoroutineContextProvider has no dependencies here; the executor, the tracking
            // presenter and many workers and view models receive this one instance.
            this.coroutineContextProviderProvider25 = single((dagger.internal.Provider<app.coroutines.CoroutineContextProvider>) () -> appModule2.provideCoroutineContextProvider());
            // The first get of the executor builds this handler, and with it a chain: the logout
            // manager, then location tracking cancel, which needs the permission checker and the
            // tracking service controller, which needs the feature toggler chain, ServiceTracker
            // and WorkerTracker. On a fresh graph, requestExecutorProvider24.get() alone builds
            // fifteen other bindings.
            this.networkExceptionHandlerProvider26 = single((dagger.internal.Provider<app.coroutines.NetworkExceptionHandler>) () -> appModule2.provideNetworkExceptionHandler(currentActivityProviderProvider9.get(), logoutManagerProvider27.get(), locationTrackingCancelProvider28.get()));
            // LogoutManager comes from provideLogoutBanHandler; its own fields are filled later by
            // injectLogoutBanHandler, not here.
            this.logoutManagerProvider27 = single((dagger.internal.Provider<logout.LogoutManager>) () -> appModule2.provideLogoutBanHandler());
            // Built from Context, the permission checker and the tracking service controller; the
            // network exception handler and CityNotificationSettings both receive this one
            // instance.
            this.locationTrackingCancelProvider28 = single((dagger.internal.Provider<com.obsazo.taxi.rides.storeddata.LocationTrackingCancel>) () -> appServicesModule.provideLocationTrackingCancel(contextProvider5.get(), permissionCheckerProvider29.get(), trackingServiceControllerProvider30.get()));
            // The PermissionChecker comes from AppModule2's provideLocationManager with Context.
            // appModule's method of the same name is a different one, and returns the
            // LocationController.
            this.permissionCheckerProvider29 = single((dagger.internal.Provider<com.obsazo.taxi.rides.managers.PermissionChecker>) () -> appModule2.provideLocationManager(contextProvider5.get()));
            // managerModule receives the feature toggler and both trackers.
            // LocationTrackingCancel, DriverTenderManager, CityNotificationSettings, the main
            // driver presenter and interactor, and LogoutManager all share the controller it
            // returns.
            this.trackingServiceControllerProvider30 = single((dagger.internal.Provider<app.ride.text.TrackingServiceController>) () -> managerModule.provideLocationTracker(featureTogglerProvider12.get(), serviceTrackerProvider31.get(), workerTrackerProvider32.get()));
            // The two trackers are built by no-argument constructors, and the only class here that
            // receives them is the controller above.
            this.serviceTrackerProvider31 = single((dagger.internal.Provider<com.obsazo.taxi.rides.services.driverTracking.ServiceTracker>) () -> new com.obsazo.taxi.rides.services.driverTracking.ServiceTracker());
            this.workerTrackerProvider32 = single((dagger.internal.Provider<app.ride.text.WorkerTracker>) () -> new app.ride.text.WorkerTracker());
            // The CurrencyFormatter binding is what provideIdGenerator returns for the single
            // DefaultCurrencyFormatter on the next line, so both bindings rest on the same
            // formatter.
            this.currencyFormatterProvider33 = single((dagger.internal.Provider<com.obsazo.taxi.rides.core.data.CurrencyFormatter>) () -> utilityModule.provideIdGenerator(defaultCurrencyFormatterProvider34.get()));
            // The DefaultCurrencyFormatter depends on the user profile store, so asking for either
            // formatter builds the store first.
            this.defaultCurrencyFormatterProvider34 = single((dagger.internal.Provider<app.util2.DefaultCurrencyFormatter>) () -> utilityModule.provideTokenGenerator(userProfileStoreProvider1.get()));
            // Built from the resource provider and AppConfiguration; distanceFormatterProvider99
            // wraps this same instance as the DistanceFormatter interface.
            this.distanceFormatterImplProvider35 = single((dagger.internal.Provider<app.util2.DistanceFormatterImpl>) () -> utilityModule.provideDistanceConverter(resourceProviderProvider36.get(), appConfigurationProvider38.get()));
            // The ResourceProvider wraps the ResourceFileProvider on the next line;
            // getSocketClient() returns it.
            this.resourceProviderProvider36 = single((dagger.internal.Provider<app.ride.api.ResourceProvider>) () -> appModule2.provideResourceManager(resourceFileProviderProvider37.get()));
            // ResourceFileProvider is built by its constructor from Context, and several
            // presenters receive it as their resourceManager.
            this.resourceFileProviderProvider37 = single((dagger.internal.Provider<com.obsazo.taxi.rides.managers.ResourceFileProvider>) () -> new com.obsazo.taxi.rides.managers.ResourceFileProvider(contextProvider5.get()));
            // AppConfiguration is built once from the application, Gson, SyncScheduler, the
            // FeatureToggleManager and the migration runner; many activities, fragments and
            // presenters receive this one object.
            this.appConfigurationProvider38 = single((dagger.internal.Provider<com.obsazo.taxi.rides.core.data.AppConfiguration>) () -> appServicesModule.provideAppConfiguration(mainApplicationProvider2.get(), gsonProvider3.get(), syncSchedulerProvider4.get(), featureToggleRepositoryProvider13.get(), versionMigrationRunnerProvider6.get()));
            // Both are built by no-argument constructors, and single() gives DriverMapActivity the
            // same instance on every inject.
            this.dependencyProvider39 = single((dagger.internal.Provider<dependencies.Dependency>) () -> new dependencies.Dependency());
            this.serviceHandleProvider40 = single((dagger.internal.Provider<services.ServiceHandle>) () -> new services.ServiceHandle());
            // One formatter built from the feature toggler is shared by DriverMapActivity, the
            // order info binder, the order controller, the done dialog and the my-orders adapter.
            this.rankTextFormatterProvider41 = single((dagger.internal.Provider<experiments.RankTextFormatter>) () -> new experiments.RankTextFormatter(featureTogglerProvider12.get()));
            // managerModule builds the ActionRouter from the class map. The map also has its own
            // entry under ActionRouter.class, filled by servicesModule.provideQuickNotifier; that
            // entry and this provider cache separately, so they hold two different objects.
            this.actionRouterProvider42 = single((dagger.internal.Provider<app.actions.ActionRouter>) () -> managerModule.provideActionManager(classMapProvider43.get()));
            // LinkedHashMap keeps insertion order, so iterating the map from getProviderMap() or
            // getValues() visits the entries in the order of the puts below. Keys are classes, and
            // values are providers typed as Object that a caller casts.
            java.util.Map<java.lang.Class<?>, javax.inject.Provider<java.lang.Object>> m = new java.util.LinkedHashMap<>();
            // Entries wrapped in single() keep one object per component. The entries for
            // CitySearchRepository, MessageRelay, DebugQuanoniaNodeResetManager and
            // OverlayRegistry are bare lambdas and build a new object on every get.
            m.put(com.obsazo.taxi.rides.core.data.NotAllowStorage.class, single((dagger.internal.Provider<Object>) () -> servicesModule.provideDataStore(contextProvider5.get(), gsonProvider3.get())));
            // The ActionRouter.class entry takes seven dependencies, among them the database, the
            // stream controller and the notification displayer, all of which are built on its
            // first get.
            m.put(app.actions.ActionRouter.class, single((dagger.internal.Provider<Object>) () -> servicesModule.provideQuickNotifier(contextProvider5.get(), mainApplicationProvider2.get(), appStructureManagerProvider16.get(), soundVibratorProvider44.get(), streamControllerProvider45.get(), appDatabaseProvider46.get(), notificationDisplayerProvider47.get())));
            // Not cached: each get calls provideCityUpdater again, although the order repository
            // and executor it receives are the shared singletons.
            m.put(app.di.registration2.CitySearchRepository.class, (dagger.internal.Provider<Object>) () -> servicesModule.provideCityUpdater(orderRepositoryProvider49.get(), requestExecutorProvider24.get()));
            // The ProfileRepository entry wraps the shared UserDataSync.
            m.put(profile.ProfileRepository.class, single((dagger.internal.Provider<Object>) () -> servicesModule.provideProfileHandler(userDataSyncProvider52.get())));
            // The WebScreenFactory entry holds one WebViewScreenFactory built by its constructor.
            m.put(app.registration2.WebScreenFactory.class, single((dagger.internal.Provider<Object>) () -> new app.registration2.WebViewScreenFactory()));
            // The AppPreferences entry is built by provideDeviceIdentity from Context;
            // appPreferencesProvider55 builds its own value from the whole map.
            m.put(app.prefs.AppPreferences.class, single((dagger.internal.Provider<Object>) () -> servicesModule.provideDeviceIdentity(contextProvider5.get())));
            // The PermissionNotifier entry comes from provideFlagStore with no dependencies.
            m.put(com.obsazo.taxi.rides.core.common.notifier.permission.PermissionNotifier.class, single((dagger.internal.Provider<Object>) () -> servicesModule.provideFlagStore()));
            // Not cached: each get asks authModule for a new auth code interactor.
            m.put(app.sms.MessageRelay.class, (dagger.internal.Provider<Object>) () -> authModule.createAuthCodeInteractor());
            // This entry and smsCodeReaderProvider95 both concern SmsCodeReader. The entry is
            // built by authModule from Context, the provider is built from the map, and each
            // caches on its own.
            m.put(app.sms.SmsCodeReader.class, single((dagger.internal.Provider<Object>) () -> authModule.createSmsRetrieveInteractor(contextProvider5.get())));
            // The SessionCallback entry is built by MobileServicesModule from Context and the
            // settings provider.
            m.put(app.auth.SessionCallback.class, single((dagger.internal.Provider<Object>) () -> app.di.MobileServicesModule.INSTANCE.provideServiceRegistry(contextProvider5.get(), settingsProviderProvider8.get())));
            // Each get calls getStorage() again on the app.di6 component. The component itself is
            // cached by appComponentProvider22; the storage result is not.
            m.put(app.debug.DebugQuanoniaNodeResetManager.class, (dagger.internal.Provider<Object>) () -> appComponentProvider22.get().getStorage());
            // The WebNavigator entry holds one AppNavigator per component.
            m.put(web.WebNavigator.class, single((dagger.internal.Provider<Object>) () -> new navigation.AppNavigator()));
            // A new OverlayQueue on each get. The orders subcomponent keeps its own cached
            // OverlayQueue, which has no link to this entry.
            m.put(ui.overlay.OverlayRegistry.class, (dagger.internal.Provider<Object>) () -> new overlay.OverlayQueue());
            // The read-only view throws UnsupportedOperationException on put or remove. m is a
            // local that nothing else can reach, so the map's content is fixed from here on.
            java.util.Map<java.lang.Class<?>, javax.inject.Provider<java.lang.Object>> classMap = java.util.Collections.unmodifiableMap(m);
            // A plain lambda is enough here: it returns the same map on every call, and the
            // caching happens inside the entries.
            this.classMapProvider43 = () -> classMap;
            // SoundVibrator is built from AppConfiguration by provideAudioPlayer; the notification
            // displayer and the many handlers that take an audio player share it.
            this.soundVibratorProvider44 = single((dagger.internal.Provider<feedback.vibration.SoundVibrator>) () -> appModule2.provideAudioPlayer(appConfigurationProvider38.get()));
            // The StreamController comes from the app.di6 component; getImageLoader() and
            // serverRequestRouter() both return this one instance.
            this.streamControllerProvider45 = single((dagger.internal.Provider<app.stream.StreamController>) () -> networkApiModule.provideConnectionApi(appComponentProvider22.get()));
            // The AppDatabase comes from databaseModule with Context, once per component; the
            // ActionRouter.class map entry is the binding here that takes it.
            this.appDatabaseProvider46 = single((dagger.internal.Provider<com.obsazo.taxi.rides.core.database.AppDatabase>) () -> databaseModule.provideDatabase(contextProvider5.get()));
            // NotificationDisplayer needs the application, SoundVibrator and
            // NotificationResources. Most notification-showing classes receive this instance as
            // their pushNotificationManager.
            this.notificationDisplayerProvider47 = single((dagger.internal.Provider<app.notification.NotificationDisplayer>) () -> appModule2.provideNotificationManager(mainApplicationProvider2.get(), soundVibratorProvider44.get(), notificationResourcesProvider48.get()));
            // NotificationResources comes from AppModule2 with no dependencies.
            this.notificationResourcesProvider48 = single((dagger.internal.Provider<app.notification.NotificationResources>) () -> appModule2.provideNotificationResources());
            // Two different classes are named OrderRepository. This one, in app.data.repository,
            // takes NearCitiesApi, AppApi and the user store; orderRepositoryProvider146 holds
            // app.driverorder.convert.OrderRepository.
            this.orderRepositoryProvider49 = single((dagger.internal.Provider<app.data.repository.OrderRepository>) () -> new app.data.repository.OrderRepository(nearCitiesApiProvider50.get(), appApiProvider51.get(), userProfileStoreProvider1.get()));
            // NearCitiesApi comes from the shared Retrofit; CityDetector also takes it.
            this.nearCitiesApiProvider50 = single((dagger.internal.Provider<api.NearCitiesApi>) () -> retrofitApiModule.provideSdApi(retrofitProvider21.get()));
            // AppApi comes from the shared Retrofit and is used by the orders, sync, push
            // registration, config, node status and install reporting bindings.
            this.appApiProvider51 = single((dagger.internal.Provider<app.api.AppApi>) () -> retrofitApiModule.provideRegistrationApi(retrofitProvider21.get()));
            // UserDataSync takes eleven dependencies. Its first get builds, among others, the
            // session sync manager, which takes twelve more, so it is one of the heaviest first
            // calls in the graph.
            this.userDataSyncProvider52 = single((dagger.internal.Provider<app.data.repository.UserDataSync>) () -> new app.data.repository.UserDataSync(userProfileStoreProvider1.get(), sessionSyncManagerProvider53.get(), preferenceCleanerProvider10.get(), requestExecutorProvider24.get(), mainApplicationProvider2.get(), appConfigurationProvider38.get(), locationControllerProvider7.get(), appPreferencesProvider55.get(), settingsProviderProvider8.get(), deviceInfoProvider59.get(), userNotifierProvider60.get()));
            // SessionSyncManager reads AppPreferences and NotAllowStorage, both built from the
            // class map, and so its first get builds the map's entries as well.
            this.sessionSyncManagerProvider53 = single((dagger.internal.Provider<app.data.repository.SessionSyncManager>) () -> new app.data.repository.SessionSyncManager(mainApplicationProvider2.get(), appConfigurationProvider38.get(), appStructureManagerProvider16.get(), userProfileStoreProvider1.get(), locationControllerProvider7.get(), orderTypeRepositoryProvider54.get(), gsonProvider3.get(), appPreferencesProvider55.get(), notAllowStorageProvider56.get(), appApiProvider51.get(), multipartMapperProvider57.get(), userApiProvider58.get()));
            // OrderTypeRepository is built from Context and Gson; the root getter and
            // ClientComponent's getter return this same instance.
            this.orderTypeRepositoryProvider54 = single((dagger.internal.Provider<com.obsazo.taxi.rides.core.data.OrderTypeRepository>) () -> appServicesModule.provideOrderTypeRepository(contextProvider5.get(), gsonProvider3.get()));
            // AppPreferences and NotAllowStorage are built by appServicesModule from the class
            // map, which also holds entries under those same classes. Those entries and these
            // providers are cached separately.
            this.appPreferencesProvider55 = single((dagger.internal.Provider<app.prefs.AppPreferences>) () -> appServicesModule.provideLegacyPreferences(classMapProvider43.get()));
            this.notAllowStorageProvider56 = single((dagger.internal.Provider<com.obsazo.taxi.rides.core.data.NotAllowStorage>) () -> appServicesModule.provideNotAllowRepository(classMapProvider43.get()));
            // MultipartMapper comes from provideDebugClient with no arguments; getTimeProvider()
            // returns it.
            this.multipartMapperProvider57 = single((dagger.internal.Provider<app.multipart.MultipartMapper>) () -> retrofitApiModule.provideDebugClient());
            // UserApi comes from the shared Retrofit; UserNotifier, the settings and session
            // repositories, the logout repository and the change-phone flow use it.
            this.userApiProvider58 = single((dagger.internal.Provider<app.api.UserApi>) () -> retrofitApiModule.provideUserApi(retrofitProvider21.get()));
            // DeviceInfo is built from Context, and many classes receive it as appDeviceInfo.
            this.deviceInfoProvider59 = single((dagger.internal.Provider<app.util.DeviceInfo>) () -> appModule2.provideDeviceInfo(contextProvider5.get()));
            // UserNotifier is built by AppModule2 from UserApi. The appServicesModule method of
            // the same name is a different one, and builds the user store.
            this.userNotifierProvider60 = single((dagger.internal.Provider<app.driverorder.convert.UserNotifier>) () -> appModule2.provideUserRepository(userApiProvider58.get()));
            // MessageNotifier has no dependencies here; getConfigStore() and every activity's
            // messageNotifier receive this instance.
            this.messageNotifierProvider61 = single((dagger.internal.Provider<notifier.MessageNotifier>) () -> appModule2.provideBackgroundCheck());
            // PermissionNotifier is built from the class map, which also holds a
            // PermissionNotifier.class entry cached separately.
            this.permissionNotifierProvider62 = single((dagger.internal.Provider<com.obsazo.taxi.rides.core.common.notifier.permission.PermissionNotifier>) () -> appModule2.providePermissionNotifier(classMapProvider43.get()));
            // The app-wide Cicerone Router. Most activities and view models receive it, while the
            // splash, intercity and client intercity subcomponents supply routers of their own.
            this.routerProvider63 = single((dagger.internal.Provider<com.github.terrakok.cicerone.Router>) () -> navigationModule2.provideRouter());
            // The tracking presenter and its interactor are singletons, so the location worker and
            // the location service, both injected through TrackingComponentImpl, share one
            // presenter.
            this.trackingPresenterProvider64 = single((dagger.internal.Provider<app.ride.text.TrackingPresenterImpl>) () -> new app.ride.text.TrackingPresenterImpl(mainApplicationProvider2.get(), userProfileStoreProvider1.get(), appConfigurationProvider38.get(), trackingInteractorProvider65.get(), soundVibratorProvider44.get(), coroutineContextProviderProvider25.get(), featureTogglerProvider12.get()));
            // The tracking interactor takes ten dependencies, including both tender singletons on
            // the driver side, so the first presenter get builds them.
            this.trackingInteractorProvider65 = single((dagger.internal.Provider<app.ride.text.LocationTrackingInteractor>) () -> new app.ride.text.LocationTrackingInteractor(mainApplicationProvider2.get(), userProfileStoreProvider1.get(), lorvoVioTenderProvider66.get(), driverTenderManagerProvider67.get(), locationTrackerProvider69.get(), defaultCurrencyFormatterProvider34.get(), locationControllerProvider7.get(), appConfigurationProvider38.get(), appStructureManagerProvider16.get(), coroutineContextProviderProvider25.get()));
            // LorvoVioTender is built from the application and Gson; the driver-side handlers,
            // workers and dialogs use this one tender as masterTender or tender.
            this.lorvoVioTenderProvider66 = single((dagger.internal.Provider<com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender>) () -> appServicesModule.provideLorvoVioTender(mainApplicationProvider2.get(), gsonProvider3.get()));
            // DriverTenderManager takes thirteen dependencies, including the action router and the
            // app.data.repository OrderRepository; the orders subcomponent passes this provider
            // twice to one factory.
            this.driverTenderManagerProvider67 = single((dagger.internal.Provider<com.obsazo.taxi.rides.managers.DriverTenderManager>) () -> managerModule.provideLorvoVioManager(mainApplicationProvider2.get(), userProfileStoreProvider1.get(), locationControllerProvider7.get(), lorvoVioTenderProvider66.get(), cityNotificationSettingsProvider68.get(), locationTrackerProvider69.get(), defaultCurrencyFormatterProvider34.get(), actionRouterProvider42.get(), orderRepositoryProvider49.get(), permissionCheckerProvider29.get(), coroutineContextProviderProvider25.get(), requestExecutorProvider24.get(), trackingServiceControllerProvider30.get()));
            // CityNotificationSettings takes ten dependencies. DriverActivity receives this
            // instance in two fields, and ClientActivity receives it in one.
            this.cityNotificationSettingsProvider68 = single((dagger.internal.Provider<com.obsazo.taxi.rides.storeddata.CityNotificationSettings>) () -> appServicesModule.provideCityNotificationSettings(mainApplicationProvider2.get(), userProfileStoreProvider1.get(), notificationDisplayerProvider47.get(), appConfigurationProvider38.get(), appStructureManagerProvider16.get(), permissionCheckerProvider29.get(), locationTrackingCancelProvider28.get(), requestExecutorProvider24.get(), userNotifierProvider60.get(), trackingServiceControllerProvider30.get()));
            // LocationTracker is built by interactorModule; injectLocationTrackingInteractor fills
            // the fields of whichever LocationTracker is passed to it.
            this.locationTrackerProvider69 = single((dagger.internal.Provider<app.config2.LocationTracker>) () -> interactorModule.provideLocTrackingInteractor(mainApplicationProvider2.get(), requestExecutorProvider24.get(), preferenceCleanerProvider10.get(), featureTogglerProvider12.get()));
            // ClientWelleVia is built from the application and Gson. It is the client-side
            // counterpart of LorvoVioTender and is shared the same way.
            this.clientWelleViaProvider70 = single((dagger.internal.Provider<com.obsazo.taxi.rides.storeddata.ClientWelleVia>) () -> appServicesModule.provideClientWelleVia(mainApplicationProvider2.get(), gsonProvider3.get()));
            // ClientCityManager is built from the action router, ClientWelleVia, the notification
            // displayer and Gson; all the client-city handlers share it.
            this.clientCityManagerProvider71 = single((dagger.internal.Provider<com.obsazo.taxi.rides.managers.ClientCityManager>) () -> managerModule.provideClientCityManager(actionRouterProvider42.get(), clientWelleViaProvider70.get(), notificationDisplayerProvider47.get(), gsonProvider3.get()));
            // The AnalyticsManager depends on the deeplink handler, which depends on the deeplink
            // repository, so the first analytics get builds both.
            this.analyticsManagerProvider72 = single((dagger.internal.Provider<app.analytics.events.AnalyticsManager>) () -> deeplinkModule.provideAnalytics(contextProvider5.get(), userProfileStoreProvider1.get(), deeplinkHandlerProvider73.get()));
            // DeeplinkHandler is built from the deeplink repository, DeviceInfo and the current
            // activity provider.
            this.deeplinkHandlerProvider73 = single((dagger.internal.Provider<app.rides.integration.DeeplinkHandler>) () -> new app.rides.integration.DeeplinkHandler(deeplinkRepositoryProvider74.get(), deviceInfoProvider59.get(), currentActivityProviderProvider9.get()));
            // The deeplink repository reads AppPreferences, ClientWelleVia, DeviceInfo and the
            // user store.
            this.deeplinkRepositoryProvider74 = single((dagger.internal.Provider<deeplink.DeeplinkRepository>) () -> new deeplink.DeeplinkRepository(appPreferencesProvider55.get(), clientWelleViaProvider70.get(), deviceInfoProvider59.get(), userProfileStoreProvider1.get()));
            // The user store is passed as its provider, raw-cast to javax.inject.Provider, so the
            // analytics class fetches the store when it needs it. Because provider1 caches, each
            // fetch returns the same store.
            this.courierClientDeliveryAnalyticsProvider75 = single((dagger.internal.Provider<analytics.courier.CourierClientDeliveryAnalytics>) () -> new analytics.courier.CourierClientDeliveryAnalytics(analyticsManagerProvider72.get(), (javax.inject.Provider) userProfileStoreProvider1, deviceInfoProvider59.get()));
            // The DrawerController comes from provideBaseActivityHelper. Several fragments and
            // presenters share it, some in two fields.
            this.drawerControllerProvider76 = single((dagger.internal.Provider<com.obsazo.taxi.rides.core.common.base.DrawerController>) () -> appModule2.provideBaseActivityHelper());
            // Built once per component, so FormatFragment, which receives this provider, gets the
            // same view model on every get.
            this.formatViewModelProvider77 = single((dagger.internal.Provider<app.format.FormatViewModel>) () -> new app.format.FormatViewModel(routerProvider63.get(), appConfigurationProvider38.get(), resourceProviderProvider36.get()));
            // One sort presenter is built from the router and AppConfiguration; the sort fragment
            // receives it through a provider.
            this.driverCityOrdersOptionsSortPresenterProvider78 = single((dagger.internal.Provider<sort.DriverCityOrdersOptionsSortPresenter>) () -> new sort.DriverCityOrdersOptionsSortPresenter(routerProvider63.get(), appConfigurationProvider38.get()));
            // AuthCodeUseCase runs over the push registration repository;
            // CloudMessageRegistrationWorker receives it as interactor.
            this.authCodeUseCaseProvider79 = single((dagger.internal.Provider<app.push.AuthCodeUseCase>) () -> new app.push.AuthCodeUseCase(pushRegistrationRepositoryProvider80.get(), requestExecutorProvider24.get()));
            this.pushRegistrationRepositoryProvider80 = single((dagger.internal.Provider<app.data.repository.PushRegistrationRepository>) () -> new app.data.repository.PushRegistrationRepository(appApiProvider51.get(), userProfileStoreProvider1.get()));
            // AccountProvider comes from MobileServicesModule; getCrashReporter() returns it, and
            // the drawer's chat controller takes it.
            this.accountProviderProvider81 = single((dagger.internal.Provider<app.auth.AccountProvider>) () -> app.di.MobileServicesModule.INSTANCE.provideMobileServiceHelper(contextProvider5.get(), settingsProviderProvider8.get()));
            // DeeplinkActivity receives this single presenter. The email deeplink interactor it
            // wraps is also shared by the splash and both main presenters.
            this.deeplinkPresenterProvider82 = single((dagger.internal.Provider<deeplink.DeeplinkPresenter>) () -> new deeplink.DeeplinkPresenter(emailDeeplinkInteractorProvider83.get()));
            // The email deeplink interactor uses EmailApi, the deeplink repository, the user store
            // and the executor.
            this.emailDeeplinkInteractorProvider83 = single((dagger.internal.Provider<deeplink.EmailDeeplinkInteractor>) () -> new deeplink.EmailDeeplinkInteractor(userProfileStoreProvider1.get(), deeplinkRepositoryProvider74.get(), emailApiProvider84.get(), requestExecutorProvider24.get()));
            // EmailApi comes from the shared Retrofit; ProfileEditRepositoryImpl also uses it.
            this.emailApiProvider84 = single((dagger.internal.Provider<com.obsazo.taxi.rides.legacy.feature.registration.data.EmailApi>) () -> retrofitApiModule.provideEmailApi(retrofitProvider21.get()));
            // CityOptionsPresenter takes twelve dependencies. LorvoVioOptionsFragment receives
            // this provider, and since it caches, every get returns the same presenter.
            this.cityOptionsPresenterProvider85 = single((dagger.internal.Provider<settings.CityOptionsPresenter>) () -> new settings.CityOptionsPresenter(routerProvider63.get(), appConfigurationProvider38.get(), userProfileStoreProvider1.get(), appStructureManagerProvider16.get(), lorvoVioOrdersLoaderProvider86.get(), resourceProviderProvider36.get(), deviceInfoProvider59.get(), preferenceCleanerProvider10.get(), featureTogglerProvider12.get(), rideDriverRepositoryProvider19.get(), requestExecutorProvider24.get(), systemInfoProviderProvider87.get()));
            // LorvoVioOrdersLoader is built from AppPreferences, the user store, the ride driver
            // repository and the executor; the orders presenter factory also takes this provider.
            this.lorvoVioOrdersLoaderProvider86 = single((dagger.internal.Provider<com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersLoader>) () -> new com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersLoader(appPreferencesProvider55.get(), userProfileStoreProvider1.get(), rideDriverRepositoryProvider19.get(), requestExecutorProvider24.get()));
            this.systemInfoProviderProvider87 = single((dagger.internal.Provider<settings.SystemInfoProvider>) () -> new settings.SystemInfoProvider(contextProvider5.get()));
            // DriverOrderRepository wraps DriverOrderApi; getPaymentApi() and
            // getDriverOrderRepository() both return it.
            this.driverOrderRepositoryProvider88 = single((dagger.internal.Provider<app.driverorder.convert.DriverOrderRepository>) () -> appModule2.provideDriverOrderRepository(driverOrderApiProvider89.get()));
            // DriverOrderApi is also passed to the intercity OrderRepository.
            this.driverOrderApiProvider89 = single((dagger.internal.Provider<app.api.DriverOrderApi>) () -> retrofitApiModule.provideDriverOrderApi(retrofitProvider21.get()));
            // LocaleViewModel is built once from the locale controller, user data sync and the
            // router; LocaleFragment receives the provider, so it always gets this instance.
            this.localeViewModelProvider90 = single((dagger.internal.Provider<app.locale2.LocaleViewModel>) () -> new app.locale2.LocaleViewModel(localeControllerProvider91.get(), userDataSyncProvider52.get(), routerProvider63.get()));
            // LocaleController is built from the locale repository and Context.
            this.localeControllerProvider91 = single((dagger.internal.Provider<app.locale.LocaleController>) () -> new app.locale.LocaleController(localeRepositoryProvider92.get(), contextProvider5.get()));
            this.localeRepositoryProvider92 = single((dagger.internal.Provider<locales.LocaleRepository>) () -> new locales.LocaleRepository(contextProvider5.get()));
            // RidesRepository wraps AppApi. getOrderApi() returns it, and ProxyCallService,
            // TenderStatusHandler and the orders interactor use it.
            this.ridesRepositoryProvider93 = single((dagger.internal.Provider<app.driverorder.convert.RidesRepository>) () -> appModule2.provideCommonRepository(appApiProvider51.get()));
            // GeoPermissionViewModel is built once from analytics; CityPermissionFragment receives
            // its provider.
            this.geoPermissionViewModelProvider94 = single((dagger.internal.Provider<signin.geopermission.GeoPermissionViewModel>) () -> new signin.geopermission.GeoPermissionViewModel(analyticsManagerProvider72.get()));
            // The SmsCodeReader binding comes from the class map via authModule;
            // SmsBroadcastReceiver and the change-phone presenter receive this instance.
            this.smsCodeReaderProvider95 = single((dagger.internal.Provider<app.sms.SmsCodeReader>) () -> authModule.provideSmsRetrieveInteractor(classMapProvider43.get()));
            // LocationRepository wraps LocationApi; injectLocationTrackingInteractor and the
            // orders interactor use it.
            this.locationRepositoryProvider96 = single((dagger.internal.Provider<app.driverorder.convert.LocationRepository>) () -> appModule2.provideLocationRepository(locationApiProvider97.get()));
            this.locationApiProvider97 = single((dagger.internal.Provider<app.api.LocationApi>) () -> retrofitApiModule.provideLocationApi(retrofitProvider21.get()));
            // BackgroundChecker comes from provideCurrentActivityProvider. backgroundCheck() and
            // notificationConfig() both return this one instance.
            this.backgroundCheckerProvider98 = single((dagger.internal.Provider<app.ride.ui.BackgroundChecker>) () -> appModule2.provideCurrentActivityProvider());
            // The DistanceFormatter interface binding wraps the single DistanceFormatterImpl, so
            // both bindings share one formatter.
            this.distanceFormatterProvider99 = single((dagger.internal.Provider<app.ride.api.DistanceFormatter>) () -> utilityModule.provideDistanceFormatter(distanceFormatterImplProvider35.get()));
            // CityNotificationsViewModel takes nine dependencies and is cached, so
            // DriverNotificationNewOrderFragment always gets the same one through its provider.
            this.cityNotificationsViewModelProvider100 = single((dagger.internal.Provider<app.driver.notification.CityNotificationsViewModel>) () -> new app.driver.notification.CityNotificationsViewModel(userProfileStoreProvider1.get(), userNotifierProvider60.get(), requestExecutorProvider24.get(), cityNotificationSettingsProvider68.get(), notificationPermissionManagerProvider101.get(), routerProvider63.get(), resultBusProvider102.get(), mainApplicationProvider2.get(), resourceFileProviderProvider37.get()));
            // NotificationPermissionManager is built from Context and PreferenceCleaner; the page
            // view model and the splash presenters take it.
            this.notificationPermissionManagerProvider101 = single((dagger.internal.Provider<app.permission.NotificationPermissionManager>) () -> new app.permission.NotificationPermissionManager(contextProvider5.get(), preferenceCleanerProvider10.get()));
            // ResultBus comes from provideRandomSource. getSessionStore() returns it, and several
            // screens receive it as their result dispatcher or tracker.
            this.resultBusProvider102 = single((dagger.internal.Provider<app.result.ResultBus>) () -> utilityModule.provideRandomSource());
            // The pinger pulls in the stream controller, the background checker and
            // ConfigRepository, which needs AppApi and therefore Retrofit.
            this.pingerProvider103 = single((dagger.internal.Provider<ping.Pinger>) () -> appModule2.provideConnectionWatcher(streamControllerProvider45.get(), userProfileStoreProvider1.get(), backgroundCheckerProvider98.get(), contextProvider5.get(), configRepositoryProvider104.get(), coroutineContextProviderProvider25.get()));
            // ConfigRepository is built from AppApi and the executor; the pinger is the only
            // binding that takes it.
            this.configRepositoryProvider104 = single((dagger.internal.Provider<app.data.repository.ConfigRepository>) () -> new app.data.repository.ConfigRepository(appApiProvider51.get(), requestExecutorProvider24.get()));
            // The worker factory takes seven worker factories. Its first get, made when
            // MainApplication is injected, builds all seven and what they need, such as
            // PopRoutesUpdater, ReasonsUpdater and AppConfigLoader.
            this.appWorkerFactoryProvider105 = single((dagger.internal.Provider<app.work.AppWorkerFactory>) () -> new app.work.AppWorkerFactory(syncPopRoutesWorkerFactoryProvider106.get(), syncReasonsWorkerFactoryProvider109.get(), syncWorkerFactoryProvider112.get(), cloudMessageRegistrationWorkerFactoryProvider114.get(), syncExtraParamsWorkerFactoryProvider115.get(), nodeStatusWorkerFactoryProvider116.get(), driverLocationTrackingWorkerFactoryProvider117.get()));
            this.syncPopRoutesWorkerFactoryProvider106 = single((dagger.internal.Provider<meldezo.SyncPopRoutesWorkerFactory>) () -> new meldezo.SyncPopRoutesWorkerFactory(popRoutesUpdaterProvider107.get()));
            // PopRoutesUpdater uses ReasonsApi, the same API that ReasonsUpdater and
            // AppConfigLoader receive.
            this.popRoutesUpdaterProvider107 = single((dagger.internal.Provider<poproutes.PopRoutesUpdater>) () -> new poproutes.PopRoutesUpdater(contextProvider5.get(), reasonsApiProvider108.get(), requestExecutorProvider24.get()));
            // ReasonsApi comes from provideSettingsApi on the shared Retrofit.
            this.reasonsApiProvider108 = single((dagger.internal.Provider<api.ReasonsApi>) () -> retrofitApiModule.provideSettingsApi(retrofitProvider21.get()));
            this.syncReasonsWorkerFactoryProvider109 = single((dagger.internal.Provider<meldezo.SyncReasonsWorkerFactory>) () -> new meldezo.SyncReasonsWorkerFactory(reasonsUpdaterProvider110.get()));
            // ReasonsUpdater takes the reasons API, the executor and ReasonsManager.
            this.reasonsUpdaterProvider110 = single((dagger.internal.Provider<com.obsazo.taxi.rides.services.synchronizer.reasons.ReasonsUpdater>) () -> new com.obsazo.taxi.rides.services.synchronizer.reasons.ReasonsUpdater(reasonsApiProvider108.get(), requestExecutorProvider24.get(), reasonsManagerProvider111.get()));
            // ReasonsManager is built from the application and Gson; the cancel presenter, the
            // order controller, and the problem and done dialogs share it.
            this.reasonsManagerProvider111 = single((dagger.internal.Provider<com.obsazo.taxi.rides.services.synchronizer.reasons.ReasonsManager>) () -> appModule2.provideReasonsManager(mainApplicationProvider2.get(), gsonProvider3.get()));
            // SyncWorkerFactory is built from AppConfigLoader and the coroutine context provider.
            this.syncWorkerFactoryProvider112 = single((dagger.internal.Provider<meldezo.SyncWorkerFactory>) () -> new meldezo.SyncWorkerFactory(appConfigLoaderProvider113.get(), coroutineContextProviderProvider25.get()));
            // AppConfigLoader needs AppConfiguration and ReasonsApi, so building the sync worker
            // factory builds the configuration.
            this.appConfigLoaderProvider113 = single((dagger.internal.Provider<review.data.AppConfigLoader>) () -> new review.data.AppConfigLoader(mainApplicationProvider2.get(), appConfigurationProvider38.get(), reasonsApiProvider108.get(), requestExecutorProvider24.get()));
            // These two worker factories take no dependencies.
            this.cloudMessageRegistrationWorkerFactoryProvider114 = single((dagger.internal.Provider<app.push.CloudMessageRegistrationWorkerFactory>) () -> new app.push.CloudMessageRegistrationWorkerFactory());
            this.syncExtraParamsWorkerFactoryProvider115 = single((dagger.internal.Provider<app.device2.SyncExtraParamsWorkerFactory>) () -> new app.device2.SyncExtraParamsWorkerFactory());
            // NodeStatusWorkerFactory is built from the coroutine provider and AppApi.
            this.nodeStatusWorkerFactoryProvider116 = single((dagger.internal.Provider<workers.injection.NodeStatusWorkerFactory>) () -> new workers.injection.NodeStatusWorkerFactory(coroutineContextProviderProvider25.get(), appApiProvider51.get()));
            // DriverLocationTrackingWorkerFactory is built from the notification displayer.
            this.driverLocationTrackingWorkerFactoryProvider117 = single((dagger.internal.Provider<workers.injection.DriverLocationTrackingWorkerFactory>) () -> new workers.injection.DriverLocationTrackingWorkerFactory(notificationDisplayerProvider47.get()));
            // SessionCallback is built from the class map; MainApplication keeps it in one of its
            // fields.
            this.sessionCallbackProvider118 = single((dagger.internal.Provider<app.auth.SessionCallback>) () -> app.di.MobileServicesModule.INSTANCE.provideHuaweiServicesFacade(classMapProvider43.get()));
            // DeferredDeeplinkListener is built from Context and the deeplink handler;
            // MainApplication receives it.
            this.deferredDeeplinkListenerProvider119 = single((dagger.internal.Provider<analytics.deeplink.DeferredDeeplinkListener>) () -> deeplinkModule.provideDeeplinkNavigator(contextProvider5.get(), deeplinkHandlerProvider73.get()));
            // PackageChecker comes from provideStorageHelper; MainApplication and both payment
            // state builders use it.
            this.packageCheckerProvider120 = single((dagger.internal.Provider<app.packages.PackageChecker>) () -> utilityModule.provideStorageHelper(contextProvider5.get()));
            // AppInstallReporter is built from AppApi and the executor; SyncExtraParamsWorker
            // receives it as extraParamsUpdater.
            this.appInstallReporterProvider121 = single((dagger.internal.Provider<app.device2.AppInstallReporter>) () -> new app.device2.AppInstallReporter(appApiProvider51.get(), requestExecutorProvider24.get()));
            // AdvertisingIdProvider is built from the executor alone.
            this.advertisingIdProviderProvider122 = single((dagger.internal.Provider<app.util2.AdvertisingIdProvider>) () -> appModule2.provideNetworkExecutorApi(requestExecutorProvider24.get()));
            // ShowNotificationManager takes seven dependencies. RideManagersHost receives it
            // directly and again inside the payment manager built there.
            this.showNotificationManagerProvider123 = single((dagger.internal.Provider<com.obsazo.taxi.rides.managers.ShowNotificationManager>) () -> managerModule.provideShowNotificationManager(mainApplicationProvider2.get(), notificationDisplayerProvider47.get(), actionRouterProvider42.get(), gsonProvider3.get(), clientWelleViaProvider70.get(), lorvoVioTenderProvider66.get(), appPreferencesProvider55.get()));
            // NavigatorHolder comes from navigationModule2 and is shared by DriverActivity,
            // BanActivity and ClientActivity.
            this.navigatorHolderProvider124 = single((dagger.internal.Provider<com.github.terrakok.cicerone.NavigatorHolder>) () -> navigationModule2.provideNavigatorHolder());
            // A new DriverSectorModule is created for the one call that builds the sector data.
            // The module object is dropped afterwards, while the sector data stays cached.
            this.driverAppCitySectorDataProvider126 = single((dagger.internal.Provider<com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData>) () -> app.di.DriverSectorDataFactory.provideDriverSectorData(new app.di.DriverSectorModule(), appStructureManagerProvider16.get()));
            // DriverMainPresenter takes sixteen dependencies and is a root singleton, so every
            // DriverActivity injection receives the same presenter.
            this.mainDriverPresenterProvider127 = single((dagger.internal.Provider<app.driver.main.DriverMainPresenter>) () -> new app.driver.main.DriverMainPresenter(mainDriverInteractorProvider128.get(), emailDeeplinkInteractorProvider83.get(), driverOnboardingInteractorProvider132.get(), routerProvider63.get(), userProfileStoreProvider1.get(), resourceFileProviderProvider37.get(), drawerControllerProvider76.get(), schedulerProviderProvider133.get(), resultBusProvider102.get(), notificationDisplayerProvider47.get(), lorvoVioTenderProvider66.get(), gsonProvider3.get(), permissionCheckerProvider29.get(), locationTrackerProvider69.get(), trackingInteractorProvider65.get(), trackingServiceControllerProvider30.get()));
            // MainDriverInteractor takes seven dependencies; both splash presenters also take this
            // instance.
            this.mainDriverInteractorProvider128 = single((dagger.internal.Provider<app.driver.main.MainDriverInteractor>) () -> new app.driver.main.MainDriverInteractor(appSettingsRepositoryProvider129.get(), appStructureManagerProvider16.get(), getMainDriverScreenUseCaseProvider130.get(), requestExecutorProvider24.get(), contextProvider5.get(), driverTenderManagerProvider67.get(), trackingServiceControllerProvider30.get()));
            // AppSettingsRepository is built from the user store, Context and UserApi.
            this.appSettingsRepositoryProvider129 = single((dagger.internal.Provider<app.driver.main.AppSettingsRepository>) () -> new app.driver.main.AppSettingsRepository(userProfileStoreProvider1.get(), contextProvider5.get(), userApiProvider58.get()));
            // The use case needs VersionChecker, built from DeviceInfo and AppConfiguration; the
            // client screen use case shares that checker.
            this.getMainDriverScreenUseCaseProvider130 = single((dagger.internal.Provider<app.driver.main.GetMainDriverScreenUseCase>) () -> new app.driver.main.GetMainDriverScreenUseCase(permissionCheckerProvider29.get(), appStructureManagerProvider16.get(), userProfileStoreProvider1.get(), locationControllerProvider7.get(), versionCheckerProvider131.get(), featureTogglerProvider12.get()));
            this.versionCheckerProvider131 = single((dagger.internal.Provider<app.deals.VersionChecker>) () -> new app.deals.VersionChecker(deviceInfoProvider59.get(), appConfigurationProvider38.get()));
            // DriverOnboardingInteractor is built from AppPreferences.
            this.driverOnboardingInteractorProvider132 = single((dagger.internal.Provider<app.factories.multi.DriverOnboardingInteractor>) () -> new app.factories.multi.DriverOnboardingInteractor(appPreferencesProvider55.get()));
            // SchedulerProvider comes from provideAppEventSink; both main presenters take it.
            this.schedulerProviderProvider133 = single((dagger.internal.Provider<app.deals.SchedulerProvider>) () -> appModule2.provideAppEventSink());
            // CityDetector is given to DriverActivity and ClientActivity as intentChecker; it is
            // built from six dependencies, including NearCitiesApi.
            this.cityDetectorProvider134 = single((dagger.internal.Provider<app.deals.CityDetector>) () -> new app.deals.CityDetector(userProfileStoreProvider1.get(), appConfigurationProvider38.get(), locationControllerProvider7.get(), routerProvider63.get(), nearCitiesApiProvider50.get(), requestExecutorProvider24.get()));
            // The factory is constructed with the single LorvoVioPageViewModel from the next line.
            this.lorvoVioPageViewModelFactoryProvider135 = single((dagger.internal.Provider<app.command.LorvoVioPageViewModelFactory>) () -> new app.command.LorvoVioPageViewModelFactory(lorvoVioPageViewModelProvider136.get()));
            // LorvoVioPageViewModel takes seven dependencies, including the location tracker and
            // CityNotificationSettings.
            this.lorvoVioPageViewModelProvider136 = single((dagger.internal.Provider<app.command.LorvoVioPageViewModel>) () -> new app.command.LorvoVioPageViewModel(routerProvider63.get(), notificationPermissionManagerProvider101.get(), preferenceCleanerProvider10.get(), locationControllerProvider7.get(), locationTrackerProvider69.get(), userProfileStoreProvider1.get(), cityNotificationSettingsProvider68.get()));
            // TooltipGate is built from the application; the order accepted presenter and both
            // payment state builders take it.
            this.tooltipGateProvider137 = single((dagger.internal.Provider<app.tooltip.TooltipGate>) () -> appServicesModule.provideTooltipChecker(mainApplicationProvider2.get()));
            // LorvoVioPresenter is cached and handed to LorvoVioPriorityFragment as a provider, so
            // each get gives the same presenter. Its view argument comes from
            // lorvoVioPageViewProvider139.
            this.lorvoVioPresenterProvider138 = single((dagger.internal.Provider<app.reviews2.LorvoVioPresenter>) () -> new app.reviews2.LorvoVioPresenter(lorvoVioPageViewProvider139.get(), userProfileStoreProvider1.get(), reviewRepositoryProvider140.get(), rideDriverRepositoryProvider19.get(), resourceProviderProvider36.get(), requestExecutorProvider24.get(), featureTogglerProvider12.get()));
            // The fragment object is made here with its no-argument constructor, once per
            // component.
            this.lorvoVioPageViewProvider139 = single((dagger.internal.Provider<com.obsazo.taxi.rides.ui.driver.main.city.LorvoVioPageFragment>) () -> new com.obsazo.taxi.rides.ui.driver.main.city.LorvoVioPageFragment());
            // ReviewRepository is built from ReviewApi and the executor. LorvoVioPresenter and the
            // driver profile, dorlanor, review and rating screens share it.
            this.reviewRepositoryProvider140 = single((dagger.internal.Provider<app.data.repository.ReviewRepository>) () -> new app.data.repository.ReviewRepository(reviewApiProvider141.get(), requestExecutorProvider24.get()));
            // ReviewApi comes from provideSyncApi on the shared Retrofit.
            this.reviewApiProvider141 = single((dagger.internal.Provider<api.ReviewApi>) () -> retrofitApiModule.provideSyncApi(retrofitProvider21.get()));
            // app.driverorder.convert.OrderRepository is built from OrderHistoryApi and
            // DriverOrderApi. The intercity subcomponents use it, and two presenter builders pass
            // it for two parameters.
            this.orderRepositoryProvider146 = single((dagger.internal.Provider<app.driverorder.convert.OrderRepository>) () -> appModule2.provideIntercityRepository(orderHistoryApiProvider147.get(), driverOrderApiProvider89.get()));
            // OrderHistoryApi comes from provideIntercityApi on the shared Retrofit.
            this.orderHistoryApiProvider147 = single((dagger.internal.Provider<app.api.OrderHistoryApi>) () -> retrofitApiModule.provideIntercityApi(retrofitProvider21.get()));
            // PhoneCaller wraps the PhoneDialer on the next line; getNetworkApi() returns it.
            this.phoneCallerProvider150 = single((dagger.internal.Provider<app.ride.api.PhoneCaller>) () -> appModule2.provideNativeCallManagerApi(phoneDialerProvider151.get()));
            // PhoneDialer is built from Context and the user store.
            this.phoneDialerProvider151 = single((dagger.internal.Provider<app.ride.ui.PhoneDialer>) () -> new app.ride.ui.PhoneDialer(contextProvider5.get(), userProfileStoreProvider1.get()));
            // RelativeDateFormatter comes from provideSessionManager; the orders adapters use it
            // as dateParser.
            this.relativeDateFormatterProvider153 = single((dagger.internal.Provider<app.ride.ui.RelativeDateFormatter>) () -> utilityModule.provideSessionManager(mainApplicationProvider2.get(), appConfigurationProvider38.get()));
            // Not wrapped in single(), so every get builds a new OfferViewModel.
            // DriverAppIntercityAddOfferFragment receives this provider, so each of its calls gets
            // a new view model.
            this.offerViewModelProvider154 = (dagger.internal.Provider<offer.OfferViewModel>) () -> new offer.OfferViewModel(routerProvider63.get(), intercityOfferSubmitterProvider155.get(), analyticsManagerProvider72.get());
            // The offer submitter is cached, so every new OfferViewModel above shares it.
            this.intercityOfferSubmitterProvider155 = single((dagger.internal.Provider<experiments.IntercityOfferSubmitter>) () -> new experiments.IntercityOfferSubmitter(userProfileStoreProvider1.get(), driverOrderRepositoryProvider88.get(), requestExecutorProvider24.get()));
            // The root's splash presenter is wired to routerProvider63. SplashComponentImpl7
            // builds its own presenter with the same arguments except the router.
            this.splashPresenterImplProvider157 = single((dagger.internal.Provider<app.core.di.SplashPresenterImpl>) () -> new app.core.di.SplashPresenterImpl(userProfileStoreProvider1.get(), appConfigurationProvider38.get(), splashInteractorProvider158.get(), analyticsManagerProvider72.get(), notAllowStorageProvider56.get(), emailDeeplinkInteractorProvider83.get(), notificationPermissionManagerProvider101.get(), resultBusProvider102.get(), userDataSyncProvider52.get(), clientAppInteractorProvider159.get(), mainDriverInteractorProvider128.get(), settingsProviderProvider8.get(), actionCallbacksProvider162.get(), routerProvider63.get(), soundVibratorProvider44.get()));
            // SplashInteractorImpl is built from the user store, user data sync and Context.
            this.splashInteractorProvider158 = single((dagger.internal.Provider<app.core.di.SplashInteractorImpl>) () -> new app.core.di.SplashInteractorImpl(userProfileStoreProvider1.get(), userDataSyncProvider52.get(), contextProvider5.get()));
            // ClientAppInteractor is built from the session repository, app structure, the client
            // screen use case and the executor; both splash presenters and ClientMainPresenter
            // take it.
            this.clientAppInteractorProvider159 = single((dagger.internal.Provider<app.clientmain.ClientAppInteractor>) () -> new app.clientmain.ClientAppInteractor(userSessionRepositoryProvider160.get(), appStructureManagerProvider16.get(), getMainClientScreenUseCaseProvider161.get(), requestExecutorProvider24.get()));
            this.userSessionRepositoryProvider160 = single((dagger.internal.Provider<app.clientmain.UserSessionRepository>) () -> new app.clientmain.UserSessionRepository(userProfileStoreProvider1.get(), contextProvider5.get(), userApiProvider58.get()));
            // The client screen use case takes nine dependencies, including the shared
            // VersionChecker and NotAllowStorage.
            this.getMainClientScreenUseCaseProvider161 = single((dagger.internal.Provider<app.clientmain.GetMainClientScreenUseCase>) () -> new app.clientmain.GetMainClientScreenUseCase(appStructureManagerProvider16.get(), permissionCheckerProvider29.get(), appConfigurationProvider38.get(), locationControllerProvider7.get(), userProfileStoreProvider1.get(), mainApplicationProvider2.get(), notAllowStorageProvider56.get(), versionCheckerProvider131.get(), featureTogglerProvider12.get()));
            // WorkerCoordinator is built from Context; both splash presenters receive it.
            this.actionCallbacksProvider162 = single((dagger.internal.Provider<com.obsazo.taxi.rides.services.workers.WorkerCoordinator>) () -> new com.obsazo.taxi.rides.services.workers.WorkerCoordinator(contextProvider5.get()));
            // DoubleTapDetector comes from navigationModule2; SplashActivity and
            // ClientMainPresenter share it.
            this.doubleTapDetectorProvider165 = single((dagger.internal.Provider<app.navigation.DoubleTapDetector>) () -> navigationModule2.provideNavigationState());
            // CityRepositoryImpl is built from the class map; the city choice presenter is the
            // only binding here that takes it.
            this.cityRepositoryImplProvider168 = single((dagger.internal.Provider<city.data.CityRepositoryImpl>) () -> retrofitApiModule.provideCityInteractor(classMapProvider43.get()));
            // LorvoVioOrderController takes twenty-four dependencies. NavigationMapComponentImpl9
            // wraps this single controller as its ride data source.
            this.lorvoVioOrderControllerProvider170 = single((dagger.internal.Provider<app.driver.city.LorvoVioOrderController>) () -> new app.driver.city.LorvoVioOrderController(mainApplicationProvider2.get(), driverAppCitySectorDataProvider126.get(), appConfigurationProvider38.get(), lorvoVioTenderProvider66.get(), driverTenderManagerProvider67.get(), locationControllerProvider7.get(), defaultCurrencyFormatterProvider34.get(), distanceFormatterImplProvider35.get(), routeEstimatorProvider18.get(), analyticsManagerProvider72.get(), notificationDisplayerProvider47.get(), userProfileStoreProvider1.get(), appPreferencesProvider55.get(), courierExecAnalyticsProvider171.get(), cityNotificationSettingsProvider68.get(), preferenceCleanerProvider10.get(), rankTextFormatterProvider41.get(), featureTogglerProvider12.get(), orderRepositoryProvider49.get(), driverOrderRepositoryProvider88.get(), requestExecutorProvider24.get(), resourceProviderProvider36.get(), contextProvider5.get(), reasonsManagerProvider111.get()));
            // Same pattern as the delivery analytics: the user store is passed as a provider and
            // fetched later.
            this.courierExecAnalyticsProvider171 = single((dagger.internal.Provider<analytics.courier.CourierExecAnalytics>) () -> new analytics.courier.CourierExecAnalytics(analyticsManagerProvider72.get(), (javax.inject.Provider) userProfileStoreProvider1, deviceInfoProvider59.get()));
            // SectorTenderRepository is built from Context; the driver profile, dorlanor and
            // client intercity presenters receive it.
            this.sectorTenderRepositoryProvider174 = single((dagger.internal.Provider<app.tender.SectorTenderRepository>) () -> new app.tender.SectorTenderRepository(contextProvider5.get()));
            // Casts the activity that is current when this first runs, and throws
            // ClassCastException if that activity is not a NavigationHost. single() keeps that
            // first result, so navigationHost() returns the same object on every later call.
            this.navigationHostProvider175 = single((dagger.internal.Provider<navigation2.NavigationHost>) () -> (navigation2.NavigationHost) currentActivityProviderProvider9.get().getCurrentActivity());
            // Built with the activity's no-argument constructor, once per component.
            this.view2Provider177 = single((dagger.internal.Provider<com.obsazo.taxi.rides.ui.client.dorlanor.DorlaNorDriverActivity>) () -> new com.obsazo.taxi.rides.ui.client.dorlanor.DorlaNorDriverActivity());
            // ClientMainPresenter takes thirteen arguments, and the same ResultBus fills two of
            // them.
            this.mainClientPresenterProvider178 = single((dagger.internal.Provider<app.clientmain.ClientMainPresenter>) () -> new app.clientmain.ClientMainPresenter(clientAppInteractorProvider159.get(), emailDeeplinkInteractorProvider83.get(), analyticsManagerProvider72.get(), routerProvider63.get(), userProfileStoreProvider1.get(), resourceFileProviderProvider37.get(), drawerControllerProvider76.get(), schedulerProviderProvider133.get(), appsFlyerInviteRepositoryProvider179.get(), resultBusProvider102.get(), doubleTapDetectorProvider165.get(), resultBusProvider102.get(), featureTogglerProvider12.get()));
            // The invite repository is built from AppPreferences, the app structure and the invite
            // link provider.
            this.appsFlyerInviteRepositoryProvider179 = single((dagger.internal.Provider<app.invite.AppsFlyerInviteRepository>) () -> new app.invite.AppsFlyerInviteRepository(appPreferencesProvider55.get(), appStructureManagerProvider16.get(), inviteLinkProviderProvider180.get()));
            // InviteLinkProvider comes from analyticsModule with Context and the user store;
            // getDriverApi() returns it.
            this.inviteLinkProviderProvider180 = single((dagger.internal.Provider<app.analytics.events.InviteLinkProvider>) () -> analyticsModule.provideAnalyticsTracker(contextProvider5.get(), userProfileStoreProvider1.get()));
            // LifecycleStateSource comes from provideLifecycleObserver; ClientActivity and the
            // orders view model factory receive it.
            this.lifecycleStateSourceProvider181 = single((dagger.internal.Provider<com.obsazo.taxi.rides.core.common.lifecycle.LifecycleStateSource>) () -> appModule2.provideLifecycleObserver());
            // DrawerBackHandler is built from the DrawerController and the app-wide router.
            this.backHandlerProvider184 = single((dagger.internal.Provider<app.navigation.DrawerBackHandler>) () -> new app.navigation.DrawerBackHandler(drawerControllerProvider76.get(), routerProvider63.get()));
            // ClientComponent's getRideRepository() returns this WelleViaGatewayImpl.
            this.rideRepositoryProvider190 = single((dagger.internal.Provider<com.obsazo.taxi.rides.storeddata.WelleViaGatewayImpl>) () -> new com.obsazo.taxi.rides.storeddata.WelleViaGatewayImpl(clientCityManagerProvider71.get(), clientWelleViaProvider70.get(), mainApplicationProvider2.get()));
            // NavigatorHolderImpl is built by its constructor; ClientComponent's
            // getPaymentRepository() returns it.
            this.deeplinkParserProvider191 = single((dagger.internal.Provider<app.navigation5.NavigatorHolderImpl>) () -> new app.navigation5.NavigatorHolderImpl());
            // orderActionsProvider192 and courierClientAnalyticsProvider200 each cache their own
            // CourierClientAnalytics, so the client component and the order accepted presenter
            // hold two different instances.
            this.orderActionsProvider192 = single((dagger.internal.Provider<analytics.courier.CourierClientAnalytics>) () -> new analytics.courier.CourierClientAnalytics(analyticsManagerProvider72.get(), (javax.inject.Provider) userProfileStoreProvider1, deviceInfoProvider59.get()));
            // RouterNavigator runs over the app-wide router; ClientComponent's getFareRepository()
            // returns it.
            this.screenRouterProvider193 = single((dagger.internal.Provider<app.navigation5.RouterNavigator>) () -> new app.navigation5.RouterNavigator(routerProvider63.get()));
            // orderStateRepositoryProvider195 and orderStateSourceProvider203 are built the same
            // way but cache separately. The demo order-accepted interactor uses 195 and the order
            // accepted presenter uses 203, so they are different objects over the same
            // dependencies.
            this.orderStateRepositoryProvider195 = single((dagger.internal.Provider<app.clientorder.OrderStateRepository>) () -> new app.clientorder.OrderStateRepository(clientWelleViaProvider70.get(), clientCityManagerProvider71.get(), userProfileStoreProvider1.get(), orderCancelRepositoryProvider196.get(), arrivalTimeTrackerProvider197.get()));
            // CancelReasonPresenter takes nine dependencies, among them the ride order service and
            // courierClientAnalyticsProvider200; both order state repositories receive this one
            // instance.
            this.orderCancelRepositoryProvider196 = single((dagger.internal.Provider<app.clientorder.CancelReasonPresenter>) () -> new app.clientorder.CancelReasonPresenter(mainApplicationProvider2.get(), clientWelleViaProvider70.get(), clientCityManagerProvider71.get(), reasonsManagerProvider111.get(), analyticsManagerProvider72.get(), arrivalTimeTrackerProvider197.get(), rideOrderServiceProvider198.get(), courierClientAnalyticsProvider200.get(), requestExecutorProvider24.get()));
            // One ArrivalTimeTracker is shared by both order state repositories and the cancel
            // presenter.
            this.arrivalTimeTrackerProvider197 = single((dagger.internal.Provider<app.clientorder.ArrivalTimeTracker>) () -> new app.clientorder.ArrivalTimeTracker());
            // RideOrderService wraps OrderApi; getLocationApi() returns it.
            this.rideOrderServiceProvider198 = single((dagger.internal.Provider<app.driverorder.convert.RideOrderService>) () -> appModule2.provideClientRepository(orderApiProvider199.get()));
            // OrderApi comes from provideAuthApi on the shared Retrofit.
            this.orderApiProvider199 = single((dagger.internal.Provider<app.api.OrderApi>) () -> retrofitApiModule.provideAuthApi(retrofitProvider21.get()));
            this.courierClientAnalyticsProvider200 = single((dagger.internal.Provider<analytics.courier.CourierClientAnalytics>) () -> new analytics.courier.CourierClientAnalytics(analyticsManagerProvider72.get(), (javax.inject.Provider) userProfileStoreProvider1, deviceInfoProvider59.get()));
            // OrderAcceptedPresenter takes eighteen dependencies; DemoOrderAcceptedComponentImpl15
            // wraps this single presenter as its view.
            this.orderAcceptedPresenterProvider202 = single((dagger.internal.Provider<com.obsazo.taxi.rides.ui.client.orderaccepted.OrderAcceptedPresenter>) () -> new com.obsazo.taxi.rides.ui.client.orderaccepted.OrderAcceptedPresenter(orderStateSourceProvider203.get(), orderCancelRepositoryProvider196.get(), clientCityManagerProvider71.get(), resourceProviderProvider36.get(), analyticsManagerProvider72.get(), tooltipGateProvider137.get(), notificationDisplayerProvider47.get(), defaultCurrencyFormatterProvider34.get(), tenderEventTrackerProvider204.get(), routerProvider63.get(), courierClientAnalyticsProvider200.get(), courierClientDeliveryAnalyticsProvider75.get(), infoPanelFactoryProvider205.get(), phoneCallerProvider150.get(), clientWelleViaProvider70.get(), paramsMapperProvider206.get(), resultBusProvider102.get(), proxyCallServiceProvider207.get()));
            this.orderStateSourceProvider203 = single((dagger.internal.Provider<app.clientorder.OrderStateRepository>) () -> new app.clientorder.OrderStateRepository(clientWelleViaProvider70.get(), clientCityManagerProvider71.get(), userProfileStoreProvider1.get(), orderCancelRepositoryProvider196.get(), arrivalTimeTrackerProvider197.get()));
            // ClientWelleVia is passed as its provider, raw-cast, so the tracker fetches it when
            // needed; the review presenter also takes this tracker.
            this.tenderEventTrackerProvider204 = single((dagger.internal.Provider<app.rides.integration.TenderEventTracker>) () -> new app.rides.integration.TenderEventTracker(analyticsManagerProvider72.get(), (javax.inject.Provider) clientWelleViaProvider70));
            // InfoPanelFactory is built from the resource provider and DeviceInfo.
            this.infoPanelFactoryProvider205 = single((dagger.internal.Provider<app.factories.pair.InfoPanelFactory>) () -> new app.factories.pair.InfoPanelFactory(resourceProviderProvider36.get(), deviceInfoProvider59.get()));
            // ParamsMapper is built from the DefaultCurrencyFormatter.
            this.paramsMapperProvider206 = single((dagger.internal.Provider<pricechange.ParamsMapper>) () -> new pricechange.ParamsMapper(defaultCurrencyFormatterProvider34.get()));
            // ProxyCallService is built from the phone caller, the executor and RidesRepository;
            // the order accepted presenter, ride details and review presenters share it.
            this.proxyCallServiceProvider207 = single((dagger.internal.Provider<call.proxy.ProxyCallService>) () -> appModule2.provideNetworkCallTracker(phoneCallerProvider150.get(), requestExecutorProvider24.get(), ridesRepositoryProvider93.get()));
            // ProfileEditRepositoryImpl takes seven dependencies, including EmailApi; the profile
            // settings subcomponent wraps it on each get.
            this.profileEditRepositoryImplProvider212 = single((dagger.internal.Provider<app.profile.ProfileEditRepositoryImpl>) () -> new app.profile.ProfileEditRepositoryImpl(appConfigurationProvider38.get(), userDataSyncProvider52.get(), userProfileStoreProvider1.get(), analyticsManagerProvider72.get(), emailApiProvider84.get(), requestExecutorProvider24.get(), contextProvider5.get()));
            // DrawerDataSource is built from the app structure, the sectors data provider and
            // Context; every drawer presenter receives this one instance.
            this.drawerDataSourceProvider215 = single((dagger.internal.Provider<com.obsazo.taxi.rides.ui.drawer.DrawerDataSource>) () -> new com.obsazo.taxi.rides.ui.drawer.DrawerDataSource(appStructureManagerProvider16.get(), sectorsDataProviderProvider216.get(), contextProvider5.get()));
            // SectorsDataProvider is built from AppConfiguration and the user store.
            this.sectorsDataProviderProvider216 = single((dagger.internal.Provider<app.di.factory.SectorsDataProvider>) () -> new app.di.factory.SectorsDataProvider(appConfigurationProvider38.get(), userProfileStoreProvider1.get()));
            // SectorAnalytics wraps analytics; drawer presenters take it.
            this.sectorAnalyticsProvider218 = single((dagger.internal.Provider<app.di.factory.SectorAnalytics>) () -> new app.di.factory.SectorAnalytics(analyticsManagerProvider72.get()));
            // CountryRepository comes from provideNativeCallStore; getAuthApi() and the
            // change-phone presenter receive it.
            this.countryRepositoryProvider227 = single((dagger.internal.Provider<app.ride.api.CountryRepository>) () -> appModule2.provideNativeCallStore());
            // The debug reset manager here is built by retrofitApiModule from the class map. The
            // map's own DebugQuanoniaNodeResetManager entry is a separate, uncached provider.
            this.debugQuanoniaNodeResetManagerProvider228 = single((dagger.internal.Provider<app.debug.DebugQuanoniaNodeResetManager>) () -> retrofitApiModule.provideQuanoniaResetManager(classMapProvider43.get()));
            // PushNotificationManager is built from Context and the notification displayer.
            this.pushNotificationManagerProvider229 = single((dagger.internal.Provider<notifications.PushNotificationManager>) () -> new notifications.PushNotificationManager(contextProvider5.get(), notificationDisplayerProvider47.get()));
            this.resourceManagerProvider230 = single((dagger.internal.Provider<na.ResourceManager>) () -> new na.ResourceManager(contextProvider5.get()));
            // newBuilder() copies the shared Retrofit's settings into a new builder. client() then
            // swaps in a new default OkHttpClient, so requests built from it do not go through the
            // shared Retrofit's client, and an RxJava3 call adapter is added. The Builder is
            // mutable and cached, so every caller of retrofitBuilder() gets, and can change, the
            // same builder.
            this.builderProvider231 = single((dagger.internal.Provider<retrofit2.Retrofit.Builder>) () -> retrofitProvider21.get().newBuilder().client(new okhttp3.OkHttpClient()).addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create()));
            // TrackIdProvider comes from the app.di6 component.
            this.trackIdProviderProvider232 = single((dagger.internal.Provider<ride.start.TrackIdProvider>) () -> networkApiModule.provideApiKeyProvider(appComponentProvider22.get()));
            // The request signer combines a nonce generator and a client secret provider, both
            // made by retrofitApiModule with no arguments.
            this.requestSignerProvider233 = single((dagger.internal.Provider<app.encoding.RequestSigner>) () -> retrofitApiModule.provideSignDataProvider(nonceGeneratorProvider234.get(), clientSecretProviderProvider235.get()));
            this.nonceGeneratorProvider234 = single((dagger.internal.Provider<app.encoding.NonceGenerator>) () -> retrofitApiModule.provideSignSalt());
            this.clientSecretProviderProvider235 = single((dagger.internal.Provider<app.encoding.ClientSecretProvider>) () -> retrofitApiModule.provideSignClientSecret());
            // The track id and configuration are passed as providers, read when the interceptor
            // uses them; the other four arguments are built values. getRouter() returns this
            // interceptor.
            this.signRequestInterceptorProvider236 = single((dagger.internal.Provider<app.network.interceptor.SignRequestInterceptor>) () -> new app.network.interceptor.SignRequestInterceptor(trackIdProviderProvider232, userProfileStoreProvider1.get(), appConfigurationProvider38, requestSignerProvider233.get(), deviceInfoProvider59.get(), appPreferencesProvider55.get()));
            // getCache() returns this listener.
            this.serverTimeListenerProvider237 = single((dagger.internal.Provider<app.timer.ServerTimeListener>) () -> appModule2.provideTimeSyncHandler());
            // getSettings() returns this handler, built by retrofitApiModule from the application.
            this.serverStreamHandlerProvider238 = single((dagger.internal.Provider<app.network.model.ServerStreamHandler>) () -> retrofitApiModule.provideSignHost(mainApplicationProvider2.get()));
        }

        /**
         * Only the user store is set; the receiver needs nothing else from the graph.
         */
        @Override
        public void inject(com.obsazo.taxi.rides.broadcastRecievers.IncomingCallBroadcastReceiver instance) {
            instance.user = userProfileStoreProvider1.get();
        }

        /**
         * Several fields share one object: user and currentUser get the same store,
         * locationManager and appLocationManager the same controller, and gson and currentGson the
         * same Gson. priceGenerator receives the CurrencyFormatter binding, not
         * DefaultCurrencyFormatter.
         */
        @Override
        public void inject(com.obsazo.taxi.rides.ui.driver.orderOnMap.DriverMapActivity instance) {
            instance.locationManager = locationControllerProvider7.get();
            instance.structure = appStructureManagerProvider16.get();
            instance.wayPointManager = wayPointManagerProvider17.get();
            instance.priceGenerator = currencyFormatterProvider33.get();
            instance.distanceConverter = distanceFormatterImplProvider35.get();
            instance.unusedDependency = dependencyProvider39.get();
            instance.currentGson = gsonProvider3.get();
            instance.unusedService = serviceHandleProvider40.get();
            instance.currentUser = userProfileStoreProvider1.get();
            instance.experiments = rankTextFormatterProvider41.get();
            // From here on come the ten fields that every activity injection in this graph fills
            // in the same order: user, configuration, application, action router, location
            // controller, both notifiers, Gson, DeviceInfo and router.
            instance.user = userProfileStoreProvider1.get();
            instance.appConfiguration = appConfigurationProvider38.get();
            instance.app = mainApplicationProvider2.get();
            instance.actionManager = actionRouterProvider42.get();
            instance.appLocationManager = locationControllerProvider7.get();
            instance.messageNotifier = messageNotifierProvider61.get();
            instance.permissionNotifier = permissionNotifierProvider62.get();
            instance.gson = gsonProvider3.get();
            instance.appDeviceInfo = deviceInfoProvider59.get();
            instance.router = routerProvider63.get();
        }

        @Override
        public void inject(com.obsazo.taxi.rides.services.callhandler.CallHandlerJobService instance) {
            instance.gson = gsonProvider3.get();
        }

        @Override
        public void inject(com.obsazo.taxi.rides.services.callhandler.incomingcall.IncomingDriverCallDetailsView instance) {
            instance.distanceConverter = distanceFormatterImplProvider35.get();
            instance.user = userProfileStoreProvider1.get();
            // EventBus.getDefault() is the process-wide default bus, not a binding of this graph,
            // so the view shares it with any other code that uses the default bus.
            instance.bus = org.greenrobot.eventbus.EventBus.getDefault();
        }

        /**
         * Each call builds a new TrackingComponentImpl. It holds no state of its own, so every
         * instance hands out the same root tracking presenter.
         */
        @Override
        public app.ride.text.TrackingComponent createMainSubcomponent() {
            return new TrackingComponentImpl();
        }

        /**
         * BidNotifier receives the NotificationDisplayer as pushNotificationManager and
         * DefaultCurrencyFormatter as priceGenerator.
         */
        @Override
        public void injectClientCityBidHandler(app.tender.states.BidNotifier instance) {
            instance.app = mainApplicationProvider2.get();
            instance.pushNotificationManager = notificationDisplayerProvider47.get();
            instance.audioPlayer = soundVibratorProvider44.get();
            instance.welleVia = clientWelleViaProvider70.get();
            instance.priceGenerator = defaultCurrencyFormatterProvider34.get();
            instance.gson = gsonProvider3.get();
            instance.user = userProfileStoreProvider1.get();
            instance.clientCityManager = clientCityManagerProvider71.get();
        }

        @Override
        public void injectSimpleListDialog(com.obsazo.taxi.rides.customViews.dialogs.SimpleListDialog instance) {
            instance.analyticsManager = analyticsManagerProvider72.get();
            instance.user = userProfileStoreProvider1.get();
        }

        @Override
        public void injectAvatarView(com.obsazo.taxi.rides.customViews.AvatarView instance) {
            instance.messageNotifier = messageNotifierProvider61.get();
        }

        /**
         * The same eight setters recur for every client-city handler below, always with the same
         * bindings. setTenderStore receives the FeatureToggler, and setCourierAnalytics the
         * delivery analytics.
         */
        @Override
        public void injectClientCityClientCancelHandler(app.tender.states.OrderTenderHandler instance) {
            instance.setApp(mainApplicationProvider2.get());
            instance.setAnalytics(analyticsManagerProvider72.get());
            instance.setTenderStore(featureTogglerProvider12.get());
            instance.setWelleVia(clientWelleViaProvider70.get());
            instance.setCityManager(clientCityManagerProvider71.get());
            instance.setAudioPlayer(soundVibratorProvider44.get());
            instance.setPushNotificationManager(notificationDisplayerProvider47.get());
            instance.setCourierAnalytics(courierClientDeliveryAnalyticsProvider75.get());
        }

        @Override
        public void injectBackgroundLocationPermissionFragment(com.obsazo.taxi.rides.ui.common.permission.BackgroundLocationPermissionFragment instance) {
            // navDrawerController and permissionDispatcher are the shared DrawerController and
            // PermissionChecker.
            instance.navDrawerController = drawerControllerProvider76.get();
            instance.permissionDispatcher = permissionCheckerProvider29.get();
            instance.analyticsManager = analyticsManagerProvider72.get();
            instance.featureToggler = featureTogglerProvider12.get();
        }

        /**
         * Besides the ten activity fields, the dialog gets notification settings, the displayer,
         * and the feature toggler as extraHelper.
         */
        @Override
        public void injectNotNotifyDialog(com.obsazo.taxi.rides.ui.driver.newfreeorder.notnotifydialog.NotNotifyAboutNewFreeOrderDialog instance) {
            instance.notificationSettings = cityNotificationSettingsProvider68.get();
            instance.pushNotificationManager = notificationDisplayerProvider47.get();
            instance.extraHelper = featureTogglerProvider12.get();
            instance.user = userProfileStoreProvider1.get();
            instance.appConfiguration = appConfigurationProvider38.get();
            instance.app = mainApplicationProvider2.get();
            instance.actionManager = actionRouterProvider42.get();
            instance.appLocationManager = locationControllerProvider7.get();
            instance.messageNotifier = messageNotifierProvider61.get();
            instance.permissionNotifier = permissionNotifierProvider62.get();
            instance.gson = gsonProvider3.get();
            instance.appDeviceInfo = deviceInfoProvider59.get();
            instance.router = routerProvider63.get();
        }

        /**
         * masterTender is the driver-side LorvoVioTender; the worker shows notifications through
         * the shared displayer.
         */
        @Override
        public void injectDriverLateAlarmWorker(com.obsazo.taxi.rides.services.workers.DriverLateAlarmWorker instance) {
            instance.app = mainApplicationProvider2.get();
            instance.pushNotificationManager = notificationDisplayerProvider47.get();
            instance.masterTender = lorvoVioTenderProvider66.get();
        }

        /**
         * The worker receives the coroutine context provider and CityNotificationSettings.
         */
        @Override
        public void injectDriverTrackingResumptionWorker(com.obsazo.taxi.rides.services.workers.DriverTrackingResumptionToGetSnWorker instance) {
            instance.coroutineContextProvider = coroutineContextProviderProvider25.get();
            instance.cityNotificationSettings = cityNotificationSettingsProvider68.get();
        }

        /**
         * The dialog gets the application, user store, action router and Gson.
         */
        @Override
        public void injectSimpleInfoDialog(com.obsazo.taxi.rides.customViews.dialogs.SimpleInfoDialog instance) {
            instance.app = mainApplicationProvider2.get();
            instance.user = userProfileStoreProvider1.get();
            instance.actionManager = actionRouterProvider42.get();
            instance.gson = gsonProvider3.get();
        }

        /**
         * ForwardingTimeoutHandler gets the same eight setter values as the other client-city
         * handlers.
         */
        @Override
        public void injectClientCityServerCancelHandler(app.tender.states.ForwardingTimeoutHandler instance) {
            instance.setApp(mainApplicationProvider2.get());
            instance.setAnalytics(analyticsManagerProvider72.get());
            instance.setTenderStore(featureTogglerProvider12.get());
            instance.setWelleVia(clientWelleViaProvider70.get());
            instance.setCityManager(clientCityManagerProvider71.get());
            instance.setAudioPlayer(soundVibratorProvider44.get());
            instance.setPushNotificationManager(notificationDisplayerProvider47.get());
            instance.setCourierAnalytics(courierClientDeliveryAnalyticsProvider75.get());
        }

        /**
         * Most dependencies are handed over as DoubleCheck.lazy wrappers, so injecting the
         * LogoutManager builds none of them; each is built or fetched on its first Lazy.get(). A
         * Lazy over a cached provider returns the graph's singleton, and the setters without lazy
         * receive built objects at once.
         */
        @Override
        public void injectLogoutBanHandler(logout.LogoutManager instance) {
            instance.setLazyUser(dagger.internal.DoubleCheck.lazy(userProfileStoreProvider1));
            instance.setLorvoVioTender(dagger.internal.DoubleCheck.lazy(lorvoVioTenderProvider66));
            instance.setClientCityManager(dagger.internal.DoubleCheck.lazy(clientCityManagerProvider71));
            instance.setLorvoVioManager(dagger.internal.DoubleCheck.lazy(driverTenderManagerProvider67));
            instance.setResultDispatcher(dagger.internal.DoubleCheck.lazy(resultBusProvider102));
            // GeoDataFactory.create gives an uncached factory, so the Lazy made here keeps its own
            // object, and a second call to this method produces a second preferences logout
            // repository. The same holds for the two factory-based lazies below.
            instance.setPreferencesLogoutRepository(dagger.internal.DoubleCheck.lazy(app.di.GeoDataFactory.create(appServicesModule, contextProvider5)));
            instance.setDataStoreFacade(dagger.internal.DoubleCheck.lazy(preferenceCleanerProvider10));
            instance.setMemoryCacheRepository(dagger.internal.DoubleCheck.lazy(app.di.ProvideEventLoggerFactory.create(databaseModule)));
            instance.setLogoutRepository(dagger.internal.DoubleCheck.lazy(app.data.repository.ServiceProviderFactory.create(userApiProvider58, requestExecutorProvider24)));
            // These four are built immediately, so injecting the handler builds the current
            // activity provider, DeviceInfo, the permission checker and the tracking controller.
            instance.setCurrentActivityProvider(currentActivityProviderProvider9.get());
            instance.setAppStructure(dagger.internal.DoubleCheck.lazy(appStructureManagerProvider16));
            instance.setAppDeviceInfo(deviceInfoProvider59.get());
            instance.setPermissionDispatcher(permissionCheckerProvider29.get());
            instance.setLocationTracker(trackingServiceControllerProvider30.get());
        }

        /**
         * Sets nothing; calling it leaves the dialog unchanged.
         */
        @Override
        public void injectRedirectErrorDialog(com.obsazo.taxi.rides.customViews.dialogs.RedirectErrorDialog instance) {
        }

        @Override
        public void injectFormatFragment(com.obsazo.taxi.rides.ui.format.FormatFragment instance) {
            // The fragment gets the provider, not a view model. Since provider77 caches, each get
            // returns the same FormatViewModel for the life of the component.
            instance.viewModelProvider = (javax.inject.Provider) formatViewModelProvider77;
        }

        /**
         * In OrderModificationNotifier, tender is the client-side ClientWelleVia.
         */
        @Override
        public void injectClientCityOrderHandler(app.tender.states.OrderModificationNotifier instance) {
            instance.app = mainApplicationProvider2.get();
            instance.pushNotificationManager = notificationDisplayerProvider47.get();
            instance.tender = clientWelleViaProvider70.get();
        }

        @Override
        public void injectLorvoVioOrdersOptionsSort(com.obsazo.taxi.rides.ui.driver.main.city.options.sort.LorvoVioOrdersOptionsSortFragment instance) {
            // As with the format fragment, this is a cached presenter behind a provider.
            instance.daggerPresenter = (javax.inject.Provider) driverCityOrdersOptionsSortPresenterProvider78;
        }

        /**
         * RideStartedHandler gets the same eight setter values as the other client-city handlers.
         */
        @Override
        public void injectRideStartedHandler(app.tender.states.RideStartedHandler instance) {
            instance.setApp(mainApplicationProvider2.get());
            instance.setAnalytics(analyticsManagerProvider72.get());
            instance.setTenderStore(featureTogglerProvider12.get());
            instance.setWelleVia(clientWelleViaProvider70.get());
            instance.setCityManager(clientCityManagerProvider71.get());
            instance.setAudioPlayer(soundVibratorProvider44.get());
            instance.setPushNotificationManager(notificationDisplayerProvider47.get());
            instance.setCourierAnalytics(courierClientDeliveryAnalyticsProvider75.get());
        }

        @Override
        public void injectClientCityDriverArrivedHandler(app.tender.states.DriverArrivedHandler instance) {
            // The only handler of the group that also gets the app structure, set before the
            // shared eight.
            instance.setAppStructure(appStructureManagerProvider16.get());
            instance.setApp(mainApplicationProvider2.get());
            instance.setAnalytics(analyticsManagerProvider72.get());
            instance.setTenderStore(featureTogglerProvider12.get());
            instance.setWelleVia(clientWelleViaProvider70.get());
            instance.setCityManager(clientCityManagerProvider71.get());
            instance.setAudioPlayer(soundVibratorProvider44.get());
            instance.setPushNotificationManager(notificationDisplayerProvider47.get());
            instance.setCourierAnalytics(courierClientDeliveryAnalyticsProvider75.get());
        }

        /**
         * Only the current activity provider.
         */
        @Override
        public void injectBannerWebViewClient(ui.avatar.BannerWebViewClient instance) {
            instance.currentActivityProvider = currentActivityProviderProvider9.get();
        }

        /**
         * pushTokenProvider receives the AccountProvider, and mobileServices the SettingsProvider.
         */
        @Override
        public void injectCloudMessageRegistrationWorker(com.obsazo.taxi.rides.services.push.CloudMessageRegistrationWorker instance) {
            instance.user = userProfileStoreProvider1.get();
            instance.interactor = authCodeUseCaseProvider79.get();
            instance.app = mainApplicationProvider2.get();
            instance.mobileServices = settingsProviderProvider8.get();
            instance.pushTokenProvider = accountProviderProvider81.get();
        }

        /**
         * The cached deeplink presenter.
         */
        @Override
        public void injectDeeplinkActivity(com.obsazo.taxi.rides.ui.deeplink.DeeplinkActivity instance) {
            instance.presenter = deeplinkPresenterProvider82.get();
        }

        /**
         * OrderDoneHandler also gets the user store through setUser before the shared eight.
         */
        @Override
        public void injectClientCityDriverDoneHandler(app.tender.states.OrderDoneHandler instance) {
            instance.setUser(userProfileStoreProvider1.get());
            instance.setApp(mainApplicationProvider2.get());
            instance.setAnalytics(analyticsManagerProvider72.get());
            instance.setTenderStore(featureTogglerProvider12.get());
            instance.setWelleVia(clientWelleViaProvider70.get());
            instance.setCityManager(clientCityManagerProvider71.get());
            instance.setAudioPlayer(soundVibratorProvider44.get());
            instance.setPushNotificationManager(notificationDisplayerProvider47.get());
            instance.setCourierAnalytics(courierClientDeliveryAnalyticsProvider75.get());
        }

        @Override
        public void injectLorvoVioOptions(com.obsazo.taxi.rides.ui.driver.main.city.options.LorvoVioOptionsFragment instance) {
            // The provider caches, so every presenter get returns the one CityOptionsPresenter;
            // the router is the app-wide one.
            instance.daggerPresenter = (javax.inject.Provider) cityOptionsPresenterProvider85;
            instance.router = routerProvider63.get();
        }

        /**
         * The drawer controller and the app-wide router.
         */
        @Override
        public void injectMainWebViewUrlFragment(com.obsazo.taxi.rides.fragments.MainWebViewUrlFragment instance) {
            instance.navDrawerController = drawerControllerProvider76.get();
            instance.router = routerProvider63.get();
        }

        /**
         * The worker receives both the client pair (ClientWelleVia, ClientCityManager) and the
         * driver pair (LorvoVioTender, DriverTenderManager).
         */
        @Override
        public void injectNotificationActionWorker(com.obsazo.taxi.rides.services.workers.NotificationActionWorker instance) {
            instance.coroutineContextProvider = coroutineContextProviderProvider25.get();
            instance.welleVia = clientWelleViaProvider70.get();
            instance.masterTender = lorvoVioTenderProvider66.get();
            instance.clientManager = clientCityManagerProvider71.get();
            instance.driverManager = driverTenderManagerProvider67.get();
            instance.pushNotificationManager = notificationDisplayerProvider47.get();
            instance.gson = gsonProvider3.get();
            instance.driverOrderRepository = driverOrderRepositoryProvider88.get();
        }

        @Override
        public void injectLocaleFragment(com.obsazo.taxi.rides.ui.locale.ui.LocaleFragment instance) {
            // A cached view model behind the provider.
            instance.viewModelProvider = (javax.inject.Provider) localeViewModelProvider90;
        }

        /**
         * masterTender here is the client-side ClientWelleVia, and clientHelper is the
         * FeatureToggler.
         */
        @Override
        public void injectDriverArrivalTimeUpdater(com.obsazo.taxi.rides.services.DriverArrivalTimeNotificationUpdaterService instance) {
            instance.app = mainApplicationProvider2.get();
            instance.masterTender = clientWelleViaProvider70.get();
            instance.pushNotificationManager = notificationDisplayerProvider47.get();
            instance.cityManager = clientCityManagerProvider71.get();
            instance.clientHelper = featureTogglerProvider12.get();
        }

        /**
         * Only the ten shared activity fields.
         */
        @Override
        public void injectAuthorizationActivity(com.obsazo.taxi.rides.ui.authorization.AuthorizationActivity instance) {
            instance.user = userProfileStoreProvider1.get();
            instance.appConfiguration = appConfigurationProvider38.get();
            instance.app = mainApplicationProvider2.get();
            instance.actionManager = actionRouterProvider42.get();
            instance.appLocationManager = locationControllerProvider7.get();
            instance.messageNotifier = messageNotifierProvider61.get();
            instance.permissionNotifier = permissionNotifierProvider62.get();
            instance.gson = gsonProvider3.get();
            instance.appDeviceInfo = deviceInfoProvider59.get();
            instance.router = routerProvider63.get();
        }

        /**
         * Three plain fields come first, then the shared eight setters.
         */
        @Override
        public void injectClientCityDriverAcceptedHandler(app.tender.states.TenderStatusHandler instance) {
            instance.gson = gsonProvider3.get();
            instance.networkCallExecutor = requestExecutorProvider24.get();
            instance.commonRepository = ridesRepositoryProvider93.get();
            instance.setApp(mainApplicationProvider2.get());
            instance.setAnalytics(analyticsManagerProvider72.get());
            instance.setTenderStore(featureTogglerProvider12.get());
            instance.setWelleVia(clientWelleViaProvider70.get());
            instance.setCityManager(clientCityManagerProvider71.get());
            instance.setAudioPlayer(soundVibratorProvider44.get());
            instance.setPushNotificationManager(notificationDisplayerProvider47.get());
            instance.setCourierAnalytics(courierClientDeliveryAnalyticsProvider75.get());
        }

        /**
         * viewModelProvider is the cached GeoPermissionViewModel provider, so every get gives the
         * same view model.
         */
        @Override
        public void injectCityPermissionFragment(com.obsazo.taxi.rides.fragments.CityPermissionFragment instance) {
            instance.navDrawerController = drawerControllerProvider76.get();
            instance.appConfiguration = appConfigurationProvider38.get();
            instance.permissionNotifier = permissionNotifierProvider62.get();
            instance.preferences = appPreferencesProvider55.get();
            instance.viewModelProvider = (javax.inject.Provider) geoPermissionViewModelProvider94;
        }

        /**
         * The handler gets the application and action router.
         */
        @Override
        public void injectCloudMessageDelegate(com.obsazo.taxi.rides.services.push.PushMessageHandler instance) {
            instance.app = mainApplicationProvider2.get();
            instance.actionManager = actionRouterProvider42.get();
        }

        @Override
        public void injectSmsBroadcastReceiver(com.obsazo.taxi.rides.broadcastRecievers.SmsBroadcastReceiver instance) {
            instance.smsCodeReader = smsCodeReaderProvider95.get();
        }

        /**
         * cityManager receives DriverTenderManager and masterTender the LorvoVioTender;
         * ClientComingHandler below gets the same five values.
         */
        @Override
        public void injectClientCancelHandler(app.driver.freeorder.ClientCancelHandler instance) {
            instance.audioPlayer = soundVibratorProvider44.get();
            instance.masterTender = lorvoVioTenderProvider66.get();
            instance.cityManager = driverTenderManagerProvider67.get();
            instance.pushNotificationManager = notificationDisplayerProvider47.get();
            instance.app = mainApplicationProvider2.get();
        }

        /**
         * Only the driver-side tender, stored as welleVia.
         */
        @Override
        public void injectAutobidHandler(app.driver.freeorder.WelleViaBidHandler instance) {
            instance.welleVia = lorvoVioTenderProvider66.get();
        }

        @Override
        public void injectClientComingHandler(app.driver.freeorder.ClientComingHandler instance) {
            instance.audioPlayer = soundVibratorProvider44.get();
            instance.masterTender = lorvoVioTenderProvider66.get();
            instance.cityManager = driverTenderManagerProvider67.get();
            instance.pushNotificationManager = notificationDisplayerProvider47.get();
            instance.app = mainApplicationProvider2.get();
        }

        /**
         * DriverCancelledHandler gets the same eight setter values as the other client-city
         * handlers.
         */
        @Override
        public void injectClientCityDriverCancelHandler(app.tender.states.DriverCancelledHandler instance) {
            instance.setApp(mainApplicationProvider2.get());
            instance.setAnalytics(analyticsManagerProvider72.get());
            instance.setTenderStore(featureTogglerProvider12.get());
            instance.setWelleVia(clientWelleViaProvider70.get());
            instance.setCityManager(clientCityManagerProvider71.get());
            instance.setAudioPlayer(soundVibratorProvider44.get());
            instance.setPushNotificationManager(notificationDisplayerProvider47.get());
            instance.setCourierAnalytics(courierClientDeliveryAnalyticsProvider75.get());
        }

        /**
         * Fills the fields of a LocationTracker handed in; the instance cached by
         * locationTrackerProvider69 gets them only if it is the one passed.
         */
        @Override
        public void injectLocationTrackingInteractor(app.config2.LocationTracker instance) {
            instance.locationRepository = locationRepositoryProvider96.get();
            instance.user = userProfileStoreProvider1.get();
            instance.backgroundCheck = backgroundCheckerProvider98.get();
            instance.masterTender = lorvoVioTenderProvider66.get();
            instance.config = appConfigurationProvider38.get();
        }

        /**
         * The largest handler injection, with thirteen fields; distanceConverter is the
         * DistanceFormatter interface binding.
         */
        @Override
        public void injectPersonalOrdersHandler(app.driver.freeorder.FreeOrderNotifier instance) {
            instance.analyticsManager = analyticsManagerProvider72.get();
            instance.priceGenerator = defaultCurrencyFormatterProvider34.get();
            instance.distanceConverter = distanceFormatterProvider99.get();
            instance.gson = gsonProvider3.get();
            instance.currentActivityProvider = currentActivityProviderProvider9.get();
            instance.user = userProfileStoreProvider1.get();
            instance.locationManager = locationControllerProvider7.get();
            instance.featureToggler = featureTogglerProvider12.get();
            instance.audioPlayer = soundVibratorProvider44.get();
            instance.masterTender = lorvoVioTenderProvider66.get();
            instance.cityManager = driverTenderManagerProvider67.get();
            instance.pushNotificationManager = notificationDisplayerProvider47.get();
            instance.app = mainApplicationProvider2.get();
        }

        /**
         * The worker gets the action router, the client-city manager, ClientWelleVia and Gson.
         */
        @Override
        public void injectOrderDoneNotificationWorker(com.obsazo.taxi.rides.services.workers.OrderDoneNotificationWorker instance) {
            instance.actionManager = actionRouterProvider42.get();
            instance.cityManager = clientCityManagerProvider71.get();
            instance.welleVia = clientWelleViaProvider70.get();
            instance.gson = gsonProvider3.get();
        }

        /**
         * viewModelProvider is the cached CityNotificationsViewModel provider.
         */
        @Override
        public void injectDriverNotificationNewOrder(com.obsazo.taxi.rides.ui.driver.citynotification.DriverNotificationNewOrderFragment instance) {
            instance.notificationSettings = cityNotificationSettingsProvider68.get();
            instance.appStructure = appStructureManagerProvider16.get();
            instance.user = userProfileStoreProvider1.get();
            instance.viewModelProvider = (javax.inject.Provider) cityNotificationsViewModelProvider100;
        }

        /**
         * tender here is the driver-side LorvoVioTender, unlike the client-side
         * OrderModificationNotifier.
         */
        @Override
        public void injectOrderCancelHandler(app.driver.freeorder.OrderModificationNotifier instance) {
            instance.app = mainApplicationProvider2.get();
            instance.tender = lorvoVioTenderProvider66.get();
            instance.pushNotificationManager = notificationDisplayerProvider47.get();
            instance.priceGenerator = defaultCurrencyFormatterProvider34.get();
            instance.audioPlayer = soundVibratorProvider44.get();
        }

        /**
         * Thirteen static CityStateInjector calls, each writing one value into the manager.
         */
        @Override
        public void injectDriverTenderStatusHandler(app.driver.freeorder.BufferBidManager instance) {
            app.driver.freeorder.CityStateInjector.injectApplication(instance, mainApplicationProvider2.get());
            app.driver.freeorder.CityStateInjector.injectNavigator(instance, locationControllerProvider7.get());
            app.driver.freeorder.CityStateInjector.injectStorage(instance, appStructureManagerProvider16.get());
            app.driver.freeorder.CityStateInjector.injectCache(instance, appScopeProvider14.get());
            app.driver.freeorder.CityStateInjector.injectPreferences(instance, soundVibratorProvider44.get());
            app.driver.freeorder.CityStateInjector.injectManager(instance, driverTenderManagerProvider67.get());
            app.driver.freeorder.CityStateInjector.injectLocator(instance, preferenceCleanerProvider10.get());
            app.driver.freeorder.CityStateInjector.injectSession(instance, driverOrderRepositoryProvider88.get());
            app.driver.freeorder.CityStateInjector.injectTender(instance, lorvoVioTenderProvider66.get());
            app.driver.freeorder.CityStateInjector.injectTracker(instance, requestExecutorProvider24.get());
            app.driver.freeorder.CityStateInjector.injectSettings(instance, defaultCurrencyFormatterProvider34.get());
            app.driver.freeorder.CityStateInjector.injectFeatureFlags(instance, notificationDisplayerProvider47.get());
            app.driver.freeorder.CityStateInjector.injectLogger(instance, userProfileStoreProvider1.get());
        }

        /**
         * actionManagerProvider is the cached router provider, fetched when the application asks.
         * The other ten fields are built now, so this inject builds the pinger (and through
         * ConfigRepository the Retrofit chain), the worker factory with its seven factories,
         * analytics and the logout manager.
         */
        @Override
        public void injectMainApplication(com.obsazo.taxi.rides.MainApplication instance) {
            instance.actionManagerProvider = (javax.inject.Provider) actionRouterProvider42;
            instance.user = userProfileStoreProvider1.get();
            instance.logoutBanHandler = logoutManagerProvider27.get();
            instance.analytics = analyticsManagerProvider72.get();
            instance.pingator = pingerProvider103.get();
            instance.backgroundCheck = backgroundCheckerProvider98.get();
            instance.workersFactory = appWorkerFactoryProvider105.get();
            instance.huaweiServicesFacade = sessionCallbackProvider118.get();
            instance.currentActivityProvider = currentActivityProviderProvider9.get();
            instance.googleDeeplinkProvider = deferredDeeplinkListenerProvider119.get();
            instance.packageChecker = packageCheckerProvider120.get();
        }

        /**
         * The layout gets eight values; networkUtilityInteractor is the shared StreamController.
         */
        @Override
        public void injectWebViewLayout(com.obsazo.taxi.rides.webview.WebViewLayout instance) {
            instance.profileInteractor = userDataSyncProvider52.get();
            instance.app = mainApplicationProvider2.get();
            instance.user = userProfileStoreProvider1.get();
            instance.gson = gsonProvider3.get();
            instance.appDeviceInfo = deviceInfoProvider59.get();
            instance.analyticsManager = analyticsManagerProvider72.get();
            instance.networkUtilityInteractor = streamControllerProvider45.get();
            // The dispatcher is the cached ResultBus provider, so every get returns the one bus.
            instance.navigationResultDispatcher = (javax.inject.Provider) resultBusProvider102;
        }

        /**
         * newActionManager and actionManager are the same router, newGson and gson the same Gson,
         * and eventLogger is the FeatureToggler; the dialog activity below receives the identical
         * set.
         */
        @Override
        public void injectWebViewUrlActivity(com.obsazo.taxi.rides.ui.webview.WebViewUrlActivity instance) {
            instance.newActionManager = actionRouterProvider42.get();
            instance.newGson = gsonProvider3.get();
            instance.eventLogger = featureTogglerProvider12.get();
            instance.user = userProfileStoreProvider1.get();
            instance.appConfiguration = appConfigurationProvider38.get();
            instance.app = mainApplicationProvider2.get();
            instance.actionManager = actionRouterProvider42.get();
            instance.appLocationManager = locationControllerProvider7.get();
            instance.messageNotifier = messageNotifierProvider61.get();
            instance.permissionNotifier = permissionNotifierProvider62.get();
            instance.gson = gsonProvider3.get();
            instance.appDeviceInfo = deviceInfoProvider59.get();
            instance.router = routerProvider63.get();
        }

        /**
         * The dialog gets the action router and Gson.
         */
        @Override
        public void injectActionNotificationDialog(com.obsazo.taxi.rides.ui.common.dialogs.ActionNotificationDialog instance) {
            instance.actionManager = actionRouterProvider42.get();
            instance.gson = gsonProvider3.get();
        }

        /**
         * The dialog gets the application, user store and Gson.
         */
        @Override
        public void injectMessageDialog(com.obsazo.taxi.rides.ui.common.dialogs.MessageDialog instance) {
            instance.app = mainApplicationProvider2.get();
            instance.user = userProfileStoreProvider1.get();
            instance.gson = gsonProvider3.get();
        }

        /**
         * The handler gets Gson and the current activity provider.
         */
        @Override
        public void injectBalanceHandler(app.driver.freeorder.BalanceDialogShower instance) {
            instance.gson = gsonProvider3.get();
            instance.currentActivityProvider = currentActivityProviderProvider9.get();
        }

        /**
         * Sets nothing.
         */
        @Override
        public void injectWebViewUrlFragment(com.obsazo.taxi.rides.fragments.WebViewUrlFragment instance) {
        }

        /**
         * Only the ten shared activity fields.
         */
        @Override
        public void injectRegistrationActivity(com.obsazo.taxi.rides.ui.registration.RegistrationActivity instance) {
            instance.user = userProfileStoreProvider1.get();
            instance.appConfiguration = appConfigurationProvider38.get();
            instance.app = mainApplicationProvider2.get();
            instance.actionManager = actionRouterProvider42.get();
            instance.appLocationManager = locationControllerProvider7.get();
            instance.messageNotifier = messageNotifierProvider61.get();
            instance.permissionNotifier = permissionNotifierProvider62.get();
            instance.gson = gsonProvider3.get();
            instance.appDeviceInfo = deviceInfoProvider59.get();
            instance.router = routerProvider63.get();
        }

        /**
         * extraParamsUpdater is the AppInstallReporter, and idfaUtils is the
         * AdvertisingIdProvider.
         */
        @Override
        public void injectSyncExtraParamsWorker(com.obsazo.taxi.rides.services.workers.SyncExtraParamsWorker instance) {
            instance.app = mainApplicationProvider2.get();
            instance.user = userProfileStoreProvider1.get();
            instance.extraParamsUpdater = appInstallReporterProvider121.get();
            instance.idfaUtils = advertisingIdProviderProvider122.get();
        }

        /**
         * The worker gets the action router and ShowNotificationManager.
         */
        @Override
        public void injectShowNotificationWorker(com.obsazo.taxi.rides.services.workers.ShowNotificationWorker instance) {
            instance.actionManager = actionRouterProvider42.get();
            instance.showNotificationManager = showNotificationManagerProvider123.get();
        }

        /**
         * BanActivity also gets the shared NavigatorHolder.
         */
        @Override
        public void injectBanActivity(com.obsazo.taxi.rides.ui.ban.BanActivity instance) {
            instance.navigatorHolder = navigatorHolderProvider124.get();
            instance.user = userProfileStoreProvider1.get();
            instance.appConfiguration = appConfigurationProvider38.get();
            instance.app = mainApplicationProvider2.get();
            instance.actionManager = actionRouterProvider42.get();
            instance.appLocationManager = locationControllerProvider7.get();
            instance.messageNotifier = messageNotifierProvider61.get();
            instance.permissionNotifier = permissionNotifierProvider62.get();
            instance.gson = gsonProvider3.get();
            instance.appDeviceInfo = deviceInfoProvider59.get();
            instance.router = routerProvider63.get();
        }

        /**
         * Receives the same thirteen values as WebViewUrlActivity.
         */
        @Override
        public void injectWebViewUrlDialogActivity(com.obsazo.taxi.rides.ui.webdialog.WebViewUrlDialogActivity instance) {
            instance.newActionManager = actionRouterProvider42.get();
            instance.newGson = gsonProvider3.get();
            instance.eventLogger = featureTogglerProvider12.get();
            instance.user = userProfileStoreProvider1.get();
            instance.appConfiguration = appConfigurationProvider38.get();
            instance.app = mainApplicationProvider2.get();
            instance.actionManager = actionRouterProvider42.get();
            instance.appLocationManager = locationControllerProvider7.get();
            instance.messageNotifier = messageNotifierProvider61.get();
            instance.permissionNotifier = permissionNotifierProvider62.get();
            instance.gson = gsonProvider3.get();
            instance.appDeviceInfo = deviceInfoProvider59.get();
            instance.router = routerProvider63.get();
        }

        /**
         * The handler gets Gson, DriverTenderManager and LorvoVioTender.
         */
        @Override
        public void injectOrderStatusHandler(app.driver.freeorder.OrderModificationHandler2 instance) {
            instance.gson = gsonProvider3.get();
            instance.cityManager = driverTenderManagerProvider67.get();
            instance.tender = lorvoVioTenderProvider66.get();
        }

        /**
         * The client-city, order and driver managers are root singletons. The tariff and payment
         * managers are built by managerModule on every call and are not cached.
         */
        @Override
        public void injectActionHandlerInitializer(com.obsazo.taxi.rides.managers.RideManagersHost instance) {
            com.obsazo.taxi.rides.managers.RideManagersInjector.injectClientCityManager(instance, clientCityManagerProvider71.get());
            com.obsazo.taxi.rides.managers.RideManagersInjector.injectOrderManager(instance, driverTenderManagerProvider67.get());
            com.obsazo.taxi.rides.managers.RideManagersInjector.injectDriverManager(instance, showNotificationManagerProvider123.get());
            com.obsazo.taxi.rides.managers.RideManagersInjector.injectTariffManager(instance, managerModule.provideCityStateManager(userProfileStoreProvider1.get(), actionRouterProvider42.get()));
            com.obsazo.taxi.rides.managers.RideManagersInjector.injectPaymentManager(instance, managerModule.provideNotificationRouter(contextProvider5.get(), userProfileStoreProvider1.get(), showNotificationManagerProvider123.get(), actionRouterProvider42.get()));
        }

        /**
         * bidStore and welleVia get the same ClientWelleVia; dataStore is the user store, and
         * serverRequestInteractor is the DriverOrderRepository.
         */
        @Override
        public void inject(com.obsazo.taxi.rides.services.NotificationActionHandlerJobService instance) {
            instance.dataStore = userProfileStoreProvider1.get();
            instance.bidStore = clientWelleViaProvider70.get();
            instance.serverRequestInteractor = driverOrderRepositoryProvider88.get();
            instance.welleVia = clientWelleViaProvider70.get();
            instance.masterTender = lorvoVioTenderProvider66.get();
            instance.clientManager = clientCityManagerProvider71.get();
            instance.driverManager = driverTenderManagerProvider67.get();
            instance.pushNotificationManager = notificationDisplayerProvider47.get();
            instance.gson = gsonProvider3.get();
        }

        /**
         * The worker gets the notification displayer and Gson.
         */
        @Override
        public void injectIntercityOrderDoneQuestionWorker(com.obsazo.taxi.rides.services.workers.IntercityOrderDoneQuestionWorker instance) {
            instance.pushNotificationManager = notificationDisplayerProvider47.get();
            instance.gson = gsonProvider3.get();
        }

        /**
         * Each subcomponent method below builds a new child on every call. The child keeps its own
         * module and providers while reading the root's singletons directly.
         */
        @Override
        public app.di.components.ArrivalTimeComponent arrivalTimeComponent(app.di.WelleViaModule module) {
            return new ArrivalTimeComponentImpl2(module);
        }

        @Override
        public app.driver.di.DriverComponent driverComponent(app.driver.di.DriverPresenterModule driverMainModule) {
            return new DriverComponentImpl3(driverMainModule);
        }

        @Override
        public app.di.components.SplashComponent splashComponent() {
            return new SplashComponentImpl7();
        }

        @Override
        public citychoice.CityChoiceInjector cityChoiceInjector(citychoice.CityChoicePresenterFactory cityChoiceModule) {
            return new CityChoiceInjectorImpl8(cityChoiceModule);
        }

        @Override
        public app.di.components.NavigationMapComponent navigationMapComponent(app.di.DriverSectorModule module) {
            return new NavigationMapComponentImpl9(module);
        }

        @Override
        public app.driverprofile.DriverProfileComponent driverProfileComponent(com.obsazo.taxi.rides.ui.client.driverProfile.DriverProfilePresenterFactory driverProfileModule) {
            return new DriverProfileComponentImpl10(driverProfileModule);
        }

        /**
         * Returns the cached NavigationHost from navigationHostProvider175.
         */
        @Override
        public navigation2.NavigationHost navigationHost() {
            return navigationHostProvider175.get();
        }

        @Override
        public app.di.components.OrderDetailsComponent orderDetailsComponent(app.di.BundleModule module) {
            return new OrderDetailsComponentImpl11(module);
        }

        @Override
        public app.dorlanor.DorlaNorComponent dorlaNorComponent(com.obsazo.taxi.rides.ui.client.dorlanor.DorlaNorModule dorlaNorDriverModule) {
            return new DorlaNorComponentImpl12(dorlaNorDriverModule);
        }

        /**
         * The factory is a lambda, and each create() call builds a new ClientComponentImpl13.
         */
        @Override
        public app.di.providers3.ClientComponent.Factory clientComponentFactory() {
            return () -> new ClientComponentImpl13();
        }

        /**
         * Each create() on this factory builds a new DemoOrderAcceptedComponentImpl15 with its own
         * PresentationModule.
         */
        @Override
        public app.di.components.DemoOrderAcceptedComponent.Factory orderAcceptedComponentBuilder() {
            return () -> new DemoOrderAcceptedComponentImpl15();
        }

        @Override
        public app.profile.ProfileSettingsInjector profileSettingsInjector(com.obsazo.taxi.rides.ui.client.profileSettings.ProfileSettingsModule clientProfileSettingsModule) {
            return new ProfileSettingsInjectorImpl16(clientProfileSettingsModule);
        }

        @Override
        public app.di.components.NavigationDrawerComponent navigationDrawerComponent(app.di.DrawerModule module) {
            return new NavigationDrawerComponentImpl17(module);
        }

        @Override
        public changephone.ChangePhoneComponent changePhoneComponent(changephone.ChangePhoneModule changePhoneModule) {
            return new ChangePhoneComponentImpl18(changePhoneModule);
        }

        /**
         * The rating component stores the module and builds the presenter at inject time.
         */
        @Override
        public rating.RatingComponent ratingComponent(rating.RatingModule module) {
            return new RatingComponentImpl20(module);
        }

        /**
         * Each create() builds a new ReviewRateComponentImpl19 with its own SectorModule.
         */
        @Override
        public app.di.components.ReviewRateComponent.Factory reviewRateComponentFactory() {
            return () -> new ReviewRateComponentImpl19();
        }

        /**
         * The getters below only call get() on root providers. Several differently named getters
         * share one binding; for example, getIoDispatcher() and getMainDispatcher() both return
         * the one Retrofit.
         */
        @Override
        public com.google.gson.Gson getGson() {
            return gsonProvider3.get();
        }

        @Override
        public com.obsazo.taxi.rides.core.data.UserProfileStore getUser() {
            return userProfileStoreProvider1.get();
        }

        @Override
        public app.coroutines.RequestExecutor getMapService() {
            return requestExecutorProvider24.get();
        }

        /**
         * getContext(), context() and provideContext() return the same Context.
         */
        @Override
        public android.content.Context getContext() {
            return contextProvider5.get();
        }

        @Override
        public notifier.MessageNotifier getConfigStore() {
            return messageNotifierProvider61.get();
        }

        /**
         * The same Retrofit as getMainDispatcher().
         */
        @Override
        public retrofit2.Retrofit getIoDispatcher() {
            return retrofitProvider21.get();
        }

        @Override
        public retrofit2.Retrofit getMainDispatcher() {
            return retrofitProvider21.get();
        }

        @Override
        public com.obsazo.taxi.rides.core.data.AppConfiguration getConfiguration() {
            return appConfigurationProvider38.get();
        }

        /**
         * Returns the DrawerBackHandler, which ClientAppInterCityPageFragment also receives.
         */
        @Override
        public app.navigation.BackHandler getRouteService() {
            return backHandlerProvider184.get();
        }

        @Override
        public com.github.terrakok.cicerone.Router getRouter2() {
            return routerProvider63.get();
        }

        @Override
        public app.ride.api.CountryRepository getAuthApi() {
            return countryRepositoryProvider227.get();
        }

        @Override
        public app.ride.api.DistanceFormatter getApiService() {
            return distanceFormatterProvider99.get();
        }

        @Override
        public app.ride.api.PhoneCaller getNetworkApi() {
            return phoneCallerProvider150.get();
        }

        /**
         * Returns the CurrencyFormatter binding.
         */
        @Override
        public com.obsazo.taxi.rides.core.data.CurrencyFormatter getUserStore() {
            return currencyFormatterProvider33.get();
        }

        @Override
        public com.obsazo.taxi.rides.core.data.AppStructureManager getOrderStore() {
            return appStructureManagerProvider16.get();
        }

        @Override
        public app.result.ResultBus getSessionStore() {
            return resultBusProvider102.get();
        }

        @Override
        public features.FeatureToggler getLocationProvider() {
            return featureTogglerProvider12.get();
        }

        @Override
        public app.util.DeviceInfo getLocationSource() {
            return deviceInfoProvider59.get();
        }

        /**
         * getImageLoader() and serverRequestRouter() return the same StreamController.
         */
        @Override
        public app.stream.StreamController getImageLoader() {
            return streamControllerProvider45.get();
        }

        @Override
        public app.prefs.PreferenceCleaner getLogger() {
            return preferenceCleanerProvider10.get();
        }

        @Override
        public app.auth.AccountProvider getCrashReporter() {
            return accountProviderProvider81.get();
        }

        @Override
        public app.auth.SettingsProvider getEventLogger() {
            return settingsProviderProvider8.get();
        }

        @Override
        public app.ride.api.ResourceProvider getSocketClient() {
            return resourceProviderProvider36.get();
        }

        @Override
        public app.ride.ui.RelativeDateFormatter getTripCache() {
            return relativeDateFormatterProvider153.get();
        }

        @Override
        public app.analytics.events.AnalyticsManager getCacheStore() {
            return analyticsManagerProvider72.get();
        }

        @Override
        public com.obsazo.taxi.rides.core.common.base.DrawerController getNavigationDrawerController() {
            return drawerControllerProvider76.get();
        }

        @Override
        public app.analytics.events.InviteLinkProvider getDriverApi() {
            return inviteLinkProviderProvider180.get();
        }

        @Override
        public call.proxy.ProxyCallService getProxyCallService() {
            return proxyCallServiceProvider207.get();
        }

        @Override
        public app.multipart.MultipartMapper getTimeProvider() {
            return multipartMapperProvider57.get();
        }

        @Override
        public app.geo.LocationController getSettings2() {
            return locationControllerProvider7.get();
        }

        /**
         * getProviderMap() and getValues() return the same read-only class map; the second types
         * it only as Map<?, ?>.
         */
        @Override
        public java.util.Map<java.lang.Class<?>, javax.inject.Provider<java.lang.Object>> getProviderMap() {
            return classMapProvider43.get();
        }

        @Override
        public java.util.Map<?, ?> getValues() {
            return classMapProvider43.get();
        }

        @Override
        public app.driverorder.convert.RideDriverRepository getDriverOrderApi() {
            return rideDriverRepositoryProvider19.get();
        }

        @Override
        public app.driverorder.convert.RideOrderService getLocationApi() {
            return rideOrderServiceProvider198.get();
        }

        @Override
        public app.driverorder.convert.UserNotifier getProfileApi() {
            return userNotifierProvider60.get();
        }

        /**
         * getPaymentApi() and getDriverOrderRepository() return the same repository.
         */
        @Override
        public app.driverorder.convert.DriverOrderRepository getPaymentApi() {
            return driverOrderRepositoryProvider88.get();
        }

        @Override
        public app.driverorder.convert.RidesRepository getOrderApi() {
            return ridesRepositoryProvider93.get();
        }

        @Override
        public logout.LogoutManager getLogoutBanHandler() {
            return logoutManagerProvider27.get();
        }

        @Override
        public app.debug.DebugQuanoniaNodeResetManager getCoreComponent() {
            return debugQuanoniaNodeResetManagerProvider228.get();
        }

        @Override
        public android.content.Context context() {
            return contextProvider5.get();
        }

        @Override
        public android.content.Context provideContext() {
            return contextProvider5.get();
        }

        @Override
        public app.util.DeviceInfo appDeviceInfo() {
            return deviceInfoProvider59.get();
        }

        /**
         * backgroundCheck() and notificationConfig() return the same BackgroundChecker.
         */
        @Override
        public app.ride.ui.BackgroundChecker backgroundCheck() {
            return backgroundCheckerProvider98.get();
        }

        @Override
        public features.FeatureToggler featureToggler() {
            return featureTogglerProvider12.get();
        }

        @Override
        public app.ride.ui.BackgroundChecker notificationConfig() {
            return backgroundCheckerProvider98.get();
        }

        @Override
        public notifications.PushNotificationManager pushNotificationManager() {
            return pushNotificationManagerProvider229.get();
        }

        /**
         * resourceManager() and provideResourceManagerApi() return the same ResourceManager.
         */
        @Override
        public na.ResourceManager resourceManager() {
            return resourceManagerProvider230.get();
        }

        @Override
        public na.ResourceManager provideResourceManagerApi() {
            return resourceManagerProvider230.get();
        }

        /**
         * The cached, mutable Retrofit.Builder built by builderProvider231.
         */
        @Override
        public retrofit2.Retrofit.Builder retrofitBuilder() {
            return builderProvider231.get();
        }

        @Override
        public app.stream.StreamController serverRequestRouter() {
            return streamControllerProvider45.get();
        }

        @Override
        public com.obsazo.taxi.rides.core.data.UserProfileStore user() {
            return userProfileStoreProvider1.get();
        }

        @Override
        public com.obsazo.taxi.rides.core.common.notifier.permission.PermissionNotifier getFeatureAnalytics() {
            return permissionNotifierProvider62.get();
        }

        @Override
        public app.driverorder.convert.DriverOrderRepository getDriverOrderRepository() {
            return driverOrderRepositoryProvider88.get();
        }

        @Override
        public com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender getMasterTender() {
            return lorvoVioTenderProvider66.get();
        }

        @Override
        public com.obsazo.taxi.rides.MainApplication getApplication() {
            return mainApplicationProvider2.get();
        }

        @Override
        public app.actions.ActionRouter getDriverRepository() {
            return actionRouterProvider42.get();
        }

        @Override
        public com.obsazo.taxi.rides.core.data.OrderTypeRepository getOrderTypeRepository() {
            return orderTypeRepositoryProvider54.get();
        }

        @Override
        public com.obsazo.taxi.rides.managers.DriverTenderManager getAppLocationManager() {
            return driverTenderManagerProvider67.get();
        }

        @Override
        public app.prefs.AppPreferences getNotificationManager() {
            return appPreferencesProvider55.get();
        }

        @Override
        public app.driverorder.convert.LocationRepository getLocationRepository() {
            return locationRepositoryProvider96.get();
        }

        @Override
        public app.coroutines.AppScope getHttpClient() {
            return appScopeProvider14.get();
        }

        @Override
        public app.network.interceptor.SignRequestInterceptor getRouter() {
            return signRequestInterceptorProvider236.get();
        }

        @Override
        public app.timer.ServerTimeListener getCache() {
            return serverTimeListenerProvider237.get();
        }

        @Override
        public app.network.model.ServerStreamHandler getSettings() {
            return serverStreamHandlerProvider238.get();
        }

        /**
         * Holds no providers of its own. Both inject methods read the root's cached presenter, so
         * the worker and the service get the same one.
         */
        private final class TrackingComponentImpl implements app.ride.text.TrackingComponent {

            TrackingComponentImpl() {
                initialize();
            }

            private void initialize() {
            }

            @Override
            public void injectWorker(com.obsazo.taxi.rides.services.workers.DriverLocationTrackingWorker instance) {
                instance.presenter = trackingPresenterProvider64.get();
                instance.app = mainApplicationProvider2.get();
            }

            @Override
            public void injectService(com.obsazo.taxi.rides.services.driverTracking.DriverLocationTrackingService instance) {
                instance.setPresenter(trackingPresenterProvider64.get());
                instance.setPushNotificationManager(notificationDisplayerProvider47.get());
                instance.setApp(mainApplicationProvider2.get());
            }
        }

        /**
         * Built per arrivalTimeComponent() call around one WelleViaModule.
         */
        private final class ArrivalTimeComponentImpl2 implements app.di.components.ArrivalTimeComponent {
            private final app.di.WelleViaModule module;
            private dagger.internal.Provider<com.obsazo.taxi.rides.core.data.data.OrdersData> ordersDataProvider125;

            ArrivalTimeComponentImpl2(app.di.WelleViaModule module) {
                this.module = module;
                initialize();
            }

            private void initialize() {
                // Not cached: each get calls extractOrdersData with the LorvoVioTender, so every
                // OrderInfoBinder injection reads the orders data as it is at that moment.
                this.ordersDataProvider125 = (dagger.internal.Provider<com.obsazo.taxi.rides.core.data.data.OrdersData>) () -> module.extractOrdersData(lorvoVioTenderProvider66.get());
            }

            @Override
            public void injectArrivalTimeChooser(com.obsazo.taxi.rides.ui.driver.main.city.carfeedtimes.LorvoVioArrivalTimeChooserDialog instance) {
                // The module builds a new controller on every injection, from seven root
                // singletons.
                instance.setPresenter$rides(module.createWelleViaController(lorvoVioTenderProvider66.get(), driverTenderManagerProvider67.get(),
                    locationControllerProvider7.get(), userProfileStoreProvider1.get(), courierExecAnalyticsProvider171.get(),
                    driverOrderRepositoryProvider88.get(), requestExecutorProvider24.get()));
            }

            /**
             * order comes from the uncached orders data; priceGenerator is the CurrencyFormatter
             * binding.
             */
            @Override
            public void onOrderInfoBound(app.order.info.OrderInfoBinder instance) {
                instance.order = ordersDataProvider125.get();
                instance.app = mainApplicationProvider2.get();
                instance.lorvoVioSector = driverAppCitySectorDataProvider126.get();
                instance.experiments = rankTextFormatterProvider41.get();
                instance.priceGenerator = currencyFormatterProvider33.get();
                instance.resourceManagerApi = resourceProviderProvider36.get();
            }
        }

        /**
         * Built per driverComponent() call; injectDriverActivity reads only root bindings.
         */
        private final class DriverComponentImpl3 implements app.driver.di.DriverComponent {
            private final app.driver.di.DriverPresenterModule driverMainModule;

            DriverComponentImpl3(app.driver.di.DriverPresenterModule driverMainModule) {
                this.driverMainModule = driverMainModule;
                initialize();
            }

            private void initialize() {
            }

            /**
             * cityNotificationSettings and notificationSettings receive the same instance; the
             * presenter and navigator holder go through setters.
             */
            @Override
            public void injectDriverActivity(com.obsazo.taxi.rides.ui.driver.main.DriverActivity instance) {
                instance.cityNotificationSettings = cityNotificationSettingsProvider68.get();
                instance.setPresenter(mainDriverPresenterProvider127.get());
                instance.setNavigatorHolder(navigatorHolderProvider124.get());
                instance.intentChecker = cityDetectorProvider134.get();
                instance.drawerController = drawerControllerProvider76.get();
                instance.clientCityManager = clientCityManagerProvider71.get();
                instance.lorvoVioManager = driverTenderManagerProvider67.get();
                instance.notificationSettings = cityNotificationSettingsProvider68.get();
                instance.profileInteractor = userDataSyncProvider52.get();
                instance.user = userProfileStoreProvider1.get();
                instance.appConfiguration = appConfigurationProvider38.get();
                instance.app = mainApplicationProvider2.get();
                instance.actionManager = actionRouterProvider42.get();
                instance.appLocationManager = locationControllerProvider7.get();
                instance.messageNotifier = messageNotifierProvider61.get();
                instance.permissionNotifier = permissionNotifierProvider62.get();
                instance.gson = gsonProvider3.get();
                instance.appDeviceInfo = deviceInfoProvider59.get();
                instance.router = routerProvider63.get();
            }

            /**
             * Sets nothing.
             */
            @Override
            public void injectCancelOfferDialog(com.obsazo.taxi.rides.ui.driver.common.DriverConfirmCancelOfferDialog instance) {
            }

            @Override
            public void injectCityOverlayFragment(com.obsazo.taxi.rides.ui.driver.main.city.permissionDialog.LorvoVioOverlayPermissionFragment instance) {
                instance.router = routerProvider63.get();
                instance.appConfiguration = appConfigurationProvider38.get();
            }

            /**
             * The two plus overloads differ by parameter type, and each call returns a new child.
             */
            @Override
            public app.command.LorvoVioComponent plus(app.command.LorvoVioPagePresenter module) {
                return new LorvoVioComponentImpl4(module);
            }

            @Override
            public app.intercity.IntercityComponent plus(app.intercity.IntercityModule module) {
                return new IntercityComponentImpl6(module);
            }

            /**
             * A child of the driver component, one per plus(LorvoVioPagePresenter) call.
             */
            private final class LorvoVioComponentImpl4 implements app.command.LorvoVioComponent {
                private final app.command.LorvoVioPagePresenter module;

                LorvoVioComponentImpl4(app.command.LorvoVioPagePresenter module) {
                    this.module = module;
                    initialize();
                }

                private void initialize() {
                }

                /**
                 * The view model factory is the root singleton; tracker is the ResultBus and
                 * dataStore the PreferenceCleaner.
                 */
                @Override
                public void inject(com.obsazo.taxi.rides.ui.driver.main.city.LorvoVioPageFragment instance) {
                    instance.viewModelFactory = lorvoVioPageViewModelFactoryProvider135.get();
                    instance.user = userProfileStoreProvider1.get();
                    instance.navDrawerController = drawerControllerProvider76.get();
                    instance.router = routerProvider63.get();
                    instance.featureToggler = featureTogglerProvider12.get();
                    instance.notificationSettings = cityNotificationSettingsProvider68.get();
                    instance.masterTender = lorvoVioTenderProvider66.get();
                    instance.cityManager = driverTenderManagerProvider67.get();
                    instance.sector = driverAppCitySectorDataProvider126.get();
                    instance.gson = gsonProvider3.get();
                    instance.tooltipChecker = tooltipGateProvider137.get();
                    instance.tracker = resultBusProvider102.get();
                    instance.dataStore = preferenceCleanerProvider10.get();
                }

                @Override
                public void inject(com.obsazo.taxi.rides.ui.driver.main.city.priority.LorvoVioPriorityFragment instance) {
                    // A cached LorvoVioPresenter behind the provider.
                    instance.viewModelProvider = (javax.inject.Provider) lorvoVioPresenterProvider138;
                }

                /**
                 * Returns a new anonymous callbacks object per call, capturing the throttler; each
                 * method fills the adapter or fragment it is given from root singletons when it is
                 * called.
                 */
                @Override
                public app.driver.orders.AdapterCallbacks createMyOrdersComponent(app.driver.orders.ClickThrottler throttler) {
                    return new app.driver.orders.AdapterCallbacks() {
                        @Override
                        public void attachAdapter(app.driver.orders.LorvoVioMyOrdersAdapter adapter) {
                            adapter.orderUpdates = rankTextFormatterProvider41.get();
                            adapter.dateParser = relativeDateFormatterProvider153.get();
                            adapter.priceGenerator = defaultCurrencyFormatterProvider34.get();
                            // The click consumer is read from the throttler at attach time, not
                            // when the callbacks were created.
                            adapter.clickConsumer = throttler.getClickConsumer();
                        }

                        @Override
                        public void attachDailyAdapter(app.driver.orders.DriverOrdersDailyAdapter adapter) {
                            adapter.dateParser = relativeDateFormatterProvider153.get();
                            adapter.priceGenerator = defaultCurrencyFormatterProvider34.get();
                        }

                        @Override
                        public void bindFragment(com.obsazo.taxi.rides.ui.driver.main.city.myorders.LorvoVioMyOrdersFragment fragment) {
                            fragment.user = userProfileStoreProvider1.get();
                            fragment.priceGenerator = defaultCurrencyFormatterProvider34.get();
                            fragment.driverOrderRepository = driverOrderRepositoryProvider88.get();
                            fragment.networkCallExecutor = requestExecutorProvider24.get();
                        }
                    };
                }

                @Override
                public com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersComponent createOrdersComponent(com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersModule lorvoVioOrdersModule) {
                    return new LorvoVioOrdersComponentImpl5(lorvoVioOrdersModule);
                }

                /**
                 * One orders component per createOrdersComponent() call; its cached bindings live
                 * as long as this object.
                 */
                private final class LorvoVioOrdersComponentImpl5 implements com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersComponent {
                    private final com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersModule lorvoVioOrdersModule;
                    private dagger.internal.Provider<com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersView> lorvoVioOrdersViewProvider142;

                    LorvoVioOrdersComponentImpl5(com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersModule lorvoVioOrdersModule) {
                        this.lorvoVioOrdersModule = lorvoVioOrdersModule;
                        initialize();
                    }

                    /**
                     * These fields have no initialisers, so they stay null until initialize(),
                     * which the constructor runs, assigns them.
                     */
                    private javax.inject.Provider<com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersInteractor> lorvoVioOrdersInteractorProvider;
                    private javax.inject.Provider<analytics.courier.CourierExecOrderAnalytics> courierExecOrderAnalyticsProvider;
                    private javax.inject.Provider<com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersPresenterContract> lorvoVioOrdersPresenterProvider;
                    private javax.inject.Provider<com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersViewModel> lorvoVioOrdersViewModelProvider;
                    private javax.inject.Provider<com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersAdapterHelper.LorvoVioOrdersAdapterHelperFactory> adapterHelperFactoryProvider;
                    private javax.inject.Provider<ui.overlay.OverlayRegistry> overlayRegistryProvider;

                    private void initialize() {
                        // Not cached: each get calls provideView() on the module again.
                        this.lorvoVioOrdersViewProvider142 = (dagger.internal.Provider<com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersView>) () -> lorvoVioOrdersModule.provideView();
                        // single() makes one interactor per orders component from the generated
                        // factory; driverTenderManagerProvider67 fills two parameter slots.
                        this.lorvoVioOrdersInteractorProvider = single(com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersDependencies_Factory.create(driverTenderManagerProvider67, driverAppCitySectorDataProvider126, rideDriverRepositoryProvider19, preferenceCleanerProvider10, ridesRepositoryProvider93, driverTenderManagerProvider67, requestExecutorProvider24, userProfileStoreProvider1, appConfigurationProvider38, locationControllerProvider7, driverOrderRepositoryProvider88, locationRepositoryProvider96, contextProvider5));
                        // One CourierExecOrderAnalytics per orders component, with the user store
                        // passed as a provider.
                        this.courierExecOrderAnalyticsProvider = single((dagger.internal.Provider<analytics.courier.CourierExecOrderAnalytics>) () -> new analytics.courier.CourierExecOrderAnalytics(analyticsManagerProvider72.get(), (javax.inject.Provider) userProfileStoreProvider1, deviceInfoProvider59.get()));
                        // The presenter factory receives twenty providers and is cached per orders
                        // component; injectRouter hands this presenter to the fragment.
                        this.lorvoVioOrdersPresenterProvider = single(com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersFactory.create(lorvoVioOrdersModule, userProfileStoreProvider1, appConfigurationProvider38, driverAppCitySectorDataProvider126, mainApplicationProvider2, lorvoVioOrdersViewProvider142, locationControllerProvider7, analyticsManagerProvider72, lorvoVioTenderProvider66, lorvoVioOrdersInteractorProvider, relativeDateFormatterProvider153, resourceFileProviderProvider37, gsonProvider3, lorvoVioOrdersLoaderProvider86, distanceFormatterImplProvider35, courierExecOrderAnalyticsProvider, coroutineContextProviderProvider25, preferenceCleanerProvider10, featureTogglerProvider12, drawerControllerProvider76));
                        // A local provider that builds a new DriverBlacklistUseCase on every get;
                        // only the view model factory captures it.
                        javax.inject.Provider<app.driver.rating.DriverBlacklistUseCase> blacklistProvider = () -> new app.driver.rating.DriverBlacklistUseCase(driverAppCitySectorDataProvider126.get(), rideDriverRepositoryProvider19.get(), userNotifierProvider60.get(), requestExecutorProvider24.get());
                        // Not wrapped in single(). The fragment receives this provider through
                        // injectLocationProvider, and each get makes the generated factory build a
                        // view model.
                        this.lorvoVioOrdersViewModelProvider = com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersViewModel_Factory.create(mainApplicationProvider2, userProfileStoreProvider1, deviceInfoProvider59, appConfigurationProvider38, driverAppCitySectorDataProvider126, lorvoVioOrdersInteractorProvider, blacklistProvider, analyticsManagerProvider72, courierExecOrderAnalyticsProvider, currencyFormatterProvider33, resourceProviderProvider36, distanceFormatterImplProvider35, gsonProvider3, com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersResources_Factory.create(lorvoVioOrdersModule, coroutineContextProviderProvider25), preferenceCleanerProvider10, routerProvider63, lorvoVioTenderProvider66, featureTogglerProvider12, lifecycleStateSourceProvider181, coroutineContextProviderProvider25);
                        // A new PriceFormatter on each get, captured by the interactor factory
                        // below.
                        javax.inject.Provider<experiments.PriceFormatter> priceFormatterProvider = () -> new experiments.PriceFormatter(mainApplicationProvider2.get(), currencyFormatterProvider33.get(), distanceFormatterProvider99.get(), driverAppCitySectorDataProvider126.get());
                        // The adapter helper factory is composed from nested generated factories
                        // and is not wrapped in single() here.
                        this.adapterHelperFactoryProvider = com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersInteractorFactoryAdapter.createFactory(com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersInteractorFactory.create(defaultCurrencyFormatterProvider34, distanceFormatterImplProvider35, priceFormatterProvider, com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersUseCase_Factory.create(lorvoVioOrdersModule, featureTogglerProvider12, distanceFormatterImplProvider35), rankTextFormatterProvider41, resourceProviderProvider36, featureTogglerProvider12));
                        // One OverlayQueue per orders component, unlike the root's class-map
                        // entry, which builds a new queue on each get.
                        this.overlayRegistryProvider = single((dagger.internal.Provider<ui.overlay.OverlayRegistry>) () -> new overlay.OverlayQueue());
                    }

                    @Override
                    public void injectFragment(com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersFragment instance) {
                        com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersFragmentInjector.injectPresenter(instance, adapterHelperFactoryProvider.get());
                        com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersFragmentInjector.injectMainApplication(instance, mainApplicationProvider2.get());
                        com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersFragmentInjector.injectConfiguration(instance, appConfigurationProvider38.get());
                        // singletonMap is immutable and holds one entry, mapping
                        // OverlayRegistry.class to this component's cached overlay provider.
                        com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersFragmentInjector.injectCache(instance, java.util.Collections.singletonMap(ui.overlay.OverlayRegistry.class, overlayRegistryProvider));
                        com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersFragmentInjector.injectEventBus(instance, featureTogglerProvider12.get());
                        com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersFragmentInjector.injectGson(instance, gsonProvider3.get());
                        com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersFragmentInjector.injectRouter(instance, lorvoVioOrdersPresenterProvider.get());
                        com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersFragmentInjector.injectNavigator(instance, routerProvider63.get());
                        com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersFragmentInjector.injectSectorData(instance, driverAppCitySectorDataProvider126.get());
                        // The fragment gets the view model provider itself, not a built view
                        // model.
                        com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersFragmentInjector.injectLocationProvider(instance, lorvoVioOrdersViewModelProvider);
                    }

                    @Override
                    public void injectTenderRequestHandler(requests.TenderDriverRequestHandler instance) {
                        // ordersView comes from the uncached module view provider.
                        instance.ordersView = lorvoVioOrdersViewProvider142.get();
                        instance.gson = gsonProvider3.get();
                    }

                    /**
                     * Sets nothing.
                     */
                    @Override
                    public void injectPresenter(com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersPresenter instance) {
                    }
                }
            }

            /**
             * Built per plus(IntercityModule) call.
             */
            private final class IntercityComponentImpl6 implements app.intercity.IntercityComponent {
                private final app.intercity.IntercityModule module;
                private dagger.internal.Provider<com.github.terrakok.cicerone.NavigatorHolder> navigatorHolderProvider143;
                private dagger.internal.Provider<com.github.terrakok.cicerone.Router> routerProvider144;
                private dagger.internal.Provider<com.obsazo.taxi.rides.ui.driver.main.appintercity.myorders.DriverAppInterCityMyOrdersContract.Presenter> presenterProvider145;
                private dagger.internal.Provider<com.obsazo.taxi.rides.ui.driver.main.appintercity.orders.OrdersContract.OrdersPresenter> ordersPresenterProvider148;
                private dagger.internal.Provider<app.intercity.IntercityPage> intercityPageProvider149;
                private dagger.internal.Provider<com.obsazo.taxi.rides.ui.driver.main.appintercity.freedrivers.FreeDriversContract.FreeDriversPresenter> freeDriversPresenterProvider152;

                IntercityComponentImpl6(app.intercity.IntercityModule module) {
                    this.module = module;
                    initialize();
                }

                private void initialize() {
                    // The navigator holder, router and page are asked of the module on every get;
                    // this component adds no caching for them.
                    this.navigatorHolderProvider143 = (dagger.internal.Provider<com.github.terrakok.cicerone.NavigatorHolder>) () -> module.providesNavigatorHolder();
                    this.routerProvider144 = (dagger.internal.Provider<com.github.terrakok.cicerone.Router>) () -> module.providesRouter();
                    // A new my-orders presenter on each get.
                    this.presenterProvider145 = (dagger.internal.Provider<com.obsazo.taxi.rides.ui.driver.main.appintercity.myorders.DriverAppInterCityMyOrdersContract.Presenter>) () -> module.createMyOrdersPresenter(orderRepositoryProvider146.get(), userProfileStoreProvider1.get(), requestExecutorProvider24.get());
                    // The orders presenter is cached per intercity component, so the orders
                    // fragment and the orders adapter receive the same one.
                    this.ordersPresenterProvider148 = single((dagger.internal.Provider<com.obsazo.taxi.rides.ui.driver.main.appintercity.orders.OrdersContract.OrdersPresenter>) () -> module.createOrdersPresenter(userProfileStoreProvider1.get(), appConfigurationProvider38.get(), intercityPageProvider149.get(), analyticsManagerProvider72.get(), soundVibratorProvider44.get(), streamControllerProvider45.get(), orderRepositoryProvider146.get(), userNotifierProvider60.get(), coroutineContextProviderProvider25.get(), requestExecutorProvider24.get(), phoneCallerProvider150.get(), resourceProviderProvider36.get(), contextProvider5.get()));
                    this.intercityPageProvider149 = (dagger.internal.Provider<app.intercity.IntercityPage>) () -> module.providesPage();
                    // A new free-drivers presenter on each get.
                    this.freeDriversPresenterProvider152 = (dagger.internal.Provider<com.obsazo.taxi.rides.ui.driver.main.appintercity.freedrivers.FreeDriversContract.FreeDriversPresenter>) () -> module.createFreeDriversPresenter(appConfigurationProvider38.get(), userProfileStoreProvider1.get(), intercityPageProvider149.get(), orderRepositoryProvider146.get(), requestExecutorProvider24.get());
                }

                @Override
                public void injectPage(com.obsazo.taxi.rides.ui.driver.main.appintercity.DriverAppInterCityPageFragment instance) {
                    instance.appStructureManager = appStructureManagerProvider16.get();
                    // errorHandler and dispatcher are both the shared DrawerController; router and
                    // navigatorHolder come from the module, not the app-wide ones.
                    instance.errorHandler = drawerControllerProvider76.get();
                    instance.featureToggler = featureTogglerProvider12.get();
                    instance.gson = gsonProvider3.get();
                    instance.dispatcher = drawerControllerProvider76.get();
                    instance.navigatorHolder = navigatorHolderProvider143.get();
                    instance.currencyFormatter = defaultCurrencyFormatterProvider34.get();
                    instance.router = routerProvider144.get();
                    instance.userProfileStore = userProfileStoreProvider1.get();
                }

                @Override
                public void injectMyOrders(com.obsazo.taxi.rides.ui.driver.main.appintercity.myorders.DriverAppInterCityMyOrdersFragment instance) {
                    instance.presenter = presenterProvider145.get();
                }

                @Override
                public void injectOrders(com.obsazo.taxi.rides.ui.driver.main.appintercity.orders.DriverAppInterCityOrdersFragment instance) {
                    instance.presenter = ordersPresenterProvider148.get();
                    instance.dataManager = userProfileStoreProvider1.get();
                    instance.app = mainApplicationProvider2.get();
                    instance.eventTracker = phoneCallerProvider150.get();
                }

                @Override
                public void injectFreeDrivers(com.obsazo.taxi.rides.ui.driver.main.appintercity.freedrivers.DriverAppInterCityFreeDriversFragment instance) {
                    instance.app = mainApplicationProvider2.get();
                    instance.presenter = freeDriversPresenterProvider152.get();
                }

                @Override
                public void injectMyOrdersAdapter(orders.DriverAppInterCityMyOrdersAdapter instance) {
                    instance.drawerController = drawerControllerProvider76.get();
                    // userSession receives the FeatureToggler.
                    instance.userSession = featureTogglerProvider12.get();
                    instance.page = intercityPageProvider149.get();
                    instance.nativeCallManager = phoneCallerProvider150.get();
                    instance.priceGenerator = defaultCurrencyFormatterProvider34.get();
                    instance.dateParser = relativeDateFormatterProvider153.get();
                }

                @Override
                public void injectOrdersAdapter(com.obsazo.taxi.rides.ui.driver.main.appintercity.orders.DriverAppInterCityOrdersAdapter instance) {
                    com.obsazo.taxi.rides.ui.driver.main.appintercity.orders.DriverAppInterCityOrdersBaseInjector.injectRouter(instance, relativeDateFormatterProvider153.get());
                    com.obsazo.taxi.rides.ui.driver.main.appintercity.orders.DriverAppInterCityOrdersBaseInjector.injectStore(instance, featureTogglerProvider12.get());
                    com.obsazo.taxi.rides.ui.driver.main.appintercity.orders.DriverAppInterCityOrdersBaseInjector.injectPreferences(instance, intercityPageProvider149.get());
                    com.obsazo.taxi.rides.ui.driver.main.appintercity.orders.DriverAppInterCityOrdersBaseInjector.injectListener(instance, ordersPresenterProvider148.get());
                    com.obsazo.taxi.rides.ui.driver.main.appintercity.orders.DriverAppInterCityOrdersBaseInjector.injectCoordinator(instance, defaultCurrencyFormatterProvider34.get());
                    // The sector data is read straight from the module, not through a provider.
                    com.obsazo.taxi.rides.ui.driver.main.appintercity.orders.DriverAppInterCityOrdersBaseInjector.injectSectorData(instance, module.getSectorData());
                }

                @Override
                public void injectFreeDriversAdapter(com.obsazo.taxi.rides.ui.driver.main.appintercity.freedrivers.DriverAppInterCityFreeDriversAdapter instance) {
                    instance.priceGenerator = defaultCurrencyFormatterProvider34.get();
                    instance.user = userProfileStoreProvider1.get();
                    instance.dateParser = relativeDateFormatterProvider153.get();
                    instance.page = intercityPageProvider149.get();
                }

                @Override
                public void injectAddOffer(com.obsazo.taxi.rides.ui.driver.main.appintercity.add_offer.DriverAppIntercityAddOfferFragment instance) {
                    instance.appConfiguration = appConfigurationProvider38.get();
                    instance.analytics = analyticsManagerProvider72.get();
                    instance.router = routerProvider144.get();
                    instance.gson = gsonProvider3.get();
                    instance.cityStorage = appStructureManagerProvider16.get();
                    // offerViewModelProvider154 does not cache, so every get builds a new
                    // OfferViewModel.
                    instance.viewModelProvider = (javax.inject.Provider) offerViewModelProvider154;
                }
            }
        }

        private final class SplashComponentImpl7 implements app.di.components.SplashComponent {
            /**
             * A new NavigationModule per splash component; the holder and router this component
             * hands out come from it.
             */
            private final app.di.NavigationModule navigationModule = new app.di.NavigationModule();
            private dagger.internal.Provider<app.core.di.SplashPresenter> splashPresenterProvider156;
            private dagger.internal.Provider<app.registration.RegistrationNavigator> registrationNavigatorProvider163;
            private dagger.internal.Provider<com.github.terrakok.cicerone.NavigatorHolder> navigatorHolderProvider164;
            private dagger.internal.Provider<com.github.terrakok.cicerone.Router> routerProvider166;
            // The splash's presenter routes through the splash's own router, whose navigator holder the splash sets
            // (NavigationModule: router and holder come from one Cicerone), so its screens (the notification question) show.
            private dagger.internal.Provider<app.core.di.SplashPresenterImpl> splashPresenterImplProvider167;

            SplashComponentImpl7() {
                initialize();
            }

            private void initialize() {
                // Cached per splash component. The arguments match the root's splash presenter
                // except the second-to-last, routerProvider166.
                this.splashPresenterImplProvider167 = single((dagger.internal.Provider<app.core.di.SplashPresenterImpl>) () -> new app.core.di.SplashPresenterImpl(userProfileStoreProvider1.get(), appConfigurationProvider38.get(), splashInteractorProvider158.get(), analyticsManagerProvider72.get(), notAllowStorageProvider56.get(), emailDeeplinkInteractorProvider83.get(), notificationPermissionManagerProvider101.get(), resultBusProvider102.get(), userDataSyncProvider52.get(), clientAppInteractorProvider159.get(), mainDriverInteractorProvider128.get(), settingsProviderProvider8.get(), actionCallbacksProvider162.get(), routerProvider166.get(), soundVibratorProvider44.get()));
                // Not cached itself, but it wraps the cached implementation, so every get passes
                // the same SplashPresenterImpl to provideNavigationPresenter.
                this.splashPresenterProvider156 = (dagger.internal.Provider<app.core.di.SplashPresenter>) () -> navigationModule.provideNavigationPresenter(splashPresenterImplProvider167.get());
                this.registrationNavigatorProvider163 = (dagger.internal.Provider<app.registration.RegistrationNavigator>) () -> navigationModule.provideDefaultStrategy();
                // Both read navigationModule on each get.
                this.navigatorHolderProvider164 = (dagger.internal.Provider<com.github.terrakok.cicerone.NavigatorHolder>) () -> navigationModule.provideNavigatorHolder();
                this.routerProvider166 = (dagger.internal.Provider<com.github.terrakok.cicerone.Router>) () -> navigationModule.getRouter();
            }

            @Override
            public void injectSplash(com.obsazo.taxi.rides.ui.splash.SplashActivity instance) {
                instance.presenter = splashPresenterProvider156.get();
                instance.legacySplashRouter = registrationNavigatorProvider163.get();
                instance.navigatorHolder = navigatorHolderProvider164.get();
                instance.doubleTapExitInteractor = doubleTapDetectorProvider165.get();
                // childRouter and router both receive the splash router, unlike other activities,
                // whose router is the app-wide one.
                instance.childRouter = routerProvider166.get();
                instance.user = userProfileStoreProvider1.get();
                instance.appConfiguration = appConfigurationProvider38.get();
                instance.app = mainApplicationProvider2.get();
                instance.actionManager = actionRouterProvider42.get();
                instance.appLocationManager = locationControllerProvider7.get();
                instance.messageNotifier = messageNotifierProvider61.get();
                instance.permissionNotifier = permissionNotifierProvider62.get();
                instance.gson = gsonProvider3.get();
                instance.appDeviceInfo = deviceInfoProvider59.get();
                instance.router = routerProvider166.get();
            }
        }

        /**
         * Built per cityChoiceInjector() call.
         */
        private final class CityChoiceInjectorImpl8 implements citychoice.CityChoiceInjector {
            private final citychoice.CityChoicePresenterFactory cityChoiceModule;
            private dagger.internal.Provider<citychoice.CityChoicePresenter> cityChoicePresenterProvider167;

            CityChoiceInjectorImpl8(citychoice.CityChoicePresenterFactory cityChoiceModule) {
                this.cityChoiceModule = cityChoiceModule;
                initialize();
            }

            private void initialize() {
                // A new city choice presenter on each get, built by the module from four root
                // singletons.
                this.cityChoicePresenterProvider167 = (dagger.internal.Provider<citychoice.CityChoicePresenter>) () -> cityChoiceModule.create(appConfigurationProvider38.get(), gsonProvider3.get(), preferenceCleanerProvider10.get(), cityRepositoryImplProvider168.get());
            }

            @Override
            public void inject(com.obsazo.taxi.rides.ui.citychoice.CityChoiceActivity instance) {
                instance.presenter = cityChoicePresenterProvider167.get();
                instance.user = userProfileStoreProvider1.get();
                instance.appConfiguration = appConfigurationProvider38.get();
                instance.app = mainApplicationProvider2.get();
                instance.actionManager = actionRouterProvider42.get();
                instance.appLocationManager = locationControllerProvider7.get();
                instance.messageNotifier = messageNotifierProvider61.get();
                instance.permissionNotifier = permissionNotifierProvider62.get();
                instance.gson = gsonProvider3.get();
                instance.appDeviceInfo = deviceInfoProvider59.get();
                instance.router = routerProvider63.get();
            }
        }

        /**
         * Built per navigationMapComponent() call.
         */
        private final class NavigationMapComponentImpl9 implements app.di.components.NavigationMapComponent {
            private final app.di.DriverSectorModule module;
            private dagger.internal.Provider<app.driver.city.RideDataSource> rideDataSourceProvider169;

            NavigationMapComponentImpl9(app.di.DriverSectorModule module) {
                this.module = module;
                initialize();
            }

            private void initialize() {
                // Not cached: each get asks the module for a ride data source around the one
                // LorvoVioOrderController.
                this.rideDataSourceProvider169 = (dagger.internal.Provider<app.driver.city.RideDataSource>) () -> module.provideDriverInteractor(lorvoVioOrderControllerProvider170.get());
                // The factory's get is adapted to dagger.internal.Provider by method reference and
                // cached, giving one CityOrderPresenter per component. The blacklist lambda builds
                // a new use case whenever the factory asks for one.
                this.cityOrderPresenterProvider = single(app.driver.city.CityOrderPresenterFactory.create(rideDataSourceProvider169,
                    () -> new app.driver.rating.DriverBlacklistUseCase(driverAppCitySectorDataProvider126.get(), rideDriverRepositoryProvider19.get(), userNotifierProvider60.get(), requestExecutorProvider24.get()))::get);
            }

            /**
             * Declared after initialize(), but assigned by it during construction.
             */
            private dagger.internal.Provider<app.driver.city.CityOrderPresenter> cityOrderPresenterProvider;

            @Override
            public void injectOrderProblemChooser(com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.LorvoVioOrderProblemChooserDialog instance) {
                instance.reasonsManager = reasonsManagerProvider111.get();
                instance.masterTender = lorvoVioTenderProvider66.get();
            }

            @Override
            public void injectNavigationMapFragment(com.obsazo.taxi.rides.ui.driver.navigationMap.DriverNavigationMapFragment instance) {
                com.obsazo.taxi.rides.ui.driver.navigationMap.DriverNavigationMapFragmentInjector.injectPresenter(instance, cityOrderPresenterProvider.get());
                com.obsazo.taxi.rides.ui.driver.navigationMap.DriverNavigationMapFragmentInjector.injectAppConfiguration(instance, appConfigurationProvider38.get());
                com.obsazo.taxi.rides.ui.driver.navigationMap.DriverNavigationMapFragmentInjector.injectPriceGenerator(instance, defaultCurrencyFormatterProvider34.get());
            }

            @Override
            public void injectCancelReasonChooser(com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.LorvoVioCancelReasonChooserDialog instance) {
                // Both cancel dialogs get their ride data source from the uncached provider.
                instance.driverNavigationMapInteractor = rideDataSourceProvider169.get();
            }

            @Override
            public void injectConfirmDoneDialog(com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.DriverConfirmDoneDialog instance) {
                // The done dialog receives both driver-side tenders, the sector data, and
                // DefaultCurrencyFormatter as priceGenerator.
                instance.reasonsManager = reasonsManagerProvider111.get();
                instance.setUserProfileStore(userProfileStoreProvider1.get());
                instance.cityManager = driverTenderManagerProvider67.get();
                instance.masterTender = lorvoVioTenderProvider66.get();
                instance.app = mainApplicationProvider2.get();
                instance.experiments = rankTextFormatterProvider41.get();
                instance.sector = driverAppCitySectorDataProvider126.get();
                instance.priceGenerator = defaultCurrencyFormatterProvider34.get();
            }

            /**
             * Takes the same fragment type as injectNavigationMapFragment but sets nothing; a
             * fragment passed only through here gets no presenter, configuration or price
             * generator.
             */
            @Override
            public void injectNavigationMapV2Fragment(com.obsazo.taxi.rides.ui.driver.navigationMap.DriverNavigationMapFragment instance) {
            }

            @Override
            public void injectCancelOrderDialog(com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.LorvoVioCancelOrderDialog instance) {
                instance.interactor = rideDataSourceProvider169.get();
            }
        }

        /**
         * Built per driverProfileComponent() call.
         */
        private final class DriverProfileComponentImpl10 implements app.driverprofile.DriverProfileComponent {
            private final com.obsazo.taxi.rides.ui.client.driverProfile.DriverProfilePresenterFactory driverProfileModule;
            private dagger.internal.Provider<com.obsazo.taxi.rides.ui.client.driverProfile.DriverProfileContract.Presenter> presenterProvider172;
            private dagger.internal.Provider<com.obsazo.taxi.rides.ui.client.driverProfile.DriverProfileContract.View> viewProvider173;

            DriverProfileComponentImpl10(com.obsazo.taxi.rides.ui.client.driverProfile.DriverProfilePresenterFactory driverProfileModule) {
                this.driverProfileModule = driverProfileModule;
                initialize();
            }

            private void initialize() {
                // The presenter and the view are asked of the module on every get.
                this.presenterProvider172 = (dagger.internal.Provider<com.obsazo.taxi.rides.ui.client.driverProfile.DriverProfileContract.Presenter>) () -> driverProfileModule.createPresenter();
                this.viewProvider173 = (dagger.internal.Provider<com.obsazo.taxi.rides.ui.client.driverProfile.DriverProfileContract.View>) () -> driverProfileModule.provideView();
            }

            @Override
            public void inject(com.obsazo.taxi.rides.ui.client.driverProfile.DriverProfileActivity instance) {
                instance.presenter = presenterProvider172.get();
                instance.user = userProfileStoreProvider1.get();
                instance.appConfiguration = appConfigurationProvider38.get();
                instance.app = mainApplicationProvider2.get();
                instance.actionManager = actionRouterProvider42.get();
                instance.appLocationManager = locationControllerProvider7.get();
                instance.messageNotifier = messageNotifierProvider61.get();
                instance.permissionNotifier = permissionNotifierProvider62.get();
                instance.gson = gsonProvider3.get();
                instance.appDeviceInfo = deviceInfoProvider59.get();
                instance.router = routerProvider63.get();
            }

            /**
             * Fills the presenter's fields; interactor receives SectorTenderRepository, and
             * nativeCallManagerApi the PhoneCaller.
             */
            @Override
            public void injectPresenter(com.obsazo.taxi.rides.ui.client.driverProfile.DriverProfilePresenter instance) {
                instance.view = viewProvider173.get();
                instance.reviewRepository = reviewRepositoryProvider140.get();
                instance.resourceManager = resourceFileProviderProvider37.get();
                instance.interactor = sectorTenderRepositoryProvider174.get();
                instance.nativeCallManagerApi = phoneCallerProvider150.get();
                instance.gson = gsonProvider3.get();
            }
        }

        /**
         * Built per orderDetailsComponent() call around one BundleModule.
         */
        private final class OrderDetailsComponentImpl11 implements app.di.components.OrderDetailsComponent {
            private final app.di.BundleModule module;

            private dagger.internal.Provider<ride.details.RideDetailsPresenter> rideDetailsPresenterProvider;

            OrderDetailsComponentImpl11(app.di.BundleModule module) {
                this.module = module;
                initialize();
            }

            private void initialize() {
                // The interactor is cached per component, and its bundle state is read from the
                // module on the first get only.
                dagger.internal.Provider<ride.details.RideDetailsInteractor> interactor = single(() -> module.provideInteractor(
                        new ride.details.RideDetailsInteractorImpl(module.getBundleState(), mainApplicationProvider2.get(), appConfigurationProvider38.get(), relativeDateFormatterProvider153.get(), defaultCurrencyFormatterProvider34.get())));
                // The presenter is cached and wraps that one interactor.
                this.rideDetailsPresenterProvider = single(() -> module.providePresenter(new ride.details.RideDetailsPresenterImpl(
                        interactor.get(), defaultCurrencyFormatterProvider34.get(), drawerControllerProvider76.get(), analyticsManagerProvider72.get(), proxyCallServiceProvider207.get())));
            }

            @Override
            public void inject(com.obsazo.taxi.rides.ui.driver.orderDetails.DriverOrderDetailsActivity instance) {
                instance.user = userProfileStoreProvider1.get();
                instance.appConfiguration = appConfigurationProvider38.get();
                instance.app = mainApplicationProvider2.get();
                instance.actionManager = actionRouterProvider42.get();
                instance.appLocationManager = locationControllerProvider7.get();
                instance.messageNotifier = messageNotifierProvider61.get();
                instance.permissionNotifier = permissionNotifierProvider62.get();
                instance.gson = gsonProvider3.get();
                instance.appDeviceInfo = deviceInfoProvider59.get();
                instance.router = routerProvider63.get();
                // presenter and presenterFactory are the same cached object.
                instance.presenter = rideDetailsPresenterProvider.get();
                instance.presenterFactory = rideDetailsPresenterProvider.get();
            }
        }

        /**
         * Built per dorlaNorComponent() call.
         */
        private final class DorlaNorComponentImpl12 implements app.dorlanor.DorlaNorComponent {
            private final com.obsazo.taxi.rides.ui.client.dorlanor.DorlaNorModule dorlaNorDriverModule;
            private dagger.internal.Provider<com.obsazo.taxi.rides.ui.client.dorlanor.DorlaNorContract.Presenter> presenterProvider176;

            DorlaNorComponentImpl12(com.obsazo.taxi.rides.ui.client.dorlanor.DorlaNorModule dorlaNorDriverModule) {
                this.dorlaNorDriverModule = dorlaNorDriverModule;
                initialize();
            }

            private void initialize() {
                // A new presenter on each get.
                this.presenterProvider176 = (dagger.internal.Provider<com.obsazo.taxi.rides.ui.client.dorlanor.DorlaNorContract.Presenter>) () -> dorlaNorDriverModule.createPresenter(reviewRepositoryProvider140.get(), contextProvider5.get());
            }

            @Override
            public void inject(com.obsazo.taxi.rides.ui.client.dorlanor.DorlaNorDriverActivity instance) {
                instance.presenter = presenterProvider176.get();
                instance.user = userProfileStoreProvider1.get();
                instance.appConfiguration = appConfigurationProvider38.get();
                instance.app = mainApplicationProvider2.get();
                instance.actionManager = actionRouterProvider42.get();
                instance.appLocationManager = locationControllerProvider7.get();
                instance.messageNotifier = messageNotifierProvider61.get();
                instance.permissionNotifier = permissionNotifierProvider62.get();
                instance.gson = gsonProvider3.get();
                instance.appDeviceInfo = deviceInfoProvider59.get();
                instance.router = routerProvider63.get();
            }

            @Override
            public void injectPresenter(com.obsazo.taxi.rides.ui.client.dorlanor.DorlaNorPresenter instance) {
                // view comes straight from the module.
                instance.view = dorlaNorDriverModule.getView();
                instance.resourceManager = resourceFileProviderProvider37.get();
                instance.gson = gsonProvider3.get();
                instance.interactor = sectorTenderRepositoryProvider174.get();
            }
        }

        /**
         * Has no providers of its own; the getters return root singletons under the names
         * ClientComponent asks for.
         */
        private final class ClientComponentImpl13 implements app.di.providers3.ClientComponent {

            ClientComponentImpl13() {
                initialize();
            }

            private void initialize() {
            }

            @Override
            public void inject(com.obsazo.taxi.rides.ui.client.main.ClientActivity instance) {
                // newDrawerController and drawerController are the same DrawerController; the
                // presenter and lifecycle source are root singletons.
                instance.newDrawerController = drawerControllerProvider76.get();
                instance.navigatorHolder = navigatorHolderProvider124.get();
                instance.presenter = mainClientPresenterProvider178.get();
                instance.appLifecycle = lifecycleStateSourceProvider181.get();
                instance.intentChecker = cityDetectorProvider134.get();
                instance.drawerController = drawerControllerProvider76.get();
                instance.clientCityManager = clientCityManagerProvider71.get();
                instance.lorvoVioManager = driverTenderManagerProvider67.get();
                instance.notificationSettings = cityNotificationSettingsProvider68.get();
                instance.profileInteractor = userDataSyncProvider52.get();
                instance.user = userProfileStoreProvider1.get();
                instance.appConfiguration = appConfigurationProvider38.get();
                instance.app = mainApplicationProvider2.get();
                instance.actionManager = actionRouterProvider42.get();
                instance.appLocationManager = locationControllerProvider7.get();
                instance.messageNotifier = messageNotifierProvider61.get();
                instance.permissionNotifier = permissionNotifierProvider62.get();
                instance.gson = gsonProvider3.get();
                instance.appDeviceInfo = deviceInfoProvider59.get();
                instance.router = routerProvider63.get();
            }

            /**
             * A new child on each call.
             */
            @Override
            public app.di.appintercity.ClientAppInterCityComponent createSubcomponent(app.di.appintercity.ClientAppInterCityProvider module) {
                return new ClientAppInterCityComponentImpl14(module);
            }

            @Override
            public app.navigation.screens.RideRepository getRideRepository() {
                return rideRepositoryProvider190.get();
            }

            @Override
            public app.navigation.screens.DeeplinkParser getPaymentRepository() {
                return deeplinkParserProvider191.get();
            }

            @Override
            public app.navigation.screens.OrderActions getAddressRepository() {
                return orderActionsProvider192.get();
            }

            @Override
            public app.navigation.screens.ScreenRouter getFareRepository() {
                return screenRouterProvider193.get();
            }

            @Override
            public com.obsazo.taxi.rides.core.data.OrderTypeRepository getOrderTypeRepository() {
                return orderTypeRepositoryProvider54.get();
            }

            /**
             * Built per createSubcomponent() call.
             */
            private final class ClientAppInterCityComponentImpl14 implements app.di.appintercity.ClientAppInterCityComponent {
                private final app.di.appintercity.ClientAppInterCityProvider module;
                private dagger.internal.Provider<com.github.terrakok.cicerone.Router> routerProvider182;
                private dagger.internal.Provider<com.github.terrakok.cicerone.NavigatorHolder> navigatorHolderProvider183;
                private dagger.internal.Provider<com.obsazo.taxi.rides.ui.client.main.appintercity.addorder.AddOrderContract.AddOrderPresenter> addOrderPresenterProvider185;
                private dagger.internal.Provider<com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppInterCitySectorData> clientAppInterCitySectorDataProvider186;
                private dagger.internal.Provider<app.di.appintercity.ClientAppInterCityView> clientAppInterCityViewProvider187;
                private dagger.internal.Provider<com.obsazo.taxi.rides.ui.client.main.appintercity.freeDrivers.ClientAppInterCityFreeDriversContract.Presenter> presenterProvider188;
                private dagger.internal.Provider<com.obsazo.taxi.rides.ui.client.main.appintercity.myOrders.MyOrdersContract.Presenter> presenterProvider189;

                ClientAppInterCityComponentImpl14(app.di.appintercity.ClientAppInterCityProvider module) {
                    this.module = module;
                    initialize();
                }

                private void initialize() {
                    // None of these providers caches. Each get of the add-order presenter calls
                    // createAddOrderPresenter again, and also asks the module again for the
                    // sector, page and router.
                    this.routerProvider182 = (dagger.internal.Provider<com.github.terrakok.cicerone.Router>) () -> module.getChildRouter();
                    this.navigatorHolderProvider183 = (dagger.internal.Provider<com.github.terrakok.cicerone.NavigatorHolder>) () -> module.getNavigatorHolder();
                    this.addOrderPresenterProvider185 = (dagger.internal.Provider<com.obsazo.taxi.rides.ui.client.main.appintercity.addorder.AddOrderContract.AddOrderPresenter>) () -> module.createAddOrderPresenter(appConfigurationProvider38.get(), clientAppInterCitySectorDataProvider186.get(), analyticsManagerProvider72.get(), clientAppInterCityViewProvider187.get(), defaultCurrencyFormatterProvider34.get(), gsonProvider3.get(), routerProvider182.get(), userProfileStoreProvider1.get(), orderRepositoryProvider146.get(), requestExecutorProvider24.get(), resourceProviderProvider36.get(), sectorTenderRepositoryProvider174.get());
                    this.clientAppInterCitySectorDataProvider186 = (dagger.internal.Provider<com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppInterCitySectorData>) () -> module.getSector();
                    this.clientAppInterCityViewProvider187 = (dagger.internal.Provider<app.di.appintercity.ClientAppInterCityView>) () -> module.getPage();
                    // The intercity OrderRepository fills two parameters.
                    this.presenterProvider188 = (dagger.internal.Provider<com.obsazo.taxi.rides.ui.client.main.appintercity.freeDrivers.ClientAppInterCityFreeDriversContract.Presenter>) () -> module.createFreeDriversPresenter(userProfileStoreProvider1.get(), appConfigurationProvider38.get(), clientAppInterCityViewProvider187.get(), clientAppInterCitySectorDataProvider186.get(), currencyFormatterProvider33.get(), relativeDateFormatterProvider153.get(), analyticsManagerProvider72.get(), orderRepositoryProvider146.get(), orderRepositoryProvider146.get(), requestExecutorProvider24.get(), sectorTenderRepositoryProvider174.get());
                    this.presenterProvider189 = (dagger.internal.Provider<com.obsazo.taxi.rides.ui.client.main.appintercity.myOrders.MyOrdersContract.Presenter>) () -> module.createMyOrdersPresenter(clientAppInterCitySectorDataProvider186.get(), clientAppInterCityViewProvider187.get(), currencyFormatterProvider33.get(), relativeDateFormatterProvider153.get(), userProfileStoreProvider1.get(), orderRepositoryProvider146.get(), requestExecutorProvider24.get(), sectorTenderRepositoryProvider174.get());
                }

                @Override
                public void injectPageFragment(com.obsazo.taxi.rides.ui.client.main.appintercity.ClientAppInterCityPageFragment instance) {
                    instance.router = routerProvider182.get();
                    instance.gson = gsonProvider3.get();
                    instance.user = userProfileStoreProvider1.get();
                    instance.appStructure = appStructureManagerProvider16.get();
                    instance.navigatorHolder = navigatorHolderProvider183.get();
                    instance.backNavigationManager = backHandlerProvider184.get();
                }

                @Override
                public void injectAddOrderFragment(com.obsazo.taxi.rides.ui.client.main.appintercity.addorder.ClientAppInterCityAddOrderFragment instance) {
                    instance.presenter = addOrderPresenterProvider185.get();
                    instance.app = mainApplicationProvider2.get();
                    instance.nativeCallManager = phoneCallerProvider150.get();
                }

                @Override
                public void injectFreeDriversFragment(com.obsazo.taxi.rides.ui.client.main.appintercity.freeDrivers.ClientAppInterCityFreeDriversFragment instance) {
                    instance.nativeCallManager = phoneCallerProvider150.get();
                    instance.app = mainApplicationProvider2.get();
                    instance.presenter = presenterProvider188.get();
                }

                @Override
                public void injectMyOrdersFragment(com.obsazo.taxi.rides.ui.client.main.appintercity.myOrders.ClientAppInterCityMyOrdersFragment instance) {
                    instance.presenter = presenterProvider189.get();
                }
            }
        }

        /**
         * Built per create() call on the order-accepted factory.
         */
        private final class DemoOrderAcceptedComponentImpl15 implements app.di.components.DemoOrderAcceptedComponent {
            private final app.di.PresentationModule presentationModule = new app.di.PresentationModule();
            private dagger.internal.Provider<app.clientorder.OrderStateSource> orderStateSourceProvider194;
            private dagger.internal.Provider<com.obsazo.taxi.rides.ui.client.orderaccepted.OrderAcceptedView> orderAcceptedViewProvider201;
            private dagger.internal.Provider<payment3.PaymentState> paymentStateProvider208;

            DemoOrderAcceptedComponentImpl15() {
                initialize();
            }

            private void initialize() {
                // Wraps the root's cached OrderStateRepository, so both demo dialogs and the
                // fragment get what provideOrderInteractor returns for the same repository.
                this.orderStateSourceProvider194 = (dagger.internal.Provider<app.clientorder.OrderStateSource>) () -> presentationModule.provideOrderInteractor(orderStateRepositoryProvider195.get());
                // The view is whatever the module returns for the root's one
                // OrderAcceptedPresenter.
                this.orderAcceptedViewProvider201 = (dagger.internal.Provider<com.obsazo.taxi.rides.ui.client.orderaccepted.OrderAcceptedView>) () -> presentationModule.provideOrderAcceptedPresenter(orderAcceptedPresenterProvider202.get());
                // A new payment state on each get.
                this.paymentStateProvider208 = (dagger.internal.Provider<payment3.PaymentState>) () -> presentationModule.provideOrderAcceptedData(clientWelleViaProvider70.get(), tooltipGateProvider137.get(), analyticsManagerProvider72.get(), packageCheckerProvider120.get());
            }

            @Override
            public void injectDemoOverlayDialog(com.obsazo.taxi.rides.ui.client.orderaccepted.demo.DemoOrderAcceptedOverlayDialog instance) {
                instance.interactor = orderStateSourceProvider194.get();
            }

            @Override
            public void injectCancelDemoOrderDialog(com.obsazo.taxi.rides.ui.client.orderaccepted.demo.ClientOrderAcceptedCancelDemoOrderDialog instance) {
                instance.interactor = orderStateSourceProvider194.get();
            }

            @Override
            public void injectOrderAcceptedFragment(com.obsazo.taxi.rides.ui.client.orderaccepted.ClientOrderAcceptedFragment instance) {
                instance.setPresenter(orderAcceptedViewProvider201.get());
                instance.setClientOrderInteractor(orderStateSourceProvider194.get());
                // setPreferences receives the CurrencyFormatter binding, and setMapSettings the
                // FeatureToggler.
                instance.setPreferences(currencyFormatterProvider33.get());
                instance.setOnlineBankInteractor(paymentStateProvider208.get());
                instance.setMapSettings(featureTogglerProvider12.get());
            }
        }

        /**
         * Built per profileSettingsInjector() call.
         */
        private final class ProfileSettingsInjectorImpl16 implements app.profile.ProfileSettingsInjector {
            private final com.obsazo.taxi.rides.ui.client.profileSettings.ProfileSettingsModule clientProfileSettingsModule;
            private dagger.internal.Provider<com.obsazo.taxi.rides.ui.client.profileSettings.ProfileSettingsContract.Presenter> presenterProvider209;
            private dagger.internal.Provider<app.profile.ProfileEditRepository> profileEditRepositoryProvider211;

            ProfileSettingsInjectorImpl16(com.obsazo.taxi.rides.ui.client.profileSettings.ProfileSettingsModule clientProfileSettingsModule) {
                this.clientProfileSettingsModule = clientProfileSettingsModule;
                initialize();
            }

            private void initialize() {
                // Builds a new presenter on each get. It names profileEditRepositoryProvider211,
                // which is assigned just below and is resolved only when the lambda runs.
                this.presenterProvider209 = (dagger.internal.Provider<com.obsazo.taxi.rides.ui.client.profileSettings.ProfileSettingsContract.Presenter>) () -> clientProfileSettingsModule.providePresenter(clientProfileSettingsModule.getView(), resourceFileProviderProvider37.get(), userProfileStoreProvider1.get(), profileEditRepositoryProvider211.get(), appConfigurationProvider38.get(), gsonProvider3.get(), featureTogglerProvider12.get());
                // Wraps the root's cached ProfileEditRepositoryImpl on each get.
                this.profileEditRepositoryProvider211 = (dagger.internal.Provider<app.profile.ProfileEditRepository>) () -> clientProfileSettingsModule.provideInteractor(profileEditRepositoryImplProvider212.get());
            }

            @Override
            public void inject(com.obsazo.taxi.rides.ui.client.profileSettings.ClientProfileSettingsActivity instance) {
                instance.presenter = presenterProvider209.get();
                instance.newGson = gsonProvider3.get();
                instance.user = userProfileStoreProvider1.get();
                instance.appConfiguration = appConfigurationProvider38.get();
                instance.app = mainApplicationProvider2.get();
                instance.actionManager = actionRouterProvider42.get();
                instance.appLocationManager = locationControllerProvider7.get();
                instance.messageNotifier = messageNotifierProvider61.get();
                instance.permissionNotifier = permissionNotifierProvider62.get();
                instance.gson = gsonProvider3.get();
                instance.appDeviceInfo = deviceInfoProvider59.get();
                instance.router = routerProvider63.get();
            }
        }

        /**
         * Built per navigationDrawerComponent() call.
         */
        private final class NavigationDrawerComponentImpl17 implements app.di.components.NavigationDrawerComponent {
            private final app.di.DrawerModule module;
            private dagger.internal.Provider<com.obsazo.taxi.rides.ui.drawer.DrawerPresenter> drawerPresenterProvider213;
            private dagger.internal.Provider<java.lang.String> stringProvider214;
            private dagger.internal.Provider<chat.webim.WebimChatController> notificationSourceProvider217;

            NavigationDrawerComponentImpl17(app.di.DrawerModule module) {
                this.module = module;
                initialize();
            }

            private void initialize() {
                // A new presenter on each get, each with its own chat controller, since that
                // provider does not cache either.
                this.drawerPresenterProvider213 = (dagger.internal.Provider<com.obsazo.taxi.rides.ui.drawer.DrawerPresenter>) () -> new com.obsazo.taxi.rides.ui.drawer.DrawerPresenter(stringProvider214.get(), drawerDataSourceProvider215.get(), notificationSourceProvider217.get(), drawerControllerProvider76.get(), sectorAnalyticsProvider218.get());
                // The mode string is asked of the module on each get; one presenter build reads it
                // twice, once for the presenter and once for its chat controller.
                this.stringProvider214 = (dagger.internal.Provider<java.lang.String>) () -> module.provideMode();
                this.notificationSourceProvider217 = (dagger.internal.Provider<chat.webim.WebimChatController>) () -> new chat.webim.WebimChatController(contextProvider5.get(), gsonProvider3.get(), accountProviderProvider81.get(), stringProvider214.get());
            }

            @Override
            public void injectNavigationDrawer(com.obsazo.taxi.rides.ui.drawer.NavigationDrawerFragment instance) {
                instance.presenter = drawerPresenterProvider213.get();
            }
        }

        /**
         * Built per changePhoneComponent() call.
         */
        private final class ChangePhoneComponentImpl18 implements changephone.ChangePhoneComponent {
            private final changephone.ChangePhoneModule changePhoneModule;
            private dagger.internal.Provider<changephone.ChangePhoneActions> changePhoneActionsProvider219;

            ChangePhoneComponentImpl18(changephone.ChangePhoneModule changePhoneModule) {
                this.changePhoneModule = changePhoneModule;
                initialize();
            }

            private void initialize() {
                this.changePhoneActionsProvider219 = (dagger.internal.Provider<changephone.ChangePhoneActions>) () -> changePhoneModule.providePresenter();
            }

            @Override
            public void inject(changephone.ChangePhonePresenter instance) {
                // Each inject builds a new ChangePhoneInteractor. Its auth repository comes from
                // provideAuthRepository over an authorization API made from the shared Retrofit,
                // plus UserApi.
                instance.changePhoneInteractor = new changephone.ChangePhoneInteractor(contextProvider5.get(), settingsProviderProvider8.get(), deviceInfoProvider59.get(), changePhoneModule.provideAuthRepository(changePhoneModule.provideAuthorizationApi(retrofitProvider21.get()), userApiProvider58.get()), requestExecutorProvider24.get());
                instance.changePhoneView = changePhoneModule.provideView();
                instance.user = userProfileStoreProvider1.get();
                instance.countryRepository = countryRepositoryProvider227.get();
                instance.resourceManager = resourceFileProviderProvider37.get();
                instance.smsRetrieveInteractor = smsCodeReaderProvider95.get();
                instance.navigationResultDispatcher = resultBusProvider102.get();
            }

            @Override
            public void inject(com.obsazo.taxi.rides.ui.changephone.ChangePhoneActivity instance) {
                instance.presenter = changePhoneActionsProvider219.get();
                instance.user = userProfileStoreProvider1.get();
                instance.appConfiguration = appConfigurationProvider38.get();
                instance.app = mainApplicationProvider2.get();
                instance.actionManager = actionRouterProvider42.get();
                instance.appLocationManager = locationControllerProvider7.get();
                instance.messageNotifier = messageNotifierProvider61.get();
                instance.permissionNotifier = permissionNotifierProvider62.get();
                instance.gson = gsonProvider3.get();
                instance.appDeviceInfo = deviceInfoProvider59.get();
                instance.router = routerProvider63.get();
            }
        }

        /**
         * Built per create() call on the review-rate factory.
         */
        private final class ReviewRateComponentImpl19 implements app.di.components.ReviewRateComponent {
            private final app.di.SectorModule sectorModule = new app.di.SectorModule();
            private dagger.internal.Provider<app.di.providers.ReviewView2> reviewView2Provider220;
            private dagger.internal.Provider<app.di.providers.ReviewPresenter> reviewPresenterProvider221;
            private dagger.internal.Provider<app.di.providers.ReviewContract> reviewContractProvider222;
            private dagger.internal.Provider<app.di.providers.ReviewPresenter2> reviewPresenter2Provider223;
            private dagger.internal.Provider<payment3.PaymentState> paymentStateProvider224;
            private dagger.internal.Provider<com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppCitySectorData> clientAppCitySectorDataProvider225;
            private dagger.internal.Provider<app.di.providers.StatusRelay> statusRelayProvider226;

            ReviewRateComponentImpl19() {
                initialize();
            }

            private void initialize() {
                // Providers 220 to 223 do not cache, so one get of the view builds a new
                // ReviewPresenter, ReviewContract and ReviewPresenter2 in that chain.
                this.reviewView2Provider220 = (dagger.internal.Provider<app.di.providers.ReviewView2>) () -> sectorModule.provideSectorPresenter(reviewPresenterProvider221.get());
                this.reviewPresenterProvider221 = (dagger.internal.Provider<app.di.providers.ReviewPresenter>) () -> new app.di.providers.ReviewPresenter(reviewContractProvider222.get(), analyticsManagerProvider72.get(), statusRelayProvider226.get(), tenderEventTrackerProvider204.get(), courierClientDeliveryAnalyticsProvider75.get(), resultBusProvider102.get(), resourceProviderProvider36.get(), proxyCallServiceProvider207.get());
                this.reviewContractProvider222 = (dagger.internal.Provider<app.di.providers.ReviewContract>) () -> sectorModule.provideSectorInteractor(reviewPresenter2Provider223.get());
                this.reviewPresenter2Provider223 = (dagger.internal.Provider<app.di.providers.ReviewPresenter2>) () -> new app.di.providers.ReviewPresenter2(mainApplicationProvider2.get(), actionRouterProvider42.get(), paymentStateProvider224.get(), clientAppCitySectorDataProvider225.get(), gsonProvider3.get(), reviewRepositoryProvider140.get(), requestExecutorProvider24.get(), userNotifierProvider60.get());
                // The payment state and status relay are cached per component. The activity's
                // onlineBankInteractor is therefore the same object ReviewPresenter2 receives, and
                // the status relay is shared by ReviewPresenter and CanReviewLaterDialog.
                this.paymentStateProvider224 = single((dagger.internal.Provider<payment3.PaymentState>) () -> sectorModule.provideTooltipController(tooltipGateProvider137.get(), analyticsManagerProvider72.get(), packageCheckerProvider120.get()));
                // The client sector data is asked of the module on each get, from the app
                // structure.
                this.clientAppCitySectorDataProvider225 = (dagger.internal.Provider<com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppCitySectorData>) () -> sectorModule.provideClientCitySector(appStructureManagerProvider16.get());
                this.statusRelayProvider226 = single((dagger.internal.Provider<app.di.providers.StatusRelay>) () -> sectorModule.provideSectorDefaults());
            }

            @Override
            public void injectReviewRate(com.obsazo.taxi.rides.ui.client.reviewDriver.ReviewRateActivity instance) {
                instance.presenter = reviewView2Provider220.get();
                instance.onlineBankInteractor = paymentStateProvider224.get();
                instance.extraDependency = featureTogglerProvider12.get();
                instance.user = userProfileStoreProvider1.get();
                instance.appConfiguration = appConfigurationProvider38.get();
                instance.app = mainApplicationProvider2.get();
                instance.actionManager = actionRouterProvider42.get();
                instance.appLocationManager = locationControllerProvider7.get();
                instance.messageNotifier = messageNotifierProvider61.get();
                instance.permissionNotifier = permissionNotifierProvider62.get();
                instance.gson = gsonProvider3.get();
                instance.appDeviceInfo = deviceInfoProvider59.get();
                instance.router = routerProvider63.get();
            }

            @Override
            public void injectCanReviewLaterDialog(com.obsazo.taxi.rides.ui.client.reviewDriver.CanReviewLaterDialog instance) {
                // events is the cached StatusRelay.
                instance.events = statusRelayProvider226.get();
            }
        }

        /**
         * Built per ratingComponent() call. There is no initialize step, since the presenter is
         * made directly at injection.
         */
        private final class RatingComponentImpl20 implements rating.RatingComponent {
            private final rating.RatingModule module;

            RatingComponentImpl20(rating.RatingModule module) {
                this.module = module;
            }

            @Override
            public void inject(com.obsazo.taxi.rides.ui.driver.rating.DriverRatingActivity instance) {
                // providePresenter is called on every inject, with the user store and
                // ReviewRepository.
                instance.presenter = module.providePresenter(userProfileStoreProvider1.get(), reviewRepositoryProvider140.get());
                instance.user = userProfileStoreProvider1.get();
                instance.appConfiguration = appConfigurationProvider38.get();
                instance.app = mainApplicationProvider2.get();
                instance.actionManager = actionRouterProvider42.get();
                instance.appLocationManager = locationControllerProvider7.get();
                instance.messageNotifier = messageNotifierProvider61.get();
                instance.permissionNotifier = permissionNotifierProvider62.get();
                instance.gson = gsonProvider3.get();
                instance.appDeviceInfo = deviceInfoProvider59.get();
                instance.router = routerProvider63.get();
            }
        }
    }
}
