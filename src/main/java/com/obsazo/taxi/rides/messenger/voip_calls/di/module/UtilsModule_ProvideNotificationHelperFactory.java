/*
 * Builds a NotificationHelper from four inputs, passed to UtilsModule.INSTANCE: a Context, a
 * PushNotificationManager, a ResourceManager and a BackgroundChecker. All four are resolved
 * eagerly from their providers on each get(). None is deferred.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import android.content.Context;

import app.ride.ui.BackgroundChecker;

import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.NotificationHelper;

import notifications.PushNotificationManager;

import na.ResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilsModule_ProvideNotificationHelperFactory implements Factory<NotificationHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  /**
   * Yields the BackgroundChecker, passed to the module as its backgroundCheck argument.
   */
  private final Provider<BackgroundChecker> backgroundCheckProvider;

  public UtilsModule_ProvideNotificationHelperFactory(Provider<Context> contextProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<BackgroundChecker> backgroundCheckProvider) {
    this.contextProvider = contextProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.backgroundCheckProvider = backgroundCheckProvider;
  }

  @Override
  public NotificationHelper get() {
    // The providers are called in argument order: context, push notification manager, resource
    // manager, background checker. If one of them throws, the later providers are not called.
    return provideNotificationHelper(contextProvider.get(), pushNotificationManagerProvider.get(), resourceManagerProvider.get(), backgroundCheckProvider.get());
  }

  public static UtilsModule_ProvideNotificationHelperFactory create(
      Provider<Context> contextProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<BackgroundChecker> backgroundCheckProvider) {
    // Each create() call returns a new factory holding the given providers. Unlike the input-free
    // factories, there is no shared instance.
    return new UtilsModule_ProvideNotificationHelperFactory(contextProvider, pushNotificationManagerProvider, resourceManagerProvider, backgroundCheckProvider);
  }

  public static NotificationHelper provideNotificationHelper(Context context,
      PushNotificationManager pushNotificationManager, ResourceManager resourceManager,
      BackgroundChecker backgroundCheck) {
    // Throws a NullPointerException if the module returns null, so callers never receive a null
    // helper.
    return Preconditions.checkNotNull(UtilsModule.INSTANCE.provideNotificationHelper(context, pushNotificationManager, resourceManager, backgroundCheck));
  }
}
