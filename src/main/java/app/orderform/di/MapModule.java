/*
 * Builds an OverlayRegistry by passing a map to the factory's createOverlayManager, and throws if
 * that call returns null.
 */
package app.orderform.di;

import ui.overlay.OverlayRegistry;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.Map;

public abstract class MapModule implements Provider {
  public static OverlayRegistry provideMap(OverlayManagerFactory instance, Map map) {
    return (OverlayRegistry)Preconditions.checkNotNullFromProvides(instance.createOverlayManager(map));
  }
}
