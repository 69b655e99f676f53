/*
 * Supplies a CallDurationTimerDelegate from UtilsModule.INSTANCE with no inputs. A single shared
 * factory instance is used.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import com.obsazo.taxi.rides.messenger.voip_calls.data.delegate.CallDurationTimerDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilsModule_ProvideCallDurationTimerDelegateFactory implements Factory<CallDurationTimerDelegate> {
  @Override
  public CallDurationTimerDelegate get() {
    return provideCallDurationTimerDelegate();
  }

  /**
   * Always returns the same factory object. The delegate itself is still requested from the module
   * on every get(), since this factory caches nothing.
   */
  public static UtilsModule_ProvideCallDurationTimerDelegateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CallDurationTimerDelegate provideCallDurationTimerDelegate() {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNull(UtilsModule.INSTANCE.provideCallDurationTimerDelegate());
  }

  private static final class InstanceHolder {
    private static final UtilsModule_ProvideCallDurationTimerDelegateFactory INSTANCE = new UtilsModule_ProvideCallDurationTimerDelegateFactory();
  }
}
