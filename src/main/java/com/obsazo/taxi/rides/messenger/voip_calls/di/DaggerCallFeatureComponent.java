/*
 * Wires the call feature's object graph from a single CoreDependencies instance and exposes the
 * CallFacade, plus injection for CallImageButton. factory() hands out a Factory whose create()
 * null-checks the core dependencies and builds the component, and the component's constructor runs
 * initialize() once to connect every Provider in dependency order. Objects owned by the core reach
 * the graph through small adapter providers that call a CoreDependencies accessor on each get()
 * and reject null. Four providers are wrapped in DoubleCheck so a single instance is shared per
 * component: the quality-issues delegate, the store, the listener delegate and the facade. Every
 * other provider yields a fresh object on each get().
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di;

import javax.inject.Provider;

import android.content.Context;

import retrofit2.Retrofit;

import app.ride.ui.BackgroundChecker;

import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.messenger.common.data.MessengerPreferencesRepository_Factory;
import com.obsazo.taxi.rides.messenger.voip_calls.CallFacade;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.CallFeatureModule_ProvideCallFacadeFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.CallFeatureModule_ProvideDeclineCallActionReceiverFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.CallFeatureModule_ProvidePreferencesRepositoryFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.CallFeatureModule_ProvideVoipCallsApiFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.CallFeatureModule_ProvideVoipCallsRepositoryFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.StoreModule_ProvideAnalyticsMiddlewareFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.StoreModule_ProvideAudioMiddlewareFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.StoreModule_ProvideCallProcessingMiddlewareFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.StoreModule_ProvideCallScreenMiddlewareFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.StoreModule_ProvideIncomingCallMiddlewareFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.StoreModule_ProvideOutgoingCallMiddlewareFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.StoreModule_ProvideReviewMiddlewareFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.StoreModule_ProvideVoipCallReducerFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.StoreModule_ProvideVoipStoreFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.UtilsModule_ProvideCallActivityIntentProviderFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.UtilsModule_ProvideCallDurationTimerDelegateFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.UtilsModule_ProvideNotificationHelperFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.UtilsModule_ProvideQualityIssuesDelegateFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.UtilsModule_ProvideRingtonePlayerFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.UtilsModule_ProvideVoipCallsPreferencesFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.UtilsModule_ProvideMelbevexPermissionCheckerFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.MelbevexModule_ProvideAudioDeviceManagerFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.MelbevexModule_ProvideAuthDelegateFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.MelbevexModule_ProvideClientConfigFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.MelbevexModule_ProvideMelbevexApiFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.MelbevexModule_ProvideMelbevexClientFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.MelbevexModule_ProvideMelbevexInteractorFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.MelbevexModule_ProvideMelbevexListenerDelegateFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.MelbevexModule_ProvideMelbevexRepositoryFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.CallImageButton;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.CallImageButton_MembersInjector;

import notifications.PushNotificationManager;

import na.ResourceManager;

import oa.CoreDependencies;

import app.stream.StreamController;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import features.FeatureToggler;

/**
 * Has no public constructor and no instance members, so factory() is the only way in.
 */
public final class DaggerCallFeatureComponent {

    private DaggerCallFeatureComponent() {
    }

    /**
     * A new Factory is returned on every call, and each create() on it builds an independent
     * component with its own set of shared instances.
     */
    public static CallFeatureComponent.Builder factory() {
        return (new DaggerCallFeatureComponent.Factory());
    }

    /**
     * Holds no state, so one Factory can create any number of separate components.
     */
    private static final class Factory implements CallFeatureComponent.Builder {
        @Override
        public CallFeatureComponent create(CoreDependencies coreDependencies) {
            // A null argument fails here with a NullPointerException, before any provider is
            // built.
            Preconditions.checkNotNull(coreDependencies);
            // The component constructor runs initialize(), so the graph is fully wired when this
            // returns.
            return (CallFeatureComponent) (new DaggerCallFeatureComponent.CallFeatureComponentImpl(coreDependencies));
        }
    }

    private static final class CallFeatureComponentImpl implements CallFeatureComponent {
        private final DaggerCallFeatureComponent.CallFeatureComponentImpl callFeatureComponentImpl = this;
        /**
         * Each of these fields is assigned exactly once, inside initialize(), and is read
         * afterwards only through get().
         */
        private Provider provideContextProvider;
        private Provider provideMelbevexClientProvider;
        private Provider provideAuthDelegateProvider;
        private Provider providePreferencesRepositoryProvider;
        private Provider provideMelbevexApiProvider;
        private Provider messengerPreferencesRepositoryProvider;
        private Provider provideRetrofitBuilderProvider;
        private Provider provideServerRequestRouterProvider;
        private Provider provideUserProvider;
        private Provider provideMelbevexRepositoryProvider;
        private Provider provideVoipCallsRepositoryProvider;
        private Provider provideVoipCallsApiProvider;
        private Provider providePushNotificationManagerProvider;
        private Provider provideResourceManagerApiProvider;
        private Provider provideBackgroundCheckProvider;
        private Provider provideNotificationHelperProvider;
        private Provider provideMelbevexInteractorProvider;
        private Provider provideCallActivityIntentProvider;
        private Provider provideQualityIssuesDelegateProvider;
        private Provider provideIncomingCallMiddlewareProvider;
        private Provider provideVoipCallsPreferencesProvider;
        private Provider provideOutgoingCallMiddlewareProvider;
        private Provider provideFeatureTogglerProvider;
        private Provider provideCallProcessingMiddlewareProvider;
        private Provider provideRingtonePlayerProvider;
        private Provider provideAudioMiddlewareProvider;
        private Provider provideMelbevexPermissionCheckerProvider;
        private Provider provideCallScreenMiddlewareProvider;
        private Provider provideReviewMiddlewareProvider;
        private Provider provideAnalyticsMiddlewareProvider;
        private Provider provideVoipCallReducerProvider;
        private Provider provideVoipStoreProvider;
        private Provider provideMelbevexListenerDelegateProvider;
        private Provider provideDeclineCallActionReceiverProvider;
        private Provider provideCallFacadeProvider;

        /**
         * Order matters because every create() call receives the current value of the fields
         * passed to it. A field used as an argument before the line that assigns it would hand
         * that factory null. That is why the context adapter comes first, and why the facade comes
         * last, after the store and listener delegate it depends on.
         */
        private void initialize(CoreDependencies coreDependencies) {
            // Context is the most widely used input: the client, both preference sources, the
            // notification helper, the intent provider, the ringtone player and the permission
            // checker all draw on it.
            this.provideContextProvider = new DaggerCallFeatureComponent.CallFeatureComponentImpl.ProvideContextProvider(coreDependencies);
            // The client-config factory is created inline and not stored, so the client provider
            // is its only holder. The client itself is unscoped, so the auth delegate, interactor
            // and listener delegate each request their own.
            this.provideMelbevexClientProvider = MelbevexModule_ProvideMelbevexClientFactory.create(this.provideContextProvider, MelbevexModule_ProvideClientConfigFactory.create());
            this.providePreferencesRepositoryProvider = CallFeatureModule_ProvidePreferencesRepositoryFactory.create(this.provideContextProvider);
            // The Retrofit builder from the core feeds two API factories, the Melbevex API and the
            // calls API.
            this.provideRetrofitBuilderProvider = new DaggerCallFeatureComponent.CallFeatureComponentImpl.ProvideRetrofitBuilderProvider(coreDependencies);
            // The value returned here is a StreamController, and its only consumer is the
            // messenger preferences repository below.
            this.provideServerRequestRouterProvider = new DaggerCallFeatureComponent.CallFeatureComponentImpl.ProvideServerRequestRouterProvider(coreDependencies);
            // Both the Melbevex API and the calls API below take this unscoped repository. Each
            // of them gets an instance from its own get() call.
            this.messengerPreferencesRepositoryProvider = MessengerPreferencesRepository_Factory.create(this.provideContextProvider, this.provideServerRequestRouterProvider);
            // This must come after both the Retrofit adapter and the messenger repository, because
            // its create() call captures both.
            this.provideMelbevexApiProvider = MelbevexModule_ProvideMelbevexApiFactory.create(this.provideRetrofitBuilderProvider, this.messengerPreferencesRepositoryProvider);
            this.provideUserProvider = new DaggerCallFeatureComponent.CallFeatureComponentImpl.ProvideUserProvider(coreDependencies);
            // Combines the API with the user profile store. The calls repository further down has
            // the same shape.
            this.provideMelbevexRepositoryProvider = MelbevexModule_ProvideMelbevexRepositoryFactory.create(this.provideMelbevexApiProvider, this.provideUserProvider);
            // The client, preferences repository and Melbevex repository are all assigned on
            // earlier lines, as this call requires.
            this.provideAuthDelegateProvider = MelbevexModule_ProvideAuthDelegateFactory.create(this.provideMelbevexClientProvider, this.providePreferencesRepositoryProvider, this.provideMelbevexRepositoryProvider);
            this.provideVoipCallsApiProvider = CallFeatureModule_ProvideVoipCallsApiFactory.create(this.provideRetrofitBuilderProvider, this.messengerPreferencesRepositoryProvider);
            // Unscoped, so the incoming, outgoing, call-processing, review and analytics
            // middlewares each receive their own repository from a separate get().
            this.provideVoipCallsRepositoryProvider = CallFeatureModule_ProvideVoipCallsRepositoryFactory.create(this.provideVoipCallsApiProvider, this.provideUserProvider);
            this.providePushNotificationManagerProvider = new DaggerCallFeatureComponent.CallFeatureComponentImpl.ProvidePushNotificationManagerProvider(coreDependencies);
            this.provideResourceManagerApiProvider = new DaggerCallFeatureComponent.CallFeatureComponentImpl.ProvideResourceManagerApiProvider(coreDependencies);
            this.provideBackgroundCheckProvider = new DaggerCallFeatureComponent.CallFeatureComponentImpl.ProvideBackgroundCheckProvider(coreDependencies);
            // Takes four inputs. Three of them, push notifications, resources and the background
            // checker, come straight from the core adapters.
            this.provideNotificationHelperProvider = UtilsModule_ProvideNotificationHelperFactory.create(this.provideContextProvider, this.providePushNotificationManagerProvider, this.provideResourceManagerApiProvider, this.provideBackgroundCheckProvider);
            this.provideMelbevexInteractorProvider = MelbevexModule_ProvideMelbevexInteractorFactory.create(this.provideMelbevexClientProvider);
            this.provideCallActivityIntentProvider = UtilsModule_ProvideCallActivityIntentProviderFactory.create(this.provideContextProvider);
            // Wrapped in DoubleCheck, so the incoming, outgoing and call-processing middlewares
            // all share one quality-issues delegate for the lifetime of this component.
            this.provideQualityIssuesDelegateProvider = DoubleCheck.provider(UtilsModule_ProvideQualityIssuesDelegateFactory.create());
            // Built from six inputs, all of them assigned above. Only the quality-issues delegate
            // among them is shared, and the rest are created fresh on each get().
            this.provideIncomingCallMiddlewareProvider = StoreModule_ProvideIncomingCallMiddlewareFactory.create(this.provideAuthDelegateProvider, this.provideVoipCallsRepositoryProvider, this.provideNotificationHelperProvider, this.provideMelbevexInteractorProvider, this.provideCallActivityIntentProvider, this.provideQualityIssuesDelegateProvider);
            this.provideVoipCallsPreferencesProvider = UtilsModule_ProvideVoipCallsPreferencesFactory.create(this.provideContextProvider);
            this.provideOutgoingCallMiddlewareProvider = StoreModule_ProvideOutgoingCallMiddlewareFactory.create(this.provideAuthDelegateProvider, this.provideResourceManagerApiProvider, this.provideMelbevexInteractorProvider, this.provideVoipCallsRepositoryProvider, this.provideVoipCallsPreferencesProvider, this.provideCallActivityIntentProvider, this.provideQualityIssuesDelegateProvider);
            this.provideFeatureTogglerProvider = new DaggerCallFeatureComponent.CallFeatureComponentImpl.ProvideFeatureTogglerProvider(coreDependencies);
            // The call-duration timer factory is created inline and not kept in a field. No other
            // consumer can reach it.
            this.provideCallProcessingMiddlewareProvider = StoreModule_ProvideCallProcessingMiddlewareFactory.create(this.provideAuthDelegateProvider, this.provideVoipCallsRepositoryProvider, UtilsModule_ProvideCallDurationTimerDelegateFactory.create(), this.provideQualityIssuesDelegateProvider, this.provideFeatureTogglerProvider);
            this.provideRingtonePlayerProvider = UtilsModule_ProvideRingtonePlayerFactory.create(this.provideContextProvider);
            // The audio device manager factory is created inline here and again for the listener
            // delegate. These are two separate unscoped factories, so the two consumers each get
            // their own instance.
            this.provideAudioMiddlewareProvider = StoreModule_ProvideAudioMiddlewareFactory.create(this.provideRingtonePlayerProvider, MelbevexModule_ProvideAudioDeviceManagerFactory.create());
            this.provideMelbevexPermissionCheckerProvider = UtilsModule_ProvideMelbevexPermissionCheckerFactory.create(this.provideContextProvider);
            // Voip preferences are unscoped, so this middleware and the outgoing middleware each
            // read a separate instance.
            this.provideCallScreenMiddlewareProvider = StoreModule_ProvideCallScreenMiddlewareFactory.create(this.provideVoipCallsPreferencesProvider, this.provideMelbevexPermissionCheckerProvider);
            this.provideReviewMiddlewareProvider = StoreModule_ProvideReviewMiddlewareFactory.create(this.provideVoipCallsRepositoryProvider, this.provideResourceManagerApiProvider);
            this.provideAnalyticsMiddlewareProvider = StoreModule_ProvideAnalyticsMiddlewareFactory.create(this.provideVoipCallsRepositoryProvider);
            // The reducer depends only on the resource manager.
            this.provideVoipCallReducerProvider = StoreModule_ProvideVoipCallReducerFactory.create(this.provideResourceManagerApiProvider);
            // DoubleCheck invokes the inner factory at most once. The eight middleware and reducer
            // providers are therefore each asked for an instance a single time, on the first store
            // request, and everything that later takes the store shares that one object.
            this.provideVoipStoreProvider = DoubleCheck.provider(StoreModule_ProvideVoipStoreFactory.create(this.provideIncomingCallMiddlewareProvider, this.provideOutgoingCallMiddlewareProvider, this.provideCallProcessingMiddlewareProvider, this.provideAudioMiddlewareProvider, this.provideCallScreenMiddlewareProvider, this.provideReviewMiddlewareProvider, this.provideAnalyticsMiddlewareProvider, this.provideVoipCallReducerProvider));
            // Cached as well, so the facade holds the same listener delegate on every request.
            // That delegate receives the same store as the decline-call receiver and the facade.
            this.provideMelbevexListenerDelegateProvider = DoubleCheck.provider(MelbevexModule_ProvideMelbevexListenerDelegateFactory.create(this.provideMelbevexClientProvider, this.provideVoipStoreProvider, MelbevexModule_ProvideAudioDeviceManagerFactory.create()));
            // Unscoped, but its only consumer is the cached facade, so in practice one receiver is
            // requested per component.
            this.provideDeclineCallActionReceiverProvider = CallFeatureModule_ProvideDeclineCallActionReceiverFactory.create(this.provideVoipStoreProvider);
            // The graph's root. Its first get() builds the store, listener delegate and
            // notification helper chain. Later calls return the cached facade.
            this.provideCallFacadeProvider = DoubleCheck.provider(CallFeatureModule_ProvideCallFacadeFactory.create(this.provideVoipStoreProvider, this.provideContextProvider, this.provideNotificationHelperProvider, this.provideMelbevexListenerDelegateProvider, this.provideDeclineCallActionReceiverProvider));
        }

        /**
         * Injects the provider rather than a facade instance, so the button can fetch the facade
         * when it needs it. Because the provider is cached, the button receives the same facade
         * that provideCallFacade() returns. The button is returned unchanged apart from that
         * field.
         */
        private CallImageButton injectCallImageButton(CallImageButton button) {
            CallImageButton_MembersInjector.injectCallFacadeProvider(button, this.provideCallFacadeProvider);
            return button;
        }

        /**
         * Each call to inject overwrites the button's provider field with the same cached
         * provider, so injecting twice is harmless.
         */
        @Override
        public void inject(CallImageButton button) {
            injectCallImageButton(button);
        }

        /**
         * The first call here, or the button's first get(), triggers construction of the whole
         * shared graph, including calls into CoreDependencies accessors. A null from any of those
         * accessors surfaces at that point rather than at create().
         */
        @Override
        public CallFacade provideCallFacade() {
            return (CallFacade) this.provideCallFacadeProvider.get();
        }

        /**
         * Private, so only Factory.create() constructs components, and always with a non-null
         * CoreDependencies.
         */
        private CallFeatureComponentImpl(CoreDependencies coreDependencies) {
            initialize(coreDependencies);
        }

        /**
         * Core adapter. It keeps the CoreDependencies reference and calls featureToggler() on
         * every get() without caching. If the accessor returns null, checkNotNullFromComponent
         * throws a NullPointerException.
         */
        private static final class ProvideFeatureTogglerProvider implements Provider {

            /**
             * The same reference passed to create(). Each adapter stores its own copy of it.
             */
            private final CoreDependencies coreProvider;

            ProvideFeatureTogglerProvider(CoreDependencies coreProvider) {
                this.coreProvider = coreProvider;
            }

            @Override
            public FeatureToggler get() {
                // Only the call-processing middleware consumes this toggler.
                return (FeatureToggler) Preconditions.checkNotNullFromComponent(this.coreProvider.featureToggler());
            }
        }

        /**
         * Core adapter for backgroundCheck(). It is read on every get() and rejected if null. Only
         * the notification helper uses it.
         */
        private static final class ProvideBackgroundCheckProvider implements Provider {

            private final CoreDependencies coreProvider;

            ProvideBackgroundCheckProvider(CoreDependencies coreProvider) {
                this.coreProvider = coreProvider;
            }

            @Override
            public BackgroundChecker get() {
                return (BackgroundChecker) Preconditions.checkNotNullFromComponent(this.coreProvider.backgroundCheck());
            }
        }

        /**
         * Core adapter for resourceManager(). It serves the notification helper, outgoing, review
         * and reducer providers, each through its own get().
         */
        private static final class ProvideResourceManagerApiProvider implements Provider {

            private final CoreDependencies coreProvider;

            ProvideResourceManagerApiProvider(CoreDependencies coreProvider) {
                this.coreProvider = coreProvider;
            }

            @Override
            public ResourceManager get() {
                return (ResourceManager) Preconditions.checkNotNullFromComponent(this.coreProvider.resourceManager());
            }
        }

        /**
         * Core adapter for pushNotificationManager(). It feeds only the notification helper.
         */
        private static final class ProvidePushNotificationManagerProvider implements Provider {

            private final CoreDependencies coreProvider;

            ProvidePushNotificationManagerProvider(CoreDependencies coreProvider) {
                this.coreProvider = coreProvider;
            }

            @Override
            public PushNotificationManager get() {
                return (PushNotificationManager) Preconditions.checkNotNullFromComponent(this.coreProvider.pushNotificationManager());
            }
        }

        /**
         * Core adapter for user(). Both the Melbevex repository and the calls repository receive a
         * UserProfileStore through it.
         */
        private static final class ProvideUserProvider implements Provider {

            private final CoreDependencies coreProvider;

            ProvideUserProvider(CoreDependencies coreProvider) {
                this.coreProvider = coreProvider;
            }

            @Override
            public UserProfileStore get() {
                return (UserProfileStore) Preconditions.checkNotNullFromComponent(this.coreProvider.user());
            }
        }

        /**
         * Core adapter for serverRequestRouter(). The accessor's result is typed as
         * StreamController and passed to the messenger preferences repository.
         */
        private static final class ProvideServerRequestRouterProvider implements Provider {

            private final CoreDependencies coreProvider;

            ProvideServerRequestRouterProvider(CoreDependencies coreProvider) {
                this.coreProvider = coreProvider;
            }

            @Override
            public StreamController get() {
                return (StreamController) Preconditions.checkNotNullFromComponent(this.coreProvider.serverRequestRouter());
            }
        }

        /**
         * Core adapter for retrofitBuilder(). Each get() asks the core again, so whether the two
         * API factories see one builder or two depends on what the accessor returns.
         */
        private static final class ProvideRetrofitBuilderProvider implements Provider {

            private final CoreDependencies coreProvider;

            ProvideRetrofitBuilderProvider(CoreDependencies coreProvider) {
                this.coreProvider = coreProvider;
            }

            @Override
            public Retrofit.Builder get() {
                return (Retrofit.Builder) Preconditions.checkNotNullFromComponent(this.coreProvider.retrofitBuilder());
            }
        }

        /**
         * Core adapter for context(). It is called on every get() by the many context-dependent
         * factories, and a null context fails at the first such call.
         */
        private static final class ProvideContextProvider implements Provider {

            private final CoreDependencies coreProvider;

            ProvideContextProvider(CoreDependencies coreProvider) {
                this.coreProvider = coreProvider;
            }

            @Override
            public Context get() {
                return (Context) Preconditions.checkNotNullFromComponent(this.coreProvider.context());
            }
        }
    }
}
