package app.di;

import android.content.Context;
import com.obsazo.taxi.rides.core.data.OrderTypeRepository;
import com.google.gson.Gson;

/**
 * Builds OrderTypeRepository from a Context and Gson through provideOrderTypeRepository. Any
 * Context passes the cast, but gson must yield a Gson. Each get() calls the module again.
 */
public final class OrderTypeRepositoryFactory implements ki.e_2 {
  private final AppServicesModule module;

  private final Li.a_2 context;

  private final Li.a_2 gson;

  public OrderTypeRepositoryFactory(AppServicesModule module, Li.a_2 context,
      Li.a_2 gson) {
    this.module = module;
    this.context = context;
    this.gson = gson;
  }

  @Override
  public OrderTypeRepository get() {
    return provide(module, (Context) context.get(), (Gson) gson.get());
  }

  public static OrderTypeRepositoryFactory create(AppServicesModule module,
      Li.a_2 context, Li.a_2 gson) {
    return new OrderTypeRepositoryFactory(module, context, gson);
  }

  public static OrderTypeRepository provide(AppServicesModule instance, Context context,
      Gson gson) {
    return (OrderTypeRepository) ki.h_2.e(instance.provideOrderTypeRepository(context, gson));
  }
}
