/*
 * Builds the object graph for the registration screens from a parent AppComponent plus per-flow
 * arguments, and injects presenters or view-model factories into each registration fragment and
 * dialog. factory() returns FactoryImpl, whose create() checks the arguments and builds
 * ComponentImpl with a new RegistrationModule, RouterHolder and MapProviders. The constructor runs
 * initialize and then initialize2, which wire the provider fields in dependency order. The
 * DoubleCheck-wrapped registration flow, Router and NavigatorHolder are shared by every screen
 * that the same component injects.
 */
package feature.registration.di;

import android.content.Context;

import app.analytics.events.AnalyticsManager;
import app.di.registration.GeoPermissionPresenter;
import app.di.registration.RegPermissionMembersInjector;
import app.di.registration2.FaceliftRegistrationFactory;
import app.di2.AppComponent;
import app.driverorder.convert.DataSources;
import app.driverorder.convert.RidesRepository;
import app.email.EmailEntryPresenter;
import app.geo.LocationController;
import app.injection2.RegEmailFragmentMembersInjector;
import app.injectors.RegIdPassportFragmentInjector;
import app.prefs.AppPreferences;
import app.registration2.RegistrationFragmentInjector;
import app.registration2.RegistrationFlow2;
import app.registration2.RegistrationPresenter;
import app.registration2.RegistrationRepositoryFactory;
import app.registration2.VerificationEmailAnalytics;
import app.registration2.WebScreenFactory;
import app.ride.api.ResourceProvider;
import app.terms.TermsFragmentInjector;
import app.terms.TermsPresenter;
import app.ui.registration.RegNameInjector;
import app.verify.RegEmailResendFragmentInjector;
import app.verify.VerifyEmailPresenter;
import avatar.AvatarFragmentInjector;
import avatar.AvatarPresenter;
import avatarchoice.ChooseAvatarSource;
import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.legacy.feature.registration.RegistrationFragment;
import com.obsazo.taxi.rides.legacy.feature.registration.avatar.RegAvatarFragment;
import com.obsazo.taxi.rides.legacy.feature.registration.avatar.choose_avatar_bs.ChooseAvatarBottomSheet;
import com.obsazo.taxi.rides.legacy.feature.registration.avatar.choose_avatar_bs.ChooseAvatarBottomSheetInjector;
import com.obsazo.taxi.rides.legacy.feature.registration.avatar.choose_avatar_bs.ChooseAvatarPresenterFactory;
import com.obsazo.taxi.rides.legacy.feature.registration.avatar.choose_avatar_bs.ChooseAvatarViewModel;
import com.obsazo.taxi.rides.legacy.feature.registration.avatar.no_permission_screen.NoPermissionFragment;
import com.obsazo.taxi.rides.legacy.feature.registration.avatar.no_permission_screen.NoPermissionFragmentInjector;
import com.obsazo.taxi.rides.legacy.feature.registration.avatar.no_permission_screen.NoPermissionPresenterFactory;
import com.obsazo.taxi.rides.legacy.feature.registration.avatar.no_permission_screen.NoPermissionViewModel;
import com.obsazo.taxi.rides.legacy.feature.registration.city.RegCityFragment;
import com.obsazo.taxi.rides.legacy.feature.registration.city.facelift.CityListDialog;
import com.obsazo.taxi.rides.legacy.feature.registration.city.facelift.CityListDialogInjector;
import com.obsazo.taxi.rides.legacy.feature.registration.city.facelift.CityListPresenterFactory;
import com.obsazo.taxi.rides.legacy.feature.registration.city.facelift.CityPickerViewModel;
import com.obsazo.taxi.rides.legacy.feature.registration.email.facelift.RegEmailFragment;
import com.obsazo.taxi.rides.legacy.feature.registration.email_resend.RegEmailResendFragment;
import com.obsazo.taxi.rides.legacy.feature.registration.idpassport.facelift.RegIdPassportFragment;
import com.obsazo.taxi.rides.legacy.feature.registration.mode.RegModeFragment;
import com.obsazo.taxi.rides.legacy.feature.registration.name.facelift.RegNameFragment;
import com.obsazo.taxi.rides.legacy.feature.registration.permission.RegPermissionFragment;
import com.obsazo.taxi.rides.legacy.feature.registration.termsOfUse.RegTermsOfUseFragment;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import com.google.gson.Gson;
import features.FeatureToggler;
import app.stream.StreamController;
import java.util.HashMap;
import java.util.Map;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import links.LegalUrlRepository;
import retrofit2.Retrofit;
import app.registration.ActivityMode;
import app.registration.RegistrationMode;
import com.obsazo.taxi.rides.core.common.notifier.permission.PermissionNotifier;
import registration.passport.PassportPresenter;
import permission.NoPermissionSource;
import profile.ProfileRepository;
import registration.name.NameEnterPresenter;
import regmode.RegModeFragmentInjector;
import app.registration.mode.RegistrationModePresenter;
import app.coroutines.RequestExecutor;
import signin.city.RegCityFragmentInjector;
import signin.city.SignInCityPresenter;

/**
 * Only the static factory() is public; all state lives in the components it creates.
 */
public abstract class RegistrationComponent {
    /**
     * Returns a new FactoryImpl on each call; the factory holds no fields.
     */
    public static RegistrationComponent2.Factory factory() {
        return new RegistrationComponent.FactoryImpl();
    }

    /**
     * Provider fields are built once in the constructor and reused across inject calls. The
     * createX and getX helpers build a new object on every call.
     */
    private static final class ComponentImpl implements RegistrationComponent2 {
        private final MapProviders mapProviders;
        private final AppComponent appComponent;
        private final ComponentImpl component;

        /**
         * Assigned only in initialize or initialize2, so every inject method relies on the
         * constructor having run both.
         */
        private Provider contextProvider;
        private Provider userProfileStoreProvider;
        private Provider appConfigurationProvider;
        private Provider gsonProvider;
        private Provider providerMapProvider;
        private Provider notAllowRepositoryProvider;
        private Provider retrofitProvider;
        private Provider emailApiProvider;
        private Provider featureTogglerProvider;
        private Provider registrationRepositoryProvider;
        private Provider registrationModeProvider;
        private Provider activityModeProvider;
        private Provider allKeysProvider;
        private Provider locationControllerProvider;
        private Provider profileRepositoryProvider;
        private Provider sessionManagerProvider;
        private Provider repositoryProvider;
        private Provider registrationInteractorProvider;
        private Provider navigatorHolderProvider;
        private Provider routerProvider;
        private ChooseAvatarSource chooseAvatarSource;
        private Provider regChooseAvatarPresenterProvider;
        private Provider socketClientProvider;
        private NoPermissionSource noPermissionSource;
        private Provider noPermissionPresenterProvider;
        private Provider cityInteractorProvider;
        private Provider analyticsManagerProvider;
        private FaceliftRegistrationFactory cityListSource;
        private Provider cityListPresenterProvider;

        /**
         * The order is required. initialize2 reads providerMapProvider and
         * appConfigurationProvider, which initialize assigns. Run the other way round, the
         * city-list source would receive null providers.
         */
        private ComponentImpl(RegistrationModule registrationModuleParam, RouterHolder routerHolderParam, MapProviders mapProvidersParam, AppComponent appComponentParam, DataSources dataSourcesParam, RegistrationMode modeParam, ActivityMode activityModeParam, HashMap allKeysParam) {
            component = this;
            mapProviders = mapProvidersParam;
            appComponent = appComponentParam;
            initialize(registrationModuleParam, routerHolderParam, mapProvidersParam, appComponentParam, dataSourcesParam, modeParam, activityModeParam, allKeysParam);
            initialize2(registrationModuleParam, routerHolderParam, mapProvidersParam, appComponentParam, dataSourcesParam, modeParam, activityModeParam, allKeysParam);
        }

        /**
         * Looks up the provider map on AppComponent on every call and passes it straight to the
         * static provision rather than going through profileRepositoryProvider. Each caller
         * therefore gets the result of its own provision call. A null map or a null result throws
         * NullPointerException.
         */
        private ProfileRepository getCityRepository() {
            return MapBoundRepositoryProvider.provideProfileRepository(
                    mapProviders, Preconditions.checkNotNullFromComponent(appComponent.getProviderMap()));
        }

        /**
         * Uses the same per-call map lookup as getCityRepository and yields the WebScreenFactory
         * handed to TermsPresenter.
         */
        private WebScreenFactory getNameRepository() {
            return MapBoundAuthProvider.provideWebScreenFactory(mapProviders, Preconditions.checkNotNullFromComponent(appComponent.getProviderMap()));
        }

        /**
         * Builds a new VerificationEmailAnalytics on each call from AppComponent's getCacheStore
         * and the shared flow. The email presenter and the email-resend presenter therefore each
         * hold their own instance around the same RegistrationFlow2.
         */
        private VerificationEmailAnalytics createPermissionRepository() {
            return new VerificationEmailAnalytics(Preconditions.checkNotNullFromComponent(appComponent.getCacheStore()), (RegistrationFlow2) registrationInteractorProvider.get());
        }

        /**
         * This Router comes from the same DoubleCheck and RouterHolder as the NavigatorHolder
         * injected into RegistrationFragment. Navigation commands from this presenter therefore
         * reach the navigator that the fragment sets on that holder.
         */
        private RegistrationPresenter createRegistrationRouter() {
            return new RegistrationPresenter((RegistrationFlow2) registrationInteractorProvider.get(), (Router) routerProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getNavigationDrawerController()), Preconditions.checkNotNullFromComponent(appComponent.getSettings2()), getCityRepository());
        }

        /**
         * Created fresh for each TermsPresenter from the app context and AppComponent's
         * getImageLoader.
         */
        private LegalUrlRepository createLegalUrlRepository() {
            LegalUrlRepository instance = new LegalUrlRepository(Preconditions.checkNotNullFromComponent(appComponent.getContext()), Preconditions.checkNotNullFromComponent(appComponent.getImageLoader()));
            return instance;
        }

        /**
         * Resolved per call from the provider map, like the other map-derived helpers, with
         * NullPointerException on a null map or result.
         */
        private AppPreferences getEmailValidator() {
            return MapBoundCountryProvider.providePreferences(mapProviders, Preconditions.checkNotNullFromComponent(appComponent.getProviderMap()));
        }

        /**
         * Resolved per call. injectPermission calls this twice, so the presenter and the fragment
         * each receive the result of a separate provision call.
         */
        private PermissionNotifier getModeRepository() {
            return MapBoundSettingsProvider.providePermissionNotifier(mapProviders, Preconditions.checkNotNullFromComponent(appComponent.getProviderMap()));
        }

        /**
         * Assignment order follows dependencies: each factory receives provider fields assigned on
         * earlier lines, and a field read before its assignment would be passed as null. For
         * example, registrationRepositoryProvider needs notAllowRepositoryProvider and
         * emailApiProvider first. registrationInteractorProvider in turn needs the repository,
         * mode, key, location, profile, session and rides providers.
         */
        private void initialize(RegistrationModule registrationModuleParam, RouterHolder routerHolderParam, MapProviders mapProvidersParam, AppComponent appComponentParam, DataSources dataSourcesParam, RegistrationMode modeParam, ActivityMode activityModeParam, HashMap allKeysParam) {
            // These adapters call AppComponent only when get() runs, not at construction time.
            this.contextProvider = new ContextProvider(appComponentParam);
            this.userProfileStoreProvider = new UserProfileStoreProvider(appComponentParam);
            this.appConfigurationProvider = new AppConfigurationProvider(appComponentParam);
            this.gsonProvider = new GsonProvider(appComponentParam);
            this.providerMapProvider = new MapProvider(appComponentParam);
            // Shares providerMapProvider with the profile and city providers, so all of them read
            // the same AppComponent map getter.
            this.notAllowRepositoryProvider = MapBoundUserProvider.create(mapProvidersParam, this.providerMapProvider);
            this.retrofitProvider = new RetrofitProvider(appComponentParam);
            // DoubleCheck caches the first EmailApi, so the Retrofit lookup and the module call
            // happen once per component, on first use.
            this.emailApiProvider = DoubleCheck.provider(EmailApiProvider.create(registrationModuleParam, this.retrofitProvider));
            this.featureTogglerProvider = new FeatureTogglerProvider(appComponentParam);
            // Not wrapped in DoubleCheck, unlike the interactor provider that consumes it.
            this.registrationRepositoryProvider = RegistrationRepositoryFactory.create(this.contextProvider, this.userProfileStoreProvider, this.appConfigurationProvider, this.gsonProvider, this.notAllowRepositoryProvider, this.emailApiProvider, this.featureTogglerProvider);
            // InstanceFactory returns the same caller-supplied object on every get(). FactoryImpl
            // has already rejected null for these three arguments.
            this.registrationModeProvider = InstanceFactory.create(modeParam);
            this.activityModeProvider = InstanceFactory.create(activityModeParam);
            this.allKeysProvider = InstanceFactory.create(allKeysParam);
            this.locationControllerProvider = new LocationControllerProvider(appComponentParam);
            this.profileRepositoryProvider = MapBoundRepositoryProvider.create(mapProvidersParam, this.providerMapProvider);
            this.sessionManagerProvider = new SessionManagerProvider(appComponentParam);
            this.repositoryProvider = new RidesRepositoryProvider(dataSourcesParam);
            // This is the central scoped object: every presenter casts this provider's result to
            // RegistrationFlow2. DoubleCheck makes all of them, plus the avatar and no-permission
            // sources, share one instance per component.
            this.registrationInteractorProvider = DoubleCheck.provider(RegistrationInteractorFactory.create(registrationModuleParam, this.registrationRepositoryProvider, this.registrationModeProvider, this.activityModeProvider, this.allKeysProvider, this.locationControllerProvider, this.profileRepositoryProvider, this.sessionManagerProvider, this.repositoryProvider, this.gsonProvider, this.featureTogglerProvider));
            // Both cached values come from the same RouterHolder, so the NavigatorHolder and the
            // Router belong to one Cicerone.
            this.navigatorHolderProvider = DoubleCheck.provider(NavigatorHolderProvider.create(routerHolderParam));
            this.routerProvider = DoubleCheck.provider(RouterProvider.create(routerHolderParam));
            // The source receives the provider objects themselves, so it sees the same
            // DoubleCheck-cached flow and Router as the presenters.
            this.chooseAvatarSource = ChooseAvatarSource.create(this.registrationInteractorProvider, this.routerProvider);
            this.regChooseAvatarPresenterProvider = ChooseAvatarPresenterFactory.provider(this.chooseAvatarSource);
            this.socketClientProvider = new SocketClientProvider(appComponentParam);
            // Mixes the shared Router and flow with an unscoped adapter that reads AppComponent's
            // getSocketClient on each get().
            this.noPermissionSource = NoPermissionSource.create(this.routerProvider, this.socketClientProvider, this.registrationInteractorProvider);
            this.noPermissionPresenterProvider = NoPermissionPresenterFactory.provider(this.noPermissionSource);
        }

        /**
         * Each createX presenter method builds a new presenter on every call. It pulls the shared
         * flow from registrationInteractorProvider and takes the other collaborators straight from
         * AppComponent, each checked non-null.
         */
        private AvatarPresenter createAvatarPresenter() {
            return new AvatarPresenter((RegistrationFlow2) registrationInteractorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getNavigationDrawerController()));
        }

        private SignInCityPresenter createCityPresenter() {
            return new SignInCityPresenter((RegistrationFlow2) registrationInteractorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getNavigationDrawerController()), Preconditions.checkNotNullFromComponent(appComponent.getConfiguration()), Preconditions.checkNotNullFromComponent(appComponent.getSocketClient()), Preconditions.checkNotNullFromComponent(appComponent.getSettings2()), getCityRepository(), Preconditions.checkNotNullFromComponent(appComponent.getCacheStore()));
        }

        private EmailEntryPresenter createEmailPresenter() {
            return new EmailEntryPresenter((RegistrationFlow2) registrationInteractorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getNavigationDrawerController()), Preconditions.checkNotNullFromComponent(appComponent.getUser()), Preconditions.checkNotNullFromComponent(appComponent.getSocketClient()), createPermissionRepository(), Preconditions.checkNotNullFromComponent(appComponent.getLocationProvider()));
        }

        private VerifyEmailPresenter createEmailResendPresenter() {
            return new VerifyEmailPresenter((RegistrationFlow2) registrationInteractorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getNavigationDrawerController()), createPermissionRepository());
        }

        private PassportPresenter createIdPassportPresenter() {
            return new PassportPresenter((RegistrationFlow2) registrationInteractorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getNavigationDrawerController()));
        }

        private RegistrationModePresenter createModePresenter() {
            return new RegistrationModePresenter((RegistrationFlow2) registrationInteractorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getNavigationDrawerController()), Preconditions.checkNotNullFromComponent(appComponent.getCacheStore()));
        }

        private NameEnterPresenter createNamePresenter() {
            return new NameEnterPresenter((RegistrationFlow2) registrationInteractorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getNavigationDrawerController()), Preconditions.checkNotNullFromComponent(appComponent.getSocketClient()), Preconditions.checkNotNullFromComponent(appComponent.getCacheStore()));
        }

        private GeoPermissionPresenter createPermissionPresenter() {
            // Takes three map-derived objects, each from its own provider-map lookup: the
            // PermissionNotifier, the ProfileRepository and the AppPreferences.
            return new GeoPermissionPresenter((RegistrationFlow2) registrationInteractorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getNavigationDrawerController()), Preconditions.checkNotNullFromComponent(appComponent.getCacheStore()), getModeRepository(), getCityRepository(), Preconditions.checkNotNullFromComponent(appComponent.getConfiguration()), getEmailValidator());
        }

        private TermsPresenter createTermsPresenter() {
            // Combines per-call objects (the web screen factory and the legal URL repository) with
            // the component's single cached Router.
            return new TermsPresenter((RegistrationFlow2) registrationInteractorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getNavigationDrawerController()), Preconditions.checkNotNullFromComponent(appComponent.getSocketClient()), Preconditions.checkNotNullFromComponent(appComponent.getUser()), getNameRepository(), createLegalUrlRepository(), (Router) routerProvider.get());
        }

        /**
         * Wires the city-list dialog graph. A city search repository from the provider map,
         * analytics from AppComponent's getCacheStore and the configuration provider set in
         * initialize go into a FaceliftRegistrationFactory, which CityListPresenterFactory wraps.
         */
        private void initialize2(RegistrationModule registrationModuleParam, RouterHolder routerHolderParam, MapProviders mapProvidersParam, AppComponent appComponentParam, DataSources dataSourcesParam, RegistrationMode modeParam, ActivityMode activityModeParam, HashMap allKeysParam) {
            this.cityInteractorProvider = MapBoundSecurityProvider.create(mapProvidersParam, this.providerMapProvider);
            this.analyticsManagerProvider = new AnalyticsManagerProvider(appComponentParam);
            this.cityListSource = FaceliftRegistrationFactory.create(this.appConfigurationProvider, this.cityInteractorProvider, this.analyticsManagerProvider);
            this.cityListPresenterProvider = CityListPresenterFactory.provider(this.cityListSource);
        }

        /**
         * Gives the fragment a NoPermissionViewModel.Factory rather than a presenter. The cast
         * relies on NoPermissionPresenterFactory.provider producing that type.
         */
        private NoPermissionFragment injectNoPermission(NoPermissionFragment instance) {
            NoPermissionFragmentInjector.injectPresenter(
                    instance, (NoPermissionViewModel.Factory) noPermissionPresenterProvider.get());
            return instance;
        }

        /**
         * Like injectNoPermission, this passes a view-model factory taken from the provider that
         * initialize2 built.
         */
        private CityListDialog injectCityDialog(CityListDialog instance) {
            CityListDialogInjector.injectPresenter(instance, (CityPickerViewModel.CityPickerViewModelFactory) this.cityListPresenterProvider.get());
            return instance;
        }

        /**
         * Both injected objects refer to this component's single Cicerone: the NavigatorHolder for
         * the fragment to attach its navigator, and the presenter's Router for sending commands.
         */
        private RegistrationFragment injectRegistration(RegistrationFragment instance) {
            RegistrationFragmentInjector.injectRouter(instance, (NavigatorHolder) this.navigatorHolderProvider.get());
            RegistrationFragmentInjector.injectPresenter(instance, createRegistrationRouter());
            return instance;
        }

        private RegAvatarFragment injectAvatar(RegAvatarFragment instance) {
            AvatarFragmentInjector.injectPresenter(instance, createAvatarPresenter());
            return instance;
        }

        private RegCityFragment injectCity(RegCityFragment instance) {
            RegCityFragmentInjector.injectPresenter(instance, createCityPresenter());
            return instance;
        }

        /**
         * The cast to ChooseAvatarViewModel.Factory relies on the type produced by
         * ChooseAvatarPresenterFactory.provider.
         */
        private ChooseAvatarBottomSheet injectAvatarSheet(ChooseAvatarBottomSheet instance) {
            ChooseAvatarBottomSheetInjector.injectPresenter(
                    instance, (ChooseAvatarViewModel.Factory) this.regChooseAvatarPresenterProvider.get());
            return instance;
        }

        private RegEmailResendFragment injectEmailResend(RegEmailResendFragment instance) {
            RegEmailResendFragmentInjector.injectPresenter(instance, createEmailResendPresenter());
            return instance;
        }

        private RegEmailFragment injectEmail(RegEmailFragment instance) {
            RegEmailFragmentMembersInjector.injectData(instance, createEmailPresenter());
            return instance;
        }

        private RegIdPassportFragment injectIdPassport(RegIdPassportFragment instance) {
            RegIdPassportFragmentInjector.injectRegIdPassportFragment(instance, createIdPassportPresenter());
            return instance;
        }

        private RegModeFragment injectMode(RegModeFragment instance) {
            RegModeFragmentInjector.injectPresenter(instance, createModePresenter());
            return instance;
        }

        private RegNameFragment injectName(RegNameFragment instance) {
            RegNameInjector.injectRouter(instance, createNamePresenter());
            return instance;
        }

        /**
         * The fragment receives two objects: the GeoPermissionPresenter and, separately, a
         * PermissionNotifier from a second provision call.
         */
        private RegPermissionFragment injectPermission(RegPermissionFragment instance) {
            RegPermissionMembersInjector.injectPermissionHelper(instance, createPermissionPresenter());
            RegPermissionMembersInjector.injectPermissionManager(instance, getModeRepository());
            return instance;
        }

        /**
         * Each inject overload only forwards to its private counterpart. The returned instance is
         * discarded because injection sets fields on the object passed in.
         */
        @Override
        public void inject(RegAvatarFragment fragment) {
            injectAvatar(fragment);
        }

        @Override
        public void inject(RegistrationFragment fragment) {
            injectRegistration(fragment);
        }

        @Override
        public void inject(CityListDialog dialog) {
            injectCityDialog(dialog);
        }

        @Override
        public void inject(RegCityFragment fragment) {
            injectCity(fragment);
        }

        @Override
        public void inject(RegNameFragment fragment) {
            injectName(fragment);
        }

        @Override
        public void inject(RegModeFragment fragment) {
            injectMode(fragment);
        }

        @Override
        public void inject(RegIdPassportFragment fragment) {
            injectIdPassport(fragment);
        }

        @Override
        public void inject(RegEmailFragment fragment) {
            injectEmail(fragment);
        }

        @Override
        public void inject(RegPermissionFragment fragment) {
            injectPermission(fragment);
        }

        @Override
        public void inject(RegTermsOfUseFragment fragment) {
            injectTermsOfUse(fragment);
        }

        @Override
        public void inject(NoPermissionFragment fragment) {
            injectNoPermission(fragment);
        }

        @Override
        public void inject(ChooseAvatarBottomSheet fragment) {
            injectAvatarSheet(fragment);
        }

        @Override
        public void inject(RegEmailResendFragment fragment) {
            injectEmailResend(fragment);
        }

        private RegTermsOfUseFragment injectTermsOfUse(RegTermsOfUseFragment instance) {
            TermsFragmentInjector.injectPresenter(instance, createTermsPresenter());
            return instance;
        }

        /**
         * Each adapter below defers to AppComponent until get() runs and then throws
         * NullPointerException through checkNotNullFromComponent if the getter returns null.
         * Nothing is cached, so unscoped consumers query AppComponent again on each get().
         */
        private static final class ContextProvider implements Provider {
            private final AppComponent appComponent;

            ContextProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getContext());
            }
        }

        private static final class UserProfileStoreProvider implements Provider {
            private final AppComponent appComponent;

            UserProfileStoreProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public UserProfileStore get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getUser());
            }
        }

        private static final class AppConfigurationProvider implements Provider {
            private final AppComponent appComponent;

            AppConfigurationProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AppConfiguration get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getConfiguration());
            }
        }

        private static final class GsonProvider implements Provider {
            private final AppComponent appComponent;

            GsonProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Gson get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getGson());
            }
        }

        private static final class MapProvider implements Provider {
            private final AppComponent appComponent;

            MapProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Map get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getProviderMap());
            }
        }

        private static final class RetrofitProvider implements Provider {
            private final AppComponent appComponent;

            RetrofitProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Retrofit get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getIoDispatcher());
            }
        }

        private static final class FeatureTogglerProvider implements Provider {
            private final AppComponent appComponent;

            FeatureTogglerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public FeatureToggler get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getLocationProvider());
            }
        }

        private static final class LocationControllerProvider implements Provider {
            private final AppComponent appComponent;

            LocationControllerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public LocationController get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getSettings2());
            }
        }

        private static final class SessionManagerProvider implements Provider {
            private final AppComponent appComponent;

            SessionManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RequestExecutor get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getMapService());
            }
        }

        /**
         * Unlike the other adapters, this one reads from the DataSources passed to create rather
         * than from AppComponent.
         */
        private static final class RidesRepositoryProvider implements Provider {
            private final DataSources dataSources;

            RidesRepositoryProvider(DataSources dataSources) {
                this.dataSources = dataSources;
            }

            @Override
            public RidesRepository get() {
                return Preconditions.checkNotNullFromComponent(dataSources.getOrderApi());
            }
        }

        private static final class SocketClientProvider implements Provider {
            private final AppComponent appComponent;

            SocketClientProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ResourceProvider get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getSocketClient());
            }
        }

        private static final class AnalyticsManagerProvider implements Provider {
            private final AppComponent appComponent;

            AnalyticsManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AnalyticsManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getCacheStore());
            }
        }
    }

    /**
     * Because each create call makes its own RouterHolder, two components never share a Cicerone,
     * a Router or a cached flow.
     */
    private static final class FactoryImpl implements RegistrationComponent2.Factory {
        @Override
        public RegistrationComponent2 create(AppComponent appComponent, RegistrationMode mode, ActivityMode activityMode, HashMap allKeys, DataSources dataSources) {
            // Every argument goes through Preconditions.b before anything is built.
            Preconditions.checkNotNull(appComponent);
            // A null argument fails here with NullPointerException before any provider is wired.
            Preconditions.checkNotNull(mode);
            Preconditions.checkNotNull(activityMode);
            Preconditions.checkNotNull(allKeys);
            Preconditions.checkNotNull(dataSources);
            return new RegistrationComponent.ComponentImpl(new RegistrationModule(), new RouterHolder(), new MapProviders(), appComponent, dataSources, mode, activityMode, allKeys);
        }
    }
}
