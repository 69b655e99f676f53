/*
 * Builds the small graph behind the update screen. An AnalyticsManager read from the parent
 * AppComponent feeds UpdateScreenFactory, whose provider yields the UpdateScreenViewModel.Factory
 * injected into UpdateScreenFragment. factory() returns FactoryImpl, which rejects a null
 * AppComponent and builds ComponentImpl. Its constructor wires the providers once, and each inject
 * call then only fetches the factory and hands it to the fragment.
 */
package feature.updatescreen.di;

import app.analytics.events.AnalyticsManager;
import app.di2.AppComponent;
import app.updatescreen.UpdateScreenFactory;
import com.obsazo.taxi.rides.feature.update_screen.ui.UpdateScreenFragment;
import com.obsazo.taxi.rides.feature.update_screen.ui.UpdateScreenFragmentInjector;
import com.obsazo.taxi.rides.feature.update_screen.ui.UpdateScreenPresenterFactory;
import com.obsazo.taxi.rides.feature.update_screen.ui.UpdateScreenViewModel;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class UpdateScreenComponent {
    public static UpdateScreenInjector.Factory factory() {
        return new UpdateScreenComponent.FactoryImpl();
    }

    private static final class ComponentImpl implements UpdateScreenInjector {
        private final UpdateScreenComponent.ComponentImpl component;

        private Provider analyticsManagerProvider;
        private UpdateScreenFactory updateScreenFactory;
        private Provider presenterFactoryProvider;

        private ComponentImpl(AppComponent appComponentParam) {
            component = this;
            initialize(appComponentParam);
        }

        /**
         * The order is required: updateScreenFactory takes analyticsManagerProvider, and
         * presenterFactoryProvider takes updateScreenFactory. Each must be assigned before the
         * next line reads it, or the source would receive null.
         */
        private void initialize(AppComponent appComponentParam) {
            analyticsManagerProvider = new ReleaseProvider(appComponentParam);
            updateScreenFactory = UpdateScreenFactory.create(analyticsManagerProvider);
            presenterFactoryProvider = UpdateScreenPresenterFactory.provider(updateScreenFactory);
        }

        /**
         * The cast relies on UpdateScreenPresenterFactory.provider producing an
         * UpdateScreenViewModel.Factory. The returned fragment is ignored by inject.
         */
        private UpdateScreenFragment injectFragment(UpdateScreenFragment instance) {
            UpdateScreenFragmentInjector.injectPresenter(
                    instance, (UpdateScreenViewModel.Factory) presenterFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(UpdateScreenFragment fragment) {
            injectFragment(fragment);
        }

        /**
         * Reads AppComponent's getCacheStore on each get(), caching nothing, and throws
         * NullPointerException when it returns null.
         */
        private static final class ReleaseProvider implements Provider {
            private final AppComponent appComponent;

            ReleaseProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AnalyticsManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getCacheStore());
            }
        }
    }

    private static final class FactoryImpl implements UpdateScreenInjector.Factory {
        @Override
        public UpdateScreenInjector create(AppComponent appComponent) {
            // A null AppComponent fails here rather than later, on the adapter's first get().
            Preconditions.checkNotNull(appComponent);
            return new UpdateScreenComponent.ComponentImpl(appComponent);
        }
    }
}
