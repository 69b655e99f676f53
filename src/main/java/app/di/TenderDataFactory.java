/*
 * Supplies a StatusRelay from SectorModule.provideSectorDefaults, which takes no arguments, so the
 * stored module is the only state. Each get() calls the module again and throws
 * NullPointerException if it returns null.
 */
package app.di;

import app.di.providers.StatusRelay;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TenderDataFactory implements Factory<StatusRelay> {
  private final SectorModule component;

  public TenderDataFactory(SectorModule component) {
    this.component = component;
  }

  public static TenderDataFactory create(SectorModule component) {
    return new TenderDataFactory(component);
  }

  public static StatusRelay provideTenderData(SectorModule component) {
    return Preconditions.checkNotNullFromProvides(component.provideSectorDefaults());
  }

  @Override
  public StatusRelay get() {
    return provideTenderData(component);
  }
}
