/*
 * Supplies the module's getNavigatorHolder() and throws NullPointerException on null. It caches
 * nothing, so the component wraps it in DoubleCheck to share one holder.
 */
package app.di3;

import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JobRouterFactory implements Factory<NavigatorHolder> {
    private final DriverNewOrderFactory module;

    public JobRouterFactory(DriverNewOrderFactory module) {
        this.module = module;
    }

    public static JobRouterFactory create(final DriverNewOrderFactory module) {
        return new JobRouterFactory(module);
    }

    public static NavigatorHolder provideNavigator(DriverNewOrderFactory instance) {
        return Preconditions.checkNotNullFromProvides(instance.getNavigatorHolder());
    }

    @Override
    public NavigatorHolder get() {
        return provideNavigator(module);
    }
}
