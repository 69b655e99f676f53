package app.di;

import android.content.Context;
import ui.callbacks.ActionCallbacks;
import ki.e_2;
import ki.h_2;
import Li.a_2;

/**
 * Supplies ActionCallbacks built by NavigationModule.provideWorkerScheduler from a Context.
 */
public final class ClientFactory implements e_2<ActionCallbacks> {
  private final NavigationModule component;

  private final a_2<Context> contextProvider;

  public ClientFactory(NavigationModule component, a_2<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  public static ClientFactory create(NavigationModule component,
      a_2<Context> contextProvider) {
    return new ClientFactory(component, contextProvider);
  }

  public static ActionCallbacks provideClient(NavigationModule component, Context context) {
    return h_2.e(component.provideWorkerScheduler(context));
  }

  @Override
  public ActionCallbacks get() {
    // The Context comes from its source on every call. Only the source is held here, never the
    // Context itself.
    return provideClient(component, contextProvider.get());
  }
}
