/*
 * Dagger factory that builds a NotificationDisplayer by passing the application, a SoundVibrator
 * and NotificationResources to AppModule2.provideNotificationManager. get() reads each provider
 * afresh and hands the values to the static provideNotificationDisplayer, which turns a null
 * module result into a NullPointerException.
 */
package app.di;

import app.notification.NotificationDisplayer;
import app.notification.NotificationResources;
import com.obsazo.taxi.rides.MainApplication;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import feedback.vibration.SoundVibrator;
import javax.inject.Provider;

public final class ProvideNotificationDisplayerFactory implements Factory {
    private final AppModule2 component;
    private final Provider applicationProvider;
    private final Provider notificationResourcesProvider;
    private final Provider soundVibratorProvider;

    /**
     * Parameters bind by position: provider is the MainApplication, provider2 the SoundVibrator
     * and provider3 the NotificationResources. Passing them in another order is not caught at
     * compile time, since the providers are raw, and fails on the casts in get().
     */
    public ProvideNotificationDisplayerFactory(AppModule2 appModule2, Provider provider, Provider provider2, Provider provider3) {
        this.component = appModule2;
        this.applicationProvider = provider;
        this.soundVibratorProvider = provider2;
        this.notificationResourcesProvider = provider3;
    }

    public static ProvideNotificationDisplayerFactory create(AppModule2 appModule2, Provider provider, Provider provider2, Provider provider3) {
        return new ProvideNotificationDisplayerFactory(appModule2, provider, provider2, provider3);
    }

    public static NotificationDisplayer provideNotificationDisplayer(AppModule2 appModule2, MainApplication mainApplication, SoundVibrator soundVibrator, NotificationResources notificationResources) {
        return Preconditions.checkNotNullFromProvides(appModule2.provideNotificationManager(mainApplication, soundVibrator, notificationResources));
    }

    @Override
    public NotificationDisplayer get() {
        return provideNotificationDisplayer(this.component, (MainApplication) this.applicationProvider.get(), (SoundVibrator) this.soundVibratorProvider.get(), (NotificationResources) this.notificationResourcesProvider.get());
    }
}
