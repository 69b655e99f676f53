package app.di;

import android.content.Context;
import app.notification.NotificationDisplayer;
import app.stream.StreamController;
import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.core.database.AppDatabase;
import feedback.vibration.SoundVibrator;
import Li.a_2;

/**
 * Seven providers feed the module's quick notifier. get() resolves all of them on every call, in
 * parameter order, before the module call.
 */
public final class ComponentFactory implements ki.e_2 {
    private final ServicesModule module;
    private final a_2 contextProvider;
    private final a_2 applicationProvider;
    private final a_2 driverDataProvider;
    private final a_2 configProvider;
    private final a_2 cacheProvider;
    private final a_2 databaseProvider;
    private final a_2 keyProvider;

    /**
     * The providers are positional and all a_2, so keep the order context, application,
     * driverData, config, cache, database, key. A swap compiles but fails at the casts.
     */
    public ComponentFactory(ServicesModule module, a_2 context, a_2 application,
                            a_2 driverData, a_2 config, a_2 cache, a_2 database, a_2 key) {
        this.module = module;
        this.contextProvider = context;
        this.applicationProvider = application;
        this.driverDataProvider = driverData;
        this.configProvider = config;
        this.cacheProvider = cache;
        this.databaseProvider = database;
        this.keyProvider = key;
    }

    public static ComponentFactory create(ServicesModule module, a_2 context, a_2 application,
                                          a_2 driverData, a_2 config, a_2 cache, a_2 database, a_2 key) {
        return new ComponentFactory(module, context, application, driverData, config, cache, database, key);
    }

    /**
     * Returns Object uncast, so type errors surface only at the caller. driverData supplies an
     * AppStructureManager, config a SoundVibrator, cache a StreamController and key a
     * NotificationDisplayer.
     */
    public static Object provideComponent(ServicesModule module, Context context, MainApplication mainApplication,
                                          AppStructureManager appStructureManager, SoundVibrator soundVibrator,
                                          StreamController streamController, AppDatabase appDatabase,
                                          NotificationDisplayer notificationDisplayer) {
        return ki.h_2.e(module.provideQuickNotifier(context, mainApplication, appStructureManager,
                soundVibrator, streamController, appDatabase, notificationDisplayer));
    }

    @Override
    public Object get() {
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
