/*
 * Builds the support chat dependency graph on top of an AppComponent. factory() hands out a
 * creator whose create() makes one SupportChatComponentImpl per call. Its constructor wires
 * providers that forward to AppComponent getters, caches the chat NotificationSource with
 * DoubleCheck, and prepares presenter providers for the main and unavailable screens. The three
 * show methods then inject those dependencies, in place, into the fragment they are given.
 */
package app.supportchat.di;

import android.content.Context;

import app.auth.AccountProvider;
import app.di2.AppComponent;
import app.ride.api.ResourceProvider;
import app.support.NotificationSource;
import app.util.DeviceInfo;

import support.chat.SupportChatPresenter;

import webimscreen.ReviewEvents;

import com.obsazo.taxi.rides.core.common.base.DrawerController;
import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.feature.support_chat.common.ui.main.SupportChatFragment;
import com.obsazo.taxi.rides.feature.support_chat.common.ui.main.SupportChatPresenterFactory;
import com.obsazo.taxi.rides.feature.support_chat.common.ui.main.SupportChatFragmentInjector;
import com.obsazo.taxi.rides.feature.support_chat.common.ui.main.SupportChatViewModel;
import com.obsazo.taxi.rides.feature.support_chat.common.ui.unavailable.SupportChatUnavailableFragment;
import com.obsazo.taxi.rides.feature.support_chat.common.ui.unavailable.SupportChatUnavailableFragmentInjector;
import com.obsazo.taxi.rides.feature.support_chat.common.ui.unavailable.SupportChatUnavailablePresenterFactory;
import com.obsazo.taxi.rides.feature.support_chat.common.ui.unavailable.SupportChatUnavailableViewModel;
import com.obsazo.taxi.rides.feature.support_chat.webim.ui.WebimChatFragment;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import state.ChatStateFactory;

import support.chat.state.UnavailableStateFactory;

public abstract class SupportChatComponents {

    /**
     * Returns a fresh, stateless creator on each call.
     */
    public static SupportChatComponent.SupportChatComponentFactory factory() {
        return new ComponentFactory();
    }

    private static final class ComponentFactory implements SupportChatComponent.SupportChatComponentFactory {

        @Override
        public SupportChatComponent create(AppComponent parentComponent) {
            // Rejects a null parent with NullPointerException before any module or provider is
            // built.
            Preconditions.checkNotNull(parentComponent);
            // Each create builds its own module and component, so the DoubleCheck-cached chat
            // service is shared only within one component, not across components.
            return new SupportChatComponentImpl(new SupportChatModule(), parentComponent);
        }
    }


    private static final class SupportChatComponentImpl implements SupportChatComponent {

        private final AppComponent appComponent;

        private final SupportChatComponentImpl componentSelf = this;

        /**
         * These provider fields are assigned once, by initialize during construction. Each inject
         * method reads at least one of them, so none may run before the constructor finishes.
         */
        private Provider<Context> contextProvider;

        private Provider<Gson> gsonProvider;

        private Provider<AccountProvider> apiProvider;

        private Provider<DeviceInfo> cacheProvider;

        private Provider<NotificationSource> chatServiceProvider;

        private Provider<DrawerController> settingsProvider;

        private Provider<ResourceProvider> netConfigProvider;

        private Provider<AppStructureManager> rideDataProvider;

        private Provider<UserProfileStore> localDataProvider;

        private Provider<SupportChatViewModel.SupportChatViewModelFactory> mainFragmentInjector;

        private Provider<SupportChatUnavailableViewModel.ViewModelFactory> unavailableInjector;

        private ChatStateFactory presenterFactory;

        private UnavailableStateFactory unavailableFactory;

        private SupportChatComponentImpl(SupportChatModule supportChatModule, AppComponent appComponent) {
            this.appComponent = appComponent;
            initialize(supportChatModule, appComponent);
        }

        /**
         * Builds a new presenter on each call. The socket client is read from appComponent and
         * null-checked each time, while the chat service comes from the DoubleCheck provider and
         * is the same instance for every presenter of this component.
         */
        private SupportChatPresenter createPresenter() {
            return new SupportChatPresenter(Preconditions.checkNotNullFromComponent(appComponent.getSocketClient()), chatServiceProvider.get());
        }

        private void initialize(SupportChatModule supportChatModule, AppComponent appComponent) {
            // These four adapters hold only the AppComponent and call its getter on every get(),
            // so they cache nothing.
            this.contextProvider = new ContextProvider(appComponent);
            this.gsonProvider = new GsonProvider(appComponent);
            this.apiProvider = new ChatApiProvider(appComponent);
            this.cacheProvider = new ChatCacheProvider(appComponent);
            // ChatServiceFactory.create stores the provider references it receives, so the four
            // assignments above must come first. If it were moved below them, it would capture
            // null fields and fail with NullPointerException on first use. DoubleCheck then lets
            // the factory's get() run once and returns that result on every later call.
            this.chatServiceProvider = DoubleCheck.provider(ChatServiceFactory.create(supportChatModule, contextProvider, gsonProvider, apiProvider, cacheProvider));
            this.settingsProvider = new ChatSettingsProvider(appComponent);
            this.netConfigProvider = new NetworkConfigProvider(appComponent);
            this.rideDataProvider = new RideDataProvider(appComponent);
            this.localDataProvider = new LocalDataProvider(appComponent);
            // The same ordering rule applies: the four providers set just above must exist before
            // ChatStateFactory.create receives them.
            this.presenterFactory = ChatStateFactory.create(settingsProvider, netConfigProvider, rideDataProvider, localDataProvider);
            // The main chat fragment draws its presenter from this provider at each injection.
            this.mainFragmentInjector = SupportChatPresenterFactory.provider(presenterFactory);

            // The unavailable screen takes no AppComponent dependencies; its state factory is
            // created without arguments.
            this.unavailableFactory = UnavailableStateFactory.create();
            this.unavailableInjector = SupportChatUnavailablePresenterFactory.provider(unavailableFactory);
        }

        private SupportChatFragment injectSupportChatFragment(SupportChatFragment supportChatFragment) {
            // The route service is injected before the presenter. A null route service throws
            // here, and the presenter provider is then not called.
            SupportChatFragmentInjector.injectDependency(supportChatFragment, Preconditions.checkNotNullFromComponent(appComponent.getRouteService()));
            SupportChatFragmentInjector.injectPresenter(supportChatFragment, mainFragmentInjector.get());
            return supportChatFragment;
        }

        private SupportChatUnavailableFragment injectUnavailableFragment(SupportChatUnavailableFragment supportChatUnavailableFragment) {
            SupportChatUnavailableFragmentInjector.injectPresenter(supportChatUnavailableFragment, unavailableInjector.get());
            return supportChatUnavailableFragment;
        }

        private WebimChatFragment injectWebimFragment(WebimChatFragment webimChatFragment) {
            // Each Webim fragment receives its own presenter from createPresenter, and the
            // null-checked route service goes to injectBackHandler.
            ReviewEvents.injectPresenter(webimChatFragment, createPresenter());
            ReviewEvents.injectBackHandler(webimChatFragment, Preconditions.checkNotNullFromComponent(appComponent.getRouteService()));
            return webimChatFragment;
        }


        /**
         * The three show methods discard the returned fragment, because injection mutates the
         * argument in place.
         */
        @Override
        public void showWebimChat(WebimChatFragment fragment) {
            injectWebimFragment(fragment);
        }

        @Override
        public void showUnavailableChat(SupportChatUnavailableFragment fragment) {
            injectUnavailableFragment(fragment);
        }

        @Override
        public void showSupportChat(SupportChatFragment fragment) {
            injectSupportChatFragment(fragment);
        }

        /**
         * Each nested adapter below wraps one AppComponent getter and throws NullPointerException
         * from checkNotNullFromComponent if that getter returns null.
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
         * The getters used do not follow the adapter names: ChatApiProvider reads
         * getCrashReporter, ChatCacheProvider getLocationSource, NetworkConfigProvider
         * getSocketClient, RideDataProvider getOrderStore and LocalDataProvider getUser.
         */
        private static final class ChatApiProvider implements Provider<AccountProvider> {
            private final AppComponent appComponent;

            ChatApiProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AccountProvider get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getCrashReporter());
            }
        }

        private static final class ChatCacheProvider implements Provider<DeviceInfo> {
            private final AppComponent appComponent;

            ChatCacheProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public DeviceInfo get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getLocationSource());
            }
        }

        private static final class ChatSettingsProvider implements Provider<DrawerController> {
            private final AppComponent appComponent;

            ChatSettingsProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public DrawerController get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getNavigationDrawerController());
            }
        }

        private static final class NetworkConfigProvider implements Provider<ResourceProvider> {
            private final AppComponent appComponent;

            NetworkConfigProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ResourceProvider get() {
                // getSocketClient is also the source createPresenter uses, so the socket client
                // reaches both the Webim presenter and ChatStateFactory.
                return Preconditions.checkNotNullFromComponent(appComponent.getSocketClient());
            }
        }

        private static final class RideDataProvider implements Provider<AppStructureManager> {
            private final AppComponent appComponent;

            RideDataProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AppStructureManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getOrderStore());
            }
        }

        /**
         * Feeds ChatStateFactory together with the drawer, resource and ride-data adapters.
         */
        private static final class LocalDataProvider implements Provider<UserProfileStore> {
            private final AppComponent appComponent;

            LocalDataProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public UserProfileStore get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getUser());
            }
        }
    }
}
