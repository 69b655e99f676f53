/*
 * Hands the Context and DeeplinkHandler to DeeplinkModule.provideDeeplinkNavigator and returns its
 * DeferredDeeplinkListener, throwing NullPointerException if the module returns null.
 */
package app.di;

import android.content.Context;
import analytics.deeplink.DeferredDeeplinkListener;
import app.rides.integration.DeeplinkHandler;

public abstract class AbstractServiceFactory implements dagger.internal.Factory {
  public static DeferredDeeplinkListener provide(DeeplinkModule instance, Context context,
      DeeplinkHandler deeplinkHandler) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDeeplinkNavigator(context, deeplinkHandler));
  }
}
