/*
 * Dagger factory that takes the DrawerController from AppModule2.provideBaseActivityHelper on
 * every get(), with no other inputs. A null return raises a NullPointerException through
 * checkNotNullFromProvides instead of reaching the injection site.
 */
package app.di;

import com.obsazo.taxi.rides.core.common.base.DrawerController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideDrawerControllerFactory implements Factory {
    private final AppModule2 component;

    public ProvideDrawerControllerFactory(AppModule2 appModule2) {
        this.component = appModule2;
    }

    public static ProvideDrawerControllerFactory create(AppModule2 appModule2) {
        return new ProvideDrawerControllerFactory(appModule2);
    }

    public static DrawerController provideDrawerController(AppModule2 appModule2) {
        return Preconditions.checkNotNullFromProvides(appModule2.provideBaseActivityHelper());
    }

    @Override
    public DrawerController get() {
        return provideDrawerController(this.component);
    }
}
