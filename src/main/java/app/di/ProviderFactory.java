/*
 * Supplies a SchedulerProvider from AppModule2.provideAppEventSink, which takes no arguments, so
 * the stored module is the only state. Each get() repeats the call and throws on a null result.
 */
package app.di;

import app.deals.SchedulerProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderFactory implements Factory<SchedulerProvider> {
  private final AppModule2 component;

  public ProviderFactory(AppModule2 component) {
    this.component = component;
  }

  public static ProviderFactory create(AppModule2 component) {
    return new ProviderFactory(component);
  }

  public static SchedulerProvider provideProvider(AppModule2 component) {
    return Preconditions.checkNotNullFromProvides(component.provideAppEventSink());
  }

  @Override
  public SchedulerProvider get() {
    return provideProvider(component);
  }
}
