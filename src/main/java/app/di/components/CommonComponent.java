/*
 * Creates the base component that wires a support chat service from four dependencies of the
 * parent AppComponent. The factory checks the parent for null and passes in a new
 * SupportChatModule. initialize then builds one small Provider per dependency, each reading its
 * getter on the parent whenever get is called, and feeds them into ChatServiceFactory. The chat
 * service provider is wrapped in DoubleCheck, so the service is built on first request and the
 * same instance is returned after that.
 */
package app.di.components;

import android.content.Context;

import com.google.gson.Gson;

import app.auth.AccountProvider;
import app.di2.AppComponent;
import app.supportchat.di.ChatServiceFactory;
import app.supportchat.di.SupportChatModule;
import app.util.DeviceInfo;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class CommonComponent {
    public static BaseComponent.Factory factory() {
        return new CommonFactoryImpl();
    }

    private static final class CommonFactoryImpl implements BaseComponent.Factory {
        @Override // app.di.components.BaseComponent.Factory
        public BaseComponent create(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            // Each create call builds its own SupportChatModule instance.
            return new CommonComponentImpl(new SupportChatModule(), appComponent);
        }
    }

    private static final class CommonComponentImpl implements BaseComponent {
        private Provider<Context> contextProvider;
        private Provider<DeviceInfo> settingsProvider;
        private Provider<?> wrappedProvider;
        private final AppComponent appComponent;
        private Provider<Gson> gsonProvider;
        private Provider<AccountProvider> serviceProvider;
        private final CommonComponentImpl self;

        private CommonComponentImpl(SupportChatModule supportChatModule, AppComponent appComponent) {
            this.self = this;
            this.appComponent = appComponent;
            // All providers are built here, once, in the constructor, so they exist before any
            // caller can reach the component.
            initialize(supportChatModule, appComponent);
        }

        private void initialize(SupportChatModule supportChatModule, AppComponent appComponent) {
            this.contextProvider = new ContextProvider(appComponent);
            this.gsonProvider = new GsonProvider(appComponent);
            this.serviceProvider = new ServiceProvider(appComponent);
            // The same object goes into settingsProvider and straight into the chat factory below,
            // so both refer to one provider.
            DebugSettingsProvider debugSettingsProvider = new DebugSettingsProvider(appComponent);
            this.settingsProvider = debugSettingsProvider;
            // DoubleCheck.provider memoizes the result: the first get builds the service through
            // ChatServiceFactory, later calls return that same instance, and concurrent first
            // calls are guarded.
            this.wrappedProvider = DoubleCheck.provider(ChatServiceFactory.create(supportChatModule, this.contextProvider, this.gsonProvider, this.serviceProvider, debugSettingsProvider));
        }

        private static final class ContextProvider implements Provider<Context> {
            private final AppComponent appComponent;

            ContextProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override // javax.inject.Provider
            public Context get() {
                // Reads the parent's context on every get; checkNotNullFromComponent throws if the
                // parent returns null.
                return Preconditions.checkNotNullFromComponent(this.appComponent.getContext());
            }
        }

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

        private static final class ServiceProvider implements Provider<AccountProvider> {
            private final AppComponent appComponent;

            ServiceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override // javax.inject.Provider
            public AccountProvider get() {
                // Fills the AccountProvider slot from getCrashReporter on the parent, read again
                // on each get.
                return Preconditions.checkNotNullFromComponent(this.appComponent.getCrashReporter());
            }
        }

        private static final class DebugSettingsProvider implements Provider<DeviceInfo> {
            private final AppComponent appComponent;

            DebugSettingsProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override // javax.inject.Provider
            public DeviceInfo get() {
                // Fills the DeviceInfo slot from the parent's getLocationSource.
                return Preconditions.checkNotNullFromComponent(this.appComponent.getLocationSource());
            }
        }
    }
}
