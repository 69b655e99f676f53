/*
 * Dagger factory that fetches NotificationResources from AppModule2.provideNotificationResources
 * on each get(). It has no other inputs and no caching in this class, and a null module result
 * throws a NullPointerException via checkNotNullFromProvides.
 */
package app.di;

import app.notification.NotificationResources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideNotificationResourcesFactory implements Factory {
    private final AppModule2 component;

    public ProvideNotificationResourcesFactory(AppModule2 appModule2) {
        this.component = appModule2;
    }

    public static ProvideNotificationResourcesFactory create(AppModule2 appModule2) {
        return new ProvideNotificationResourcesFactory(appModule2);
    }

    public static NotificationResources provideNotificationResources(AppModule2 appModule2) {
        return Preconditions.checkNotNullFromProvides(appModule2.provideNotificationResources());
    }

    @Override
    public NotificationResources get() {
        return provideNotificationResources(this.component);
    }
}
