/*
 * Supplies ActionCallbacks by passing a Context from its provider to
 * NavigationModule.provideWorkerScheduler, with Dagger's null check on the result. Every get()
 * repeats both the lookup and the module call.
 */
package app.di;

import android.content.Context;
import ui.callbacks.ActionCallbacks;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClientFactory implements Factory<ActionCallbacks> {
  private final NavigationModule component;

  private final Provider<Context> contextProvider;

  public ClientFactory(NavigationModule component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  public static ClientFactory create(NavigationModule component,
      Provider<Context> contextProvider) {
    return new ClientFactory(component, contextProvider);
  }

  public static ActionCallbacks provideClient(NavigationModule component, Context context) {
    // The module method's name differs from this factory's. The result is returned only if it is
    // non-null.
    return Preconditions.checkNotNullFromProvides(component.provideWorkerScheduler(context));
  }

  @Override
  public ActionCallbacks get() {
    return provideClient(component, contextProvider.get());
  }
}
