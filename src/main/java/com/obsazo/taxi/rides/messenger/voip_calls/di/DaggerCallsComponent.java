/*
 * Assembles the dependency graph for the voice-call screens and the call service. factory().create
 * checks the two dependency objects and builds a component whose constructor wires every provider
 * once, in initialize. Each inject method then pushes one of four things into its target: a cached
 * NavigatorHolder, a view-model factory, a view-model provider or a notification helper. Values
 * from CoreDependencies and CallFeatureProvider come through small provider classes that read them
 * on every get(), while only the NavigatorHolder and the router are held per component through
 * DoubleCheck. The provider fields form a chain, so initialize must assign each field before a
 * later line passes it on.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di;

import javax.inject.Provider;

import android.content.Context;

import app.ride.ui.BackgroundChecker;

import com.obsazo.taxi.rides.messenger.voip_calls.CallFacade;
import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.NotificationHelper;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.CallsModule_ProvideCallViewStateMapperFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.CallsModule_ProvideNavigatorHolderFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.CallsModule_ProvideRouterFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.UtilsModule_ProvideNotificationHelperFactory;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.call.CallFragment;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.call.CallFragment_MembersInjector;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.call.CallViewModel_Factory;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.call.service.CallService;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.call.service.CallService_MembersInjector;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.container.CallContainerActivity;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.container.CallContainerActivity_MembersInjector;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.container.CallContainerViewModel;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.container.CallContainerViewModel_Factory;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.container.CallContainerViewModel_Factory_Impl;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.need_permission.NeedAudioPermissionFragment;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.need_permission.NeedAudioPermissionFragment_MembersInjector;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.need_permission.NeedAudioPermissionViewModel_Factory;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.onboarding.OnboardingFragment;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.onboarding.OnboardingFragment_MembersInjector;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.onboarding.OnboardingViewModel_Factory;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.review.stars.CallReviewStarsFragment;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.review.stars.CallReviewStarsFragment_MembersInjector;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.review.stars.CallReviewStarsViewModel;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.review.stars.CallReviewStarsViewModel_Factory;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.review.stars.CallReviewStarsViewModel_Factory_Impl;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.review.thumbs.CallReviewThumbsFragment;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.review.thumbs.CallReviewThumbsFragment_MembersInjector;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.review.thumbs.CallReviewThumbsViewModel;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.review.thumbs.CallReviewThumbsViewModel_Factory;
import com.obsazo.taxi.rides.messenger.voip_calls.ui.review.thumbs.CallReviewThumbsViewModel_Factory_Impl;
import com.github.terrakok.cicerone.NavigatorHolder;

import notifications.PushNotificationManager;

import na.ResourceManager;

import oa.CoreDependencies;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.util.DeviceInfo;

/**
 * Holds no state; the private constructor keeps it from being instantiated, so factory() is the
 * only way in.
 */
public final class DaggerCallsComponent {
    private DaggerCallsComponent() {
    }

    /**
     * Returns a new builder on each call, and every component it creates caches its own
     * NavigatorHolder and router, so screens injected from different components do not share them.
     */
    public static CallsComponent.Builder factory() {
        return new Factory();
    }

    private static final class Factory implements CallsComponent.Builder {
        @Override
        public CallsComponent create(CoreDependencies coreDependencies, CallFeatureProvider callFeatureProvider) {
            // Both inputs are checked here, so a null fails with NullPointerException when the
            // component is created rather than later inside some provider's get().
            Preconditions.checkNotNull(coreDependencies);
            Preconditions.checkNotNull(callFeatureProvider);
            // The constructor takes the feature provider first and the core dependencies second,
            // the reverse of create's parameter order.
            return new CallsComponentImpl(callFeatureProvider, coreDependencies);
        }
    }

    /**
     * Builds the whole provider graph once, in its constructor; the inject methods only read the
     * prepared fields, so injecting many screens reuses the same provider objects.
     */
    private static final class CallsComponentImpl implements CallsComponent {
        private final CallsComponentImpl callsComponentImpl = this;

        /**
         * Kept only for notificationHelper(); the nested provider classes hold their own reference
         * to the same object.
         */
        private final CoreDependencies coreProvider;

        /**
         * The fields are raw Provider, so each injection site casts the result, and a provider of
         * the wrong type fails there with ClassCastException.
         */
        private Provider provideNavigatorHolderProvider;

        private Provider provideRouterProvider;

        private Provider provideAppDeviceInfoProvider;

        private Provider provideCallFacadeProvider;

        private CallContainerViewModel_Factory callContainerViewModelProvider;

        private Provider factoryProvider;

        private Provider provideCallViewStateMapperProvider;

        private Provider provideResourceManagerApiProvider;

        private Provider callViewModelProvider;

        private Provider onboardingViewModelProvider;

        private Provider needAudioPermissionViewModelProvider;

        private CallReviewThumbsViewModel_Factory callReviewThumbsViewModelProvider;

        private Provider factoryProvider2;

        private CallReviewStarsViewModel_Factory callReviewStarsViewModelProvider;

        private Provider factoryProvider3;

        private void initialize(final CallFeatureProvider callFeatureProviderParam,
                CoreDependencies coreProviderParam) {
            // Only these two bindings go through DoubleCheck.wrap. The activity's
            // NavigatorHolder and the container view model's router both come from these fields.
            this.provideNavigatorHolderProvider = DoubleCheck.provider(CallsModule_ProvideNavigatorHolderFactory.create());
            this.provideRouterProvider = DoubleCheck.provider(CallsModule_ProvideRouterFactory.create());
            // The three providers built here and below keep nothing between calls and read the
            // dependency object on every get(), so each call sees whatever the dependencies return
            // at that moment.
            this.provideAppDeviceInfoProvider = new ProvideAppDeviceInfoProvider(coreProviderParam);
            this.provideCallFacadeProvider = new ProvideCallFacadeProvider(callFeatureProviderParam);
            // Reads the router, device-info and facade providers assigned just above; moving this
            // line above any of them would pass null in its place.
            this.callContainerViewModelProvider = CallContainerViewModel_Factory.create(provideRouterProvider, provideAppDeviceInfoProvider, provideCallFacadeProvider);
            this.factoryProvider = CallContainerViewModel_Factory_Impl.create(callContainerViewModelProvider);
            // Assigned before the mapper and the view-model factories that take it as an argument,
            // even though its field is declared after the mapper's.
            this.provideResourceManagerApiProvider = new ProvideResourceManagerApiProvider(coreProviderParam);
            this.provideCallViewStateMapperProvider = CallsModule_ProvideCallViewStateMapperFactory.create(provideResourceManagerApiProvider);
            // The call screen's factory takes the facade, the resource manager and the view-state
            // mapper; the mapper is not wrapped in DoubleCheck, so this component does not cache
            // it between get() calls.
            this.callViewModelProvider = CallViewModel_Factory.create(provideCallFacadeProvider, provideResourceManagerApiProvider, provideCallViewStateMapperProvider);
            this.onboardingViewModelProvider = OnboardingViewModel_Factory.create(provideCallFacadeProvider);
            this.needAudioPermissionViewModelProvider = NeedAudioPermissionViewModel_Factory.create(provideCallFacadeProvider);
            // Both review screens follow the container's two-step shape: first a view-model
            // factory, then an Impl built from it, whose get() result is what their fragments
            // receive.
            this.callReviewThumbsViewModelProvider = CallReviewThumbsViewModel_Factory.create(provideCallFacadeProvider);
            this.factoryProvider2 = CallReviewThumbsViewModel_Factory_Impl.create(callReviewThumbsViewModelProvider);
            this.callReviewStarsViewModelProvider = CallReviewStarsViewModel_Factory.create(provideResourceManagerApiProvider, provideCallFacadeProvider);
            this.factoryProvider3 = CallReviewStarsViewModel_Factory_Impl.create(callReviewStarsViewModelProvider);
        }

        private CallContainerActivity injectCallContainerActivity(
                CallContainerActivity callContainerActivityParam) {
            // The NavigatorHolder comes through DoubleCheck, so every activity injected by this
            // component gets the same holder instance, while the view-model factory is fetched
            // anew at each injection.
            CallContainerActivity_MembersInjector.injectNavigatorHolder(callContainerActivityParam, (NavigatorHolder) provideNavigatorHolderProvider.get());
            CallContainerActivity_MembersInjector.injectViewModelFactory(callContainerActivityParam, (CallContainerViewModel.Factory) factoryProvider.get());
            return callContainerActivityParam;
        }

        @Override
        public void inject(CallContainerActivity callContainerActivityParam) {
            // The helper's return value is dropped because injection happens in place on the
            // activity that was passed in.
            injectCallContainerActivity(callContainerActivityParam);
        }

        /**
         * coreProvider is set before initialize runs, though initialize reads only its parameters;
         * notificationHelper() is the one reader of the field.
         */
        private CallsComponentImpl(CallFeatureProvider callFeatureProviderParam, CoreDependencies coreProviderParam) {
            this.coreProvider = coreProviderParam;
            initialize(callFeatureProviderParam, coreProviderParam);
        }

        @Override
        public void inject(CallFragment callFragment) {
            injectCallFragment(callFragment);
        }

        @Override
        public void inject(OnboardingFragment onboardingFragment) {
            injectOnboardingFragment(onboardingFragment);
        }

        @Override
        public void inject(NeedAudioPermissionFragment needAudioPermissionFragment) {
            injectNeedAudioPermissionFragment(needAudioPermissionFragment);
        }

        @Override
        public void inject(CallReviewThumbsFragment callReviewThumbsFragment) {
            injectCallReviewThumbsFragment(callReviewThumbsFragment);
        }

        @Override
        public void inject(CallReviewStarsFragment callReviewStarsFragment) {
            injectCallReviewStarsFragment(callReviewStarsFragment);
        }

        @Override
        public void inject(CallService callService) {
            injectCallService(callService);
        }

        private CallFragment injectCallFragment(CallFragment callFragment) {
            // The fragment gets the provider itself, not a built view model, so construction waits
            // until the fragment calls get() and goes through CallViewModel_Factory on each such
            // call.
            CallFragment_MembersInjector.injectViewModelProvider(callFragment, callViewModelProvider);
            return callFragment;
        }

        private CallReviewStarsFragment injectCallReviewStarsFragment(
                CallReviewStarsFragment callReviewStarsFragment) {
            // get() is called here at injection time, so the fragment holds a ready factory object
            // rather than a provider, and the same is done for the thumbs screen below.
            CallReviewStarsFragment_MembersInjector.injectViewModelFactory(callReviewStarsFragment, (CallReviewStarsViewModel.Factory) factoryProvider3.get());
            return callReviewStarsFragment;
        }

        private CallReviewThumbsFragment injectCallReviewThumbsFragment(
                CallReviewThumbsFragment callReviewThumbsFragment) {
            CallReviewThumbsFragment_MembersInjector.injectViewModelFactory(callReviewThumbsFragment, (CallReviewThumbsViewModel.Factory) factoryProvider2.get());
            return callReviewThumbsFragment;
        }

        private CallService injectCallService(CallService callService) {
            // Calls notificationHelper() once per injected service; nothing in this component
            // caches the helper, so each injection asks the module method again.
            CallService_MembersInjector.injectNotificationHelper(callService, notificationHelper());
            return callService;
        }

        private NeedAudioPermissionFragment injectNeedAudioPermissionFragment(
                NeedAudioPermissionFragment needAudioPermissionFragment) {
            // Like the call screen, this fragment and the onboarding fragment receive a provider,
            // which leaves view-model creation to the fragment.
            NeedAudioPermissionFragment_MembersInjector.injectViewModelProvider(needAudioPermissionFragment, needAudioPermissionViewModelProvider);
            return needAudioPermissionFragment;
        }

        private OnboardingFragment injectOnboardingFragment(OnboardingFragment onboardingFragment) {
            OnboardingFragment_MembersInjector.injectViewModelProvider(onboardingFragment, onboardingViewModelProvider);
            return onboardingFragment;
        }

        /**
         * Reads the context, push manager, resource manager and notification config from
         * coreProvider on each call, each through Preconditions.requireFromComponent. The argument order
         * must match the parameters of provideNotificationHelper.
         */
        private NotificationHelper notificationHelper() {
            // checkNotNullFromComponent throws NullPointerException when a core dependency method
            // returns null, so a missing context, push manager, resource manager or config
            // surfaces while CallService is being injected.
            return UtilsModule_ProvideNotificationHelperFactory.provideNotificationHelper((Context) Preconditions.checkNotNullFromComponent(coreProvider.context()), (PushNotificationManager) Preconditions.checkNotNullFromComponent(coreProvider.pushNotificationManager()), (ResourceManager) Preconditions.checkNotNullFromComponent(coreProvider.resourceManager()), (BackgroundChecker) Preconditions.checkNotNullFromComponent(coreProvider.notificationConfig()));
        }

        /**
         * Reads device info from coreProvider on every get() and never caches it; a null from
         * appDeviceInfo() throws NullPointerException here.
         */
        private static final class ProvideAppDeviceInfoProvider implements Provider {
            private final CoreDependencies coreProvider;

            ProvideAppDeviceInfoProvider(CoreDependencies coreProviderParam) {
                this.coreProvider = coreProviderParam;
            }

            @Override
            public DeviceInfo get() {
                return (DeviceInfo) Preconditions.checkNotNullFromComponent(coreProvider.appDeviceInfo());
            }
        }

        /**
         * Each get() asks the feature provider again, and all six view-model factories built in
         * initialize share this one provider instance.
         */
        private static final class ProvideCallFacadeProvider implements Provider {
            private final CallFeatureProvider callFeatureProvider;

            ProvideCallFacadeProvider(CallFeatureProvider callFeatureProviderParam) {
                this.callFeatureProvider = callFeatureProviderParam;
            }

            @Override
            public CallFacade get() {
                return (CallFacade) Preconditions.checkNotNullFromComponent(callFeatureProvider.provideCallFacade());
            }
        }

        /**
         * Serves the view-state mapper, the call view model and the stars review view model; each
         * get() reads coreProvider.resourceManager() afresh.
         */
        private static final class ProvideResourceManagerApiProvider implements Provider {
            private final CoreDependencies coreProvider;

            ProvideResourceManagerApiProvider(CoreDependencies coreProviderParam) {
                this.coreProvider = coreProviderParam;
            }

            @Override
            public ResourceManager get() {
                return (ResourceManager) Preconditions.checkNotNullFromComponent(coreProvider.resourceManager());
            }
        }
    }
}
