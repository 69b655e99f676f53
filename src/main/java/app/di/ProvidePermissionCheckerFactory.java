/*
 * Dagger factory that obtains a PermissionChecker by passing a Context from its provider to
 * AppModule2.provideLocationManager. The static providePermissionChecker carries the null check,
 * so get() only resolves the Context and delegates.
 */
package app.di;

import android.content.Context;
import com.obsazo.taxi.rides.managers.PermissionChecker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidePermissionCheckerFactory implements Factory {
    private final AppModule2 component;
    private final Provider contextProvider;

    public ProvidePermissionCheckerFactory(AppModule2 appModule2, Provider provider) {
        this.component = appModule2;
        this.contextProvider = provider;
    }

    public static ProvidePermissionCheckerFactory create(AppModule2 appModule2, Provider provider) {
        return new ProvidePermissionCheckerFactory(appModule2, provider);
    }

    public static PermissionChecker providePermissionChecker(AppModule2 appModule2, Context context) {
        // A null return here becomes a NullPointerException instead of an injected null.
        return Preconditions.checkNotNullFromProvides(appModule2.provideLocationManager(context));
    }

    @Override
    public PermissionChecker get() {
        return providePermissionChecker(this.component, (Context) this.contextProvider.get());
    }
}
