/*
 * Exposes the orders view held by the module as a Dagger factory, so consumers can ask this class
 * instead of the module.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders;

/**
 * Supplies the LorvoVioOrdersView by calling the module's getView() on every get(). Nothing is
 * cached here.
 */
public final class LorvoVioRouterProvider implements dagger.internal.Factory<LorvoVioOrdersView> {
    private final LorvoVioOrdersModule module;

    public LorvoVioRouterProvider(LorvoVioOrdersModule module) {
        this.module = module;
    }

    public static LorvoVioRouterProvider create(LorvoVioOrdersModule module) {
        return new LorvoVioRouterProvider(module);
    }

    /**
     * The provideView result goes through checkNotNullFromProvides, which throws
     * NullPointerException if the module returns null.
     */
    public static LorvoVioOrdersView provide(LorvoVioOrdersModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideView());
    }

    @Override
    public LorvoVioOrdersView get() {
        return provide(module);
    }
}
