/*
 * Dagger factory that builds a CityCourierFormAnalytics from three injected providers. On every
 * call, get takes one value from each provider and passes them to newScreen, so each call creates
 * a new instance.
 */
package app.factory2;

import android.content.Context;

import app.analytics.events.AnalyticsManager;

import com.obsazo.taxi.rides.core.data.UserProfileStore;

import dagger.internal.Factory;

public final class ScreenFactory implements Factory {
   private final javax.inject.Provider repositoryProvider;
   private final javax.inject.Provider remoteProvider;
   private final javax.inject.Provider contextProvider;

   public ScreenFactory(javax.inject.Provider repositoryProvider, javax.inject.Provider remoteProvider, javax.inject.Provider contextProvider) {
      this.repositoryProvider = repositoryProvider;
      this.remoteProvider = remoteProvider;
      this.contextProvider = contextProvider;
   }

   public static ScreenFactory create(javax.inject.Provider repositoryProvider, javax.inject.Provider remoteProvider, javax.inject.Provider contextProvider) {
      return new ScreenFactory(repositoryProvider, remoteProvider, contextProvider);
   }

   /**
    * Lets a caller build the object without a factory instance when the three values are already
    * at hand.
    */
   public static CityCourierFormAnalytics newScreen(AnalyticsManager repository, UserProfileStore remote, Context context) {
      return new CityCourierFormAnalytics(repository, remote, context);
   }

   @Override
   public CityCourierFormAnalytics get() {
      // The raw providers return Object, so each value is cast. A provider bound to the wrong type
      // fails here with ClassCastException.
      return newScreen((AnalyticsManager)this.repositoryProvider.get(), (UserProfileStore)this.remoteProvider.get(), (Context)this.contextProvider.get());
   }
}
