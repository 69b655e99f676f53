/*
 * Returns the module's getCiceroneRouter() on each get() and throws NullPointerException if it is
 * null; the single shared Router comes from the DoubleCheck wrapper the component adds.
 */
package app.di3;

import com.github.terrakok.cicerone.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouterFactory implements Factory<Router> {
    private final DriverNewOrderFactory module;

    public RouterFactory(DriverNewOrderFactory module) {
        this.module = module;
    }

    public static RouterFactory create(DriverNewOrderFactory module) {
        return new RouterFactory(module);
    }

    public static Router provideRouter(DriverNewOrderFactory instance) {
        return Preconditions.checkNotNullFromProvides(instance.getCiceroneRouter());
    }

    @Override
    public Router get() {
        return provideRouter(module);
    }
}
