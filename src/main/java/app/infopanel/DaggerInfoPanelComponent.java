/*
 * Builds an InfoPanelComponent from an AppComponent and uses it to fill an InfoPanel's
 * dependencies. factory() hands out a factory, and create() null-checks the AppComponent and wraps
 * it. Each inject() call then pulls every dependency from that AppComponent and passes it to the
 * InfoPanelInjector setters.
 */
package app.infopanel;

import app.di2.AppComponent;

import com.obsazo.taxi.rides.feature.infopanel.ui.InfoPanel;

import infopanel.analytics.InfoPanelAnalytics;
import infopanel.injection.InfoPanelInjector;

import dagger.internal.Preconditions;

public abstract class DaggerInfoPanelComponent {
    public static InfoPanelComponent.Factory factory() {
        return new FactoryImpl();
    }

    private static final class FactoryImpl implements InfoPanelComponent.Factory {
        @Override
        public InfoPanelComponent create(AppComponent component) {
            // A null AppComponent fails here, at creation, rather than later inside inject().
            Preconditions.checkNotNull(component);
            return new ComponentImpl(component);
        }
    }

    private static final class ComponentImpl implements InfoPanelComponent {
        private final AppComponent component;
        private final ComponentImpl self;

        private ComponentImpl(AppComponent component) {
            this.self = this;
            this.component = component;
        }

        /**
         * Builds a new InfoPanelAnalytics around the cache store on every call.
         * checkNotNullFromComponent throws if the AppComponent returns null for that store.
         */
        private InfoPanelAnalytics createPresenter() {
            return new InfoPanelAnalytics(Preconditions.checkNotNullFromComponent(this.component.getCacheStore()));
        }

        private InfoPanel injectMembers(InfoPanel panel) {
            InfoPanelInjector.injectPanelDisplay(panel, createPresenter());
            // The socket client, session store and logger are read from the AppComponent at
            // injection time, not at creation. Each getter must return non-null or the check
            // throws before the panel is fully injected.
            InfoPanelInjector.injectPanelEventSource(panel, Preconditions.checkNotNullFromComponent(this.component.getSocketClient()));
            InfoPanelInjector.injectPanelInteractor(panel, Preconditions.checkNotNullFromComponent(this.component.getSessionStore()));
            InfoPanelInjector.injectPanelPresenter(panel, Preconditions.checkNotNullFromComponent(this.component.getLogger()));
            return panel;
        }

        @Override
        public void inject(InfoPanel panel) {
            injectMembers(panel);
        }
    }
}
