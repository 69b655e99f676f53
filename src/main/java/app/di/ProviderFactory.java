package app.di;

import app.deals.SchedulerProvider;
import ki.e_2;
import ki.h_2;

/**
 * Supplies a SchedulerProvider by calling AppModule2.provideAppEventSink with no inputs, once per
 * get().
 */
public final class ProviderFactory implements e_2<SchedulerProvider> {
  private final AppModule2 component;

  public ProviderFactory(AppModule2 component) {
    this.component = component;
  }

  public static ProviderFactory create(AppModule2 component) {
    return new ProviderFactory(component);
  }

  public static SchedulerProvider provideProvider(AppModule2 component) {
    return h_2.e(component.provideAppEventSink());
  }

  @Override
  public SchedulerProvider get() {
    return provideProvider(component);
  }
}
