/*
 * Provider that builds a new DrawerDataSource on each get(), from an AppStructureManager, a
 * SectorsDataProvider and a Context, each taken from its own wrapped provider.
 */
package app.di.factory;

import android.content.Context;

import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.ui.drawer.DrawerDataSource;

import javax.inject.Provider;

public final class DrawerPresenterFactory implements Provider {
    private final Provider configProvider;
    private final Provider context;
    private final Provider drawerProvider;

    /**
     * Argument order is configuration, drawer data, context, and newInstance takes them in the
     * same order; swapping two providers compiles but fails with ClassCastException in get().
     */
    public DrawerPresenterFactory(Provider configuration, Provider drawerData, Provider context) {
        this.configProvider = configuration;
        this.drawerProvider = drawerData;
        this.context = context;
    }

    @Override
    public DrawerDataSource get() {
        return newInstance((AppStructureManager)(configProvider.get()), (SectorsDataProvider)(drawerProvider.get()), (Context)(context.get()));
    }

    public static DrawerPresenterFactory create(Provider configuration, Provider drawerData, Provider context) {
        return new DrawerPresenterFactory(configuration, drawerData, context);
    }

    public static DrawerDataSource newInstance(AppStructureManager configuration, SectorsDataProvider drawerData, Context context) {
        return new DrawerDataSource(configuration, drawerData, context);
    }
}
