/*
 * Assembles one object from seven dependencies by passing them to
 * ServicesModule.provideQuickNotifier. The static provideComponent takes the values directly,
 * while get() first pulls each one from its own Provider and casts it. The result is typed only as
 * Object, so callers get no compile-time type from this factory. MainApplication, SoundVibrator
 * and StreamController are inputs of types that other factories in this package produce, and a
 * null result from the module throws a NullPointerException.
 */
package app.di;

import android.content.Context;
import app.notification.NotificationDisplayer;
import app.stream.StreamController;
import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.core.database.AppDatabase;
import feedback.vibration.SoundVibrator;
import javax.inject.Provider;

public final class ComponentFactory implements dagger.internal.Factory {
    private final ServicesModule module;
    private final Provider contextProvider;
    private final Provider applicationProvider;
    /**
     * get() casts this provider's value to AppStructureManager.
     */
    private final Provider driverDataProvider;
    /**
     * get() casts this provider's value to SoundVibrator.
     */
    private final Provider configProvider;
    /**
     * get() casts this provider's value to StreamController.
     */
    private final Provider cacheProvider;
    private final Provider databaseProvider;
    /**
     * get() casts this provider's value to NotificationDisplayer.
     */
    private final Provider keyProvider;

    /**
     * The providers are positional and all Provider, so keep the order context, application,
     * driverData, config, cache, database, key. A swap compiles but fails at the casts.
     */
    public ComponentFactory(ServicesModule module, Provider context, Provider application,
                            Provider driverData, Provider config, Provider cache, Provider database, Provider key) {
        this.module = module;
        this.contextProvider = context;
        this.applicationProvider = application;
        this.driverDataProvider = driverData;
        this.configProvider = config;
        this.cacheProvider = cache;
        this.databaseProvider = database;
        this.keyProvider = key;
    }

    /**
     * Takes its arguments in the same positional order as the constructor and adds no checks of
     * its own.
     */
    public static ComponentFactory create(ServicesModule module, Provider context, Provider application,
                                          Provider driverData, Provider config, Provider cache, Provider database, Provider key) {
        return new ComponentFactory(module, context, application, driverData, config, cache, database, key);
    }

    public static Object provideComponent(ServicesModule module, Context context, MainApplication mainApplication,
                                          AppStructureManager appStructureManager, SoundVibrator soundVibrator,
                                          StreamController streamController, AppDatabase appDatabase,
                                          NotificationDisplayer notificationDisplayer) {
        // The arguments go to the module in parameter order, and the not-null check turns a null
        // return into a NullPointerException instead of letting null into the graph.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideQuickNotifier(context, mainApplication, appStructureManager,
                soundVibrator, streamController, appDatabase, notificationDisplayer));
    }

    @Override
    public Object get() {
        // Each provider is read once per call, in field order. A provider of the wrong type fails
        // at its cast with a ClassCastException before the module is called.
        return provideComponent(module,
                (Context) contextProvider.get(),
                (MainApplication) applicationProvider.get(),
                (AppStructureManager) driverDataProvider.get(),
                (SoundVibrator) configProvider.get(),
                (StreamController) cacheProvider.get(),
                (AppDatabase) databaseProvider.get(),
                (NotificationDisplayer) keyProvider.get()
        );
    }
}
