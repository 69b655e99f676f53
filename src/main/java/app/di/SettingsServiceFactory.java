/*
 * Supplies the ArrivalTimeTracker from PresentationModule.provideTimerInteractor, taking no
 * dependencies and calling the module anew on every get().
 */
package app.di;

import app.clientorder.ArrivalTimeTracker;

public final class SettingsServiceFactory implements dagger.internal.Factory {
  private final PresentationModule module;

  public SettingsServiceFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public ArrivalTimeTracker get() {
    return provide(module);
  }

  public static SettingsServiceFactory create(PresentationModule module) {
    return new SettingsServiceFactory(module);
  }

  public static ArrivalTimeTracker provide(PresentationModule instance) {
    // Throws NullPointerException if the module returns null, so the tracker is never null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideTimerInteractor());
  }
}
