/*
 * Builds an OrderTypeRepository through AppServicesModule.provideOrderTypeRepository from a
 * Context and a Gson, both taken from providers on every get(), with nothing cached.
 */
package app.di;

import android.content.Context;
import com.obsazo.taxi.rides.core.data.OrderTypeRepository;
import com.google.gson.Gson;

public final class OrderTypeRepositoryFactory implements dagger.internal.Factory {
  private final AppServicesModule module;

  private final javax.inject.Provider context;

  private final javax.inject.Provider gson;

  public OrderTypeRepositoryFactory(AppServicesModule module, javax.inject.Provider context,
      javax.inject.Provider gson) {
    this.module = module;
    this.context = context;
    this.gson = gson;
  }

  @Override
  public OrderTypeRepository get() {
    // Context is read before Gson; each raw provider result is cast, so a wrongly bound provider
    // throws ClassCastException here.
    return provide(module, (Context) context.get(), (Gson) gson.get());
  }

  public static OrderTypeRepositoryFactory create(AppServicesModule module,
      javax.inject.Provider context, javax.inject.Provider gson) {
    return new OrderTypeRepositoryFactory(module, context, gson);
  }

  public static OrderTypeRepository provide(AppServicesModule instance, Context context,
      Gson gson) {
    // A null repository from the module becomes a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOrderTypeRepository(context, gson));
  }
}
