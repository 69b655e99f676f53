/*
 * Factory that supplies the order details repository by calling OrderDetailsModule.getRepository()
 * on every get(); caching is left to the DoubleCheck wrapper in the component.
 */
package app.orderdetails.di;

import ride.details2.OrderDetailsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory {
  private final OrderDetailsModule module;

  public RepositoryFactory(OrderDetailsModule module) {
      this.module = module;
  }

  public static RepositoryFactory create(OrderDetailsModule module) {
    return new RepositoryFactory(module);
  }

  public static OrderDetailsApi provideRepository(OrderDetailsModule instance) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.getRepository());
  }

  @Override
  public OrderDetailsApi get() {
    return provideRepository(module);
  }
}
