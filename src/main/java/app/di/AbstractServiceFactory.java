package app.di;

import android.content.Context;
import analytics.deeplink.DeferredDeeplinkListener;
import app.rides.integration.DeeplinkHandler;

/**
 * Abstract, so it is never constructed. Only the static provide, which builds a
 * DeferredDeeplinkListener, is usable.
 */
public abstract class AbstractServiceFactory implements ki.e_2 {
  public static DeferredDeeplinkListener provide(DeeplinkModule instance, Context context,
      DeeplinkHandler deeplinkHandler) {
    return (DeferredDeeplinkListener) ki.h_2.e(instance.provideDeeplinkNavigator(context, deeplinkHandler));
  }
}
