/*
 * Builds the component that injects dependencies into the common settings fragments for client and
 * driver. A Builder collects the parent AppComponent and a SharedComponent, both required. build
 * constructs the implementation, whose initialize sets up providers for the node-reset manager,
 * Gson, context and a debug network config repository. Each inject call fills a fragment through
 * ten shared LocaleUtils helpers and then adds screen-specific values: three more for the client
 * through its members injector, two for the driver. Most values are read from the parent at
 * injection time. The node-reset manager and network debug repository are passed as Provider
 * objects, not as resolved values.
 */
package app.di.components;

import android.content.Context;

import com.obsazo.taxi.rides.fragments.client.ultimateFragments.ClientCommonSettingsFragment;
import com.obsazo.taxi.rides.fragments.driver.ultimateFragments.DriverCommonSettingsFragment;
import com.obsazo.taxi.rides.legacy.common.network_utils.debug.DebugNetworkConfigRepositoryFactory;
import com.google.gson.Gson;

import app.debug.DebugQuanoniaNodeResetManager;
import app.di.client.ClientCommonSettingsMembersInjector;
import app.di2.AppComponent;
import app.navigation.BackHandler;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import driver.settings.DriverCommonSettingsMembersInjector;
import signin.geopermission.LocaleUtils;

public abstract class CommonSettingsComponent {

    /**
     * Returns a new Builder; both appComponent and module must be set before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent appComponent;
        private SharedComponent module;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // Null is rejected when the value is set, so a null argument fails at once and not at
            // build time.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder module(SharedComponent sharedComponent) {
            this.module = Preconditions.checkNotNull(sharedComponent);
            return this;
        }

        /**
         * checkBuilderRequirement throws if either setter was never called; calling a setter twice
         * keeps the last value.
         */
        public CommonSettingsComponent2 build() {
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(this.module, SharedComponent.class);
            // Passes the checked values straight to the implementation's constructor, which builds
            // its providers immediately.
            return new CommonSettingsComponentImpl(this.appComponent, this.module);
        }
    }

    private static final class CommonSettingsComponentImpl implements CommonSettingsComponent2 {
        private final AppComponent appComponent;
        private Provider<Gson> gsonProvider;
        private Provider<Context> contextProvider;
        private final SharedComponent module;
        /**
         * Raw Provider returned by the debug network config factory; its element type is not
         * declared here.
         */
        private Provider networkDebugProvider;
        private final CommonSettingsComponentImpl self = this;
        private Provider<DebugQuanoniaNodeResetManager> moduleProvider;

        private CommonSettingsComponentImpl(AppComponent appComponent, SharedComponent sharedComponent) {
            this.appComponent = appComponent;
            this.module = sharedComponent;
            initialize(appComponent, sharedComponent);
        }

        /**
         * Order matters for networkDebugProvider: the Gson and context providers must be assigned
         * before they are passed to DebugNetworkConfigRepositoryFactory.create, or it would
         * receive null fields.
         */
        private void initialize(AppComponent appComponent, SharedComponent sharedComponent) {
            this.moduleProvider = new ModuleProvider(sharedComponent);
            this.gsonProvider = new GsonProvider(appComponent);
            this.contextProvider = new ContextProvider(appComponent);
            this.networkDebugProvider = DebugNetworkConfigRepositoryFactory.create(this.gsonProvider, this.contextProvider);
        }

        @Override // app.di.components.CommonSettingsComponent2
        public void injectClientCommonSettings(ClientCommonSettingsFragment clientCommonSettingsFragment) {
            injectClientCommonSettingsFragment(clientCommonSettingsFragment);
        }

        @Override // app.di.components.CommonSettingsComponent2
        public void injectDriverCommonSettings(DriverCommonSettingsFragment driverCommonSettingsFragment) {
            injectDriverCommonSettingsFragment(driverCommonSettingsFragment);
        }

        /**
         * The ten LocaleUtils calls are the same, in the same order, as in the driver path; keep
         * the two lists aligned when adding a shared dependency.
         */
        private ClientCommonSettingsFragment injectClientCommonSettingsFragment(ClientCommonSettingsFragment clientCommonSettingsFragment) {
            LocaleUtils.injectUserProfileStore(clientCommonSettingsFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getUser()));
            LocaleUtils.injectRouter(clientCommonSettingsFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getRouter2()));
            // Passes the provider itself without calling get, so getCoreComponent on the
            // SharedComponent runs only when that provider's get is called.
            LocaleUtils.injectNodeResetManager(clientCommonSettingsFragment, this.moduleProvider);
            LocaleUtils.injectNetworkDebugProvider(clientCommonSettingsFragment, this.networkDebugProvider);
            // Device info comes from the parent's getLocationSource, the same getter
            // CommonComponent uses for its DeviceInfo provider.
            LocaleUtils.injectDeviceInfo(clientCommonSettingsFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getLocationSource()));
            LocaleUtils.injectAppConfiguration(clientCommonSettingsFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getConfiguration()));
            LocaleUtils.injectAnalyticsManager(clientCommonSettingsFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getCacheStore()));
            LocaleUtils.injectPreferenceCleaner(clientCommonSettingsFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getLogger()));
            LocaleUtils.injectFeatureToggler(clientCommonSettingsFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getLocationProvider()));
            // The logout manager is the only value resolved directly from the SharedComponent
            // here; everything else comes from the AppComponent or a provider.
            LocaleUtils.injectLogoutManager(clientCommonSettingsFragment, Preconditions.checkNotNullFromComponent(this.module.getLogoutBanHandler()));
            // Client-only extras: drawer controller, order store and route service, through the
            // client members injector.
            ClientCommonSettingsMembersInjector.injectBaseDependency(clientCommonSettingsFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getNavigationDrawerController()));
            ClientCommonSettingsMembersInjector.injectSettingsStorage(clientCommonSettingsFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getOrderStore()));
            ClientCommonSettingsMembersInjector.injectSettingsApi(clientCommonSettingsFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getRouteService()));
            return clientCommonSettingsFragment;
        }

        /**
         * Same shared prefix as the client path, followed by driver-specific helpers.
         */
        private DriverCommonSettingsFragment injectDriverCommonSettingsFragment(DriverCommonSettingsFragment driverCommonSettingsFragment) {
            LocaleUtils.injectUserProfileStore(driverCommonSettingsFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getUser()));
            LocaleUtils.injectRouter(driverCommonSettingsFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getRouter2()));
            LocaleUtils.injectNodeResetManager(driverCommonSettingsFragment, this.moduleProvider);
            LocaleUtils.injectNetworkDebugProvider(driverCommonSettingsFragment, this.networkDebugProvider);
            LocaleUtils.injectDeviceInfo(driverCommonSettingsFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getLocationSource()));
            LocaleUtils.injectAppConfiguration(driverCommonSettingsFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getConfiguration()));
            LocaleUtils.injectAnalyticsManager(driverCommonSettingsFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getCacheStore()));
            LocaleUtils.injectPreferenceCleaner(driverCommonSettingsFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getLogger()));
            LocaleUtils.injectFeatureToggler(driverCommonSettingsFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getLocationProvider()));
            LocaleUtils.injectLogoutManager(driverCommonSettingsFragment, Preconditions.checkNotNullFromComponent(this.module.getLogoutBanHandler()));
            // Driver extras: drawer controller and order store, with no route service, through the
            // driver members injector.
            DriverCommonSettingsMembersInjector.injectHelper(driverCommonSettingsFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getNavigationDrawerController()));
            DriverCommonSettingsMembersInjector.injectDataSource(driverCommonSettingsFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getOrderStore()));
            return driverCommonSettingsFragment;
        }

        /**
         * Reads getCoreComponent from the SharedComponent on each get and throws if it returns
         * null.
         */
        private static final class ModuleProvider implements Provider<DebugQuanoniaNodeResetManager> {
            private final SharedComponent module;

            ModuleProvider(SharedComponent sharedComponent) {
                this.module = sharedComponent;
            }

            @Override // javax.inject.Provider
            public DebugQuanoniaNodeResetManager get() {
                return Preconditions.checkNotNullFromComponent(this.module.getCoreComponent());
            }
        }

        /**
         * Separate from CommonComponent's GsonProvider, which is private there; both call getGson
         * on the parent on each get.
         */
        private static final class GsonProvider implements Provider<Gson> {
            private final AppComponent appComponent;

            GsonProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override // javax.inject.Provider
            public Gson get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getGson());
            }
        }

        private static final class ContextProvider implements Provider<Context> {
            private final AppComponent appComponent;

            ContextProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override // javax.inject.Provider
            public Context get() {
                // Fetched from the parent on each get; it is used only by the network debug
                // repository.
                return Preconditions.checkNotNullFromComponent(this.appComponent.getContext());
            }
        }
    }
}
