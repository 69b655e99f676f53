/*
 * Supplies the OnboardingEventRelay returned by AddressMapModule.provideCache, and throws through
 * Preconditions.checkNotNullFromProvides if that method returns null; get and the static
 * provideAddressSource share the same path, so callers need no factory instance.
 */
package app.di.address;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import onboarding.events.OnboardingEventRelay;

public final class AddressSourceFactory implements Factory<OnboardingEventRelay> {
  private final AddressMapModule module;

  public AddressSourceFactory(AddressMapModule module) {
    this.module = module;
  }

  @Override
  public OnboardingEventRelay get() {
    return provideAddressSource(module);
  }

  public static AddressSourceFactory create(AddressMapModule module) {
    return new AddressSourceFactory(module);
  }

  public static OnboardingEventRelay provideAddressSource(AddressMapModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCache());
  }
}
