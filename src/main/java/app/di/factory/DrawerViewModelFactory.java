/*
 * Provider that builds a new DrawerPresenter on each get() from five values, each read from its
 * own wrapped provider and cast to the type DrawerPresenter takes.
 */
package app.di.factory;

import com.obsazo.taxi.rides.core.common.base.DrawerController;
import com.obsazo.taxi.rides.ui.drawer.DrawerDataSource;
import com.obsazo.taxi.rides.ui.drawer.DrawerPresenter;

import app.support.NotificationSource;

import javax.inject.Provider;

public final class DrawerViewModelFactory implements Provider {
    private final Provider titleProvider;
    private final Provider drawerProvider;
    private final Provider settingsProvider;
    private final Provider baseProvider;
    private final Provider analyticsProvider;

    /**
     * Providers must yield, in order, a String, a DrawerDataSource, a NotificationSource, a
     * DrawerController and a SectorAnalytics; the settings provider feeds the NotificationSource
     * and the base provider feeds the DrawerController.
     */
    public DrawerViewModelFactory(Provider title, Provider drawer, Provider settings, Provider base, Provider analytics) {
        this.titleProvider = title;
        this.drawerProvider = drawer;
        this.settingsProvider = settings;
        this.baseProvider = base;
        this.analyticsProvider = analytics;
    }

    @Override
    public DrawerPresenter get() {
        // All five providers are read on every call, left to right, so each presenter gets
        // whatever instances they return at that moment.
        return newInstance((String)(titleProvider.get()), (DrawerDataSource)(drawerProvider.get()), (NotificationSource)(settingsProvider.get()), (DrawerController)(baseProvider.get()), (SectorAnalytics)(analyticsProvider.get()));
    }

    public static DrawerViewModelFactory create(Provider title, Provider drawer, Provider settings, Provider base, Provider analytics) {
        return new DrawerViewModelFactory(title, drawer, settings, base, analytics);
    }

    public static DrawerPresenter newInstance(String title, DrawerDataSource drawer, NotificationSource settings, DrawerController base, SectorAnalytics analytics) {
        return new DrawerPresenter(title, drawer, settings, base, analytics);
    }
}
