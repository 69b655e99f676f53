/*
 * Dagger factory that builds a PermissionNotifier from a Map supplied by its provider, via
 * AppModule2.providePermissionNotifier. The map is fetched on every get() and passed on unchanged;
 * its key and value types are not checked here, since the provider and the Map are raw.
 */
package app.di;

import com.obsazo.taxi.rides.core.common.notifier.permission.PermissionNotifier;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

public final class ProvidePermissionNotifierFactory implements Factory {
    private final AppModule2 component;
    private final Provider mapProvider;

    public ProvidePermissionNotifierFactory(AppModule2 appModule2, Provider provider) {
        this.component = appModule2;
        this.mapProvider = provider;
    }

    public static ProvidePermissionNotifierFactory create(AppModule2 appModule2, Provider provider) {
        return new ProvidePermissionNotifierFactory(appModule2, provider);
    }

    public static PermissionNotifier providePermissionNotifier(AppModule2 appModule2, Map map) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(appModule2.providePermissionNotifier(map));
    }

    @Override
    public PermissionNotifier get() {
        return providePermissionNotifier(this.component, (Map) this.mapProvider.get());
    }
}
