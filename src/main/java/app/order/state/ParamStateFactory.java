/*
 * Supplies OrderFormBinder to Dagger from four stored providers: the order-type interactor, the
 * form interactor, resources and the feature toggler. The constructor and create() only keep the
 * providers. They are first read inside get(), so no binder is built until one is requested.
 */
package app.order.state;

import app.ride.api.ResourceProvider;
import driver.tracking.FormInteractor;
import driver.tracking.OrderTypeInteractor;
import features.FeatureToggler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the order form's OrderFormBinder (order type changes); each get() builds a new one from the providers current at that call.
 */
public final class ParamStateFactory implements Factory<OrderFormBinder> {
    /**
     * Each provider is read once per get(). If a provider returns a shared object, every binder
     * built here gets that same object.
     */
    private final Provider<OrderTypeInteractor> orderTypeInteractorProvider;
    private final Provider<FormInteractor> interactorProvider;
    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<FeatureToggler> togglerProvider;

    public ParamStateFactory(Provider<OrderTypeInteractor> orderTypeInteractorProvider, Provider<FormInteractor> interactorProvider, Provider<ResourceProvider> resourceProvider, Provider<FeatureToggler> togglerProvider) {
        this.orderTypeInteractorProvider = orderTypeInteractorProvider;
        this.interactorProvider = interactorProvider;
        this.resourceProvider = resourceProvider;
        this.togglerProvider = togglerProvider;
    }

    /**
     * Same as the constructor and checks nothing, so a null provider fails only when get() calls
     * it.
     */
    public static ParamStateFactory create(Provider<OrderTypeInteractor> orderTypeInteractorProvider, Provider<FormInteractor> interactorProvider, Provider<ResourceProvider> resourceProvider, Provider<FeatureToggler> togglerProvider) {
        return new ParamStateFactory(orderTypeInteractorProvider, interactorProvider, resourceProvider, togglerProvider);
    }

    @Override
    public OrderFormBinder get() {
        // Providers are resolved left to right, in the order the binder's constructor takes them.
        return new OrderFormBinder(orderTypeInteractorProvider.get(), interactorProvider.get(), resourceProvider.get(), togglerProvider.get());
    }
}
