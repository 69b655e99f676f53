/*
 * Injects a NotificationHelper into a CallService; unlike the fragment injectors here, the
 * Provider is resolved at injection time and the service receives the helper instance itself.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.call.service;

import javax.inject.Provider;

import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.NotificationHelper;

import dagger.MembersInjector;

public final class CallService_MembersInjector implements MembersInjector<com.obsazo.taxi.rides.messenger.voip_calls.ui.call.service.CallService> {
  /**
   * Stored as a Provider so each injection fetches its helper at that moment rather than when this
   * injector is built.
   */
  private final Provider notificationHelperProvider;

  public CallService_MembersInjector(Provider notificationHelperProvider) {
    this.notificationHelperProvider = notificationHelperProvider;
  }

  public static MembersInjector<com.obsazo.taxi.rides.messenger.voip_calls.ui.call.service.CallService> create(
      Provider notificationHelperProvider) {
    return new CallService_MembersInjector(notificationHelperProvider);
  }

  @Override
  public void injectMembers(com.obsazo.taxi.rides.messenger.voip_calls.ui.call.service.CallService instance) {
    // get() runs once per injectMembers call, so injecting the same service twice replaces its
    // helper with whatever the Provider returns the second time.
    injectNotificationHelper(instance, (NotificationHelper) notificationHelperProvider.get());
  }

  public static void injectNotificationHelper(
      com.obsazo.taxi.rides.messenger.voip_calls.ui.call.service.CallService instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
