/*
 * Wraps an interactor provider and passes its value through OrderDetailsModule.provideInteractor
 * to expose an Interactor, calling the provider on every get().
 */
package app.orderdetails.di;

import orderdetailsdomain.Interactor;
import orderdetailsdomain.InteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseFactory implements Factory {
  private final OrderDetailsModule module;

  private final Provider interactorProvider;

  public UseCaseFactory(OrderDetailsModule module, Provider interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  public static UseCaseFactory create(OrderDetailsModule module, Provider interactorProvider) {
    return new UseCaseFactory(module, interactorProvider);
  }

  public static Interactor provideUseCase(
      OrderDetailsModule instance, InteractorImpl interactor) {
    return Preconditions.checkNotNullFromProvides(instance.provideInteractor(interactor));
  }

  @Override
  public Interactor get() {
    // The cast throws ClassCastException if the provider yields anything other than
    // InteractorImpl; a null module result fails inside provideUseCase.
    return provideUseCase(module, (InteractorImpl) interactorProvider.get());
  }
}
