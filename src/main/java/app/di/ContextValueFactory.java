package app.di;

import android.content.Context;
import ki.e_2;
import ki.h_2;
import Li.a_2;

/**
 * Typed as Object, so callers must cast the result of createSmsRetriever.
 */
public final class ContextValueFactory implements e_2<Object> {
  private final AuthModule component;

  private final a_2<Context> contextProvider;

  public ContextValueFactory(AuthModule component, a_2<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  public static ContextValueFactory create(AuthModule component,
      a_2<Context> contextProvider) {
    return new ContextValueFactory(component, contextProvider);
  }

  public static Object provideValue(AuthModule component, Context context) {
    return h_2.e(component.createSmsRetriever(context));
  }

  @Override
  public Object get() {
    // The Context is read from its source on each call.
    return provideValue(component, contextProvider.get());
  }
}
