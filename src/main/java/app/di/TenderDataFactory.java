package app.di;

import app.di.providers.StatusRelay;
import ki.e_2;
import ki.h_2;

/**
 * Produces a StatusRelay from SectorModule.provideSectorDefaults, which takes no inputs. Each
 * get() calls it anew.
 */
public final class TenderDataFactory implements e_2<StatusRelay> {
  private final SectorModule component;

  public TenderDataFactory(SectorModule component) {
    this.component = component;
  }

  public static TenderDataFactory create(SectorModule component) {
    return new TenderDataFactory(component);
  }

  public static StatusRelay provideTenderData(SectorModule component) {
    return h_2.e(component.provideSectorDefaults());
  }

  @Override
  public StatusRelay get() {
    return provideTenderData(component);
  }
}
