/*
 * Supplies a TooltipEpic built from a TooltipGate. get() resolves the gate from the injected
 * provider and passes it to the module's provideApiService, which throws NullPointerException if
 * the module returns null. Nothing is cached, so each get() builds a new result.
 */
package app.orderform2;

import app.order.state.TooltipEpic;
import app.tooltip.TooltipGate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceProvider implements Factory<TooltipEpic> {
  private final javax.inject.Provider<TooltipGate> provider;

  public ApiServiceProvider(javax.inject.Provider<TooltipGate> provider) {
    this.provider = provider;
  }

  public static ApiServiceProvider create(javax.inject.Provider<TooltipGate> provider) {
    return new ApiServiceProvider(provider);
  }

  public static TooltipEpic provideApiService(TooltipGate tooltipGate) {
    return Preconditions.checkNotNullFromProvides(OrderFormModule.Companion.provideApiService(tooltipGate));
  }

  @Override
  public TooltipEpic get() {
    return provideApiService(provider.get());
  }
}
