/*
 * Dagger factory that supplies the orders list view held by OrdersPresenterFactory. Each get()
 * returns what getView() gives at that moment, and throws a NullPointerException when that value
 * is null.
 */
package app.myorders.presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the orders list view the presenter factory was built with.
 */
public final class OrdersViewModule implements Factory<MyOrdersView> {
    private final OrdersPresenterFactory module;

    public OrdersViewModule(OrdersPresenterFactory module) {
        this.module = module;
    }

    public static OrdersViewModule create(OrdersPresenterFactory module) {
        return new OrdersViewModule(module);
    }

    @Override
    public MyOrdersView get() {
        return Preconditions.checkNotNullFromProvides(module.getView());
    }
}
