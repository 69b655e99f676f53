/*
 * Turns an Android Context into a TooltipGate through the module's provideHttpClient. get()
 * resolves the Context on every call and rejects a null module result with NullPointerException.
 * The static method lets a caller pass a Context directly, without a provider.
 */
package app.orderform2;

import android.content.Context;

import app.tooltip.TooltipGate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpClientProvider implements Factory<TooltipGate> {
  private final javax.inject.Provider<Context> provider;

  public HttpClientProvider(javax.inject.Provider<Context> provider) {
    this.provider = provider;
  }

  public static HttpClientProvider create(javax.inject.Provider<Context> provider) {
    return new HttpClientProvider(provider);
  }

  public static TooltipGate provideHttpClient(Context context) {
    return Preconditions.checkNotNullFromProvides(OrderFormModule.Companion.provideHttpClient(context));
  }

  @Override
  public TooltipGate get() {
    return provideHttpClient(provider.get());
  }
}
