/*
 * Builds the injection graph: a builder collects the AppModule, build creates the component, and
 * the component turns the module into providers that feed one shared Repository. setModule must
 * come before build.
 */
package di.component;

import repository.Repository;
import repository.RepositoryFactory;
import modules.AppModule;
import modules.AuthFactory;
import modules.CacheFactory;
import modules.DispatcherFactory;
import modules.NetworkFactory;
import modules.SessionFactory;
import modules.SettingsFactory;
import modules.StorageFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class ComponentFactory {
    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    public static final class ComponentBuilder {
        /**
         * Stays null until setModule, which build checks.
         */
        private AppModule module;

        private ComponentBuilder() {
        }

        public Component build() {
            // Throws IllegalStateException naming AppModule if setModule was never called.
            Preconditions.checkBuilderRequirement(this.module, AppModule.class);
            return new ComponentImpl(this.module);
        }
        
        public ComponentBuilder setModule(AppModule appModule) {
            // A null module is rejected here with NullPointerException rather than later at build.
            this.module = (AppModule) Preconditions.checkNotNull(appModule);
            return this;
        }
    }

    private static final class ComponentImpl implements Component {
        private Provider authProvider;
        private final ComponentImpl componentImpl;
        private Provider cacheProvider;
        private Provider dispatcherProvider;
        private Provider networkProvider;
        private Provider repositoryProvider;
        private Provider sessionProvider;
        private Provider settingsProvider;
        private Provider storageProvider;

        private ComponentImpl(AppModule appModule) {
            this.componentImpl = this;
            initialize(appModule);
        }

        private void initialize(AppModule appModule) {
            // The seven module providers must exist before the repository factory is created,
            // since it takes them as arguments.
            this.cacheProvider = CacheFactory.create(appModule);
            this.storageProvider = StorageFactory.create(appModule);
            this.networkProvider = NetworkFactory.create(appModule);
            this.authProvider = AuthFactory.create(appModule);
            this.sessionProvider = SessionFactory.create(appModule);
            this.settingsProvider = SettingsFactory.create(appModule);
            this.dispatcherProvider = DispatcherFactory.create(appModule);
            // The repository is created once and shared.
            this.repositoryProvider = DoubleCheck.provider(RepositoryFactory.create(this.cacheProvider, this.storageProvider, this.networkProvider, this.authProvider, this.sessionProvider, this.settingsProvider, this.dispatcherProvider));
        }

        @Override
        public Repository getRepository() {
            // Each component has its own DoubleCheck, so calls on one component return the same
            // repository, but two build() calls produce two separate repositories.
            return (Repository) this.repositoryProvider.get();
        }
    }
}
