/*
 * Dagger factory that hands construction of the free-drivers presenter to IntercityModule. get()
 * reads five providers, casts their results to AppConfiguration, UserProfileStore, IntercityPage,
 * OrderRepository and RequestExecutor, and passes them together with the module to
 * provideFreeDriversPresenter, which calls module.createFreeDriversPresenter. Each get() call asks
 * every provider again, so no presenter is cached here.
 */
package app.intercity;

import javax.inject.Provider;

import app.driverorder.convert.OrderRepository;
import app.coroutines.RequestExecutor;

import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.ui.driver.main.appintercity.freedrivers.FreeDriversContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FreeDriversFactory implements Factory {
   private final IntercityModule module;
   private final Provider configurationProvider;
   private final Provider userProvider;
   private final Provider sectorProvider;
   private final Provider mapProvider;
   private final Provider geoProvider;

   public FreeDriversFactory(IntercityModule module, Provider configurationProvider, Provider userProvider, Provider sectorProvider, Provider mapProvider, Provider geoProvider) {
      this.module = module;
      this.configurationProvider = configurationProvider;
      this.userProvider = userProvider;
      this.sectorProvider = sectorProvider;
      this.mapProvider = mapProvider;
      this.geoProvider = geoProvider;
   }

   public static FreeDriversFactory create(IntercityModule module, Provider configurationProvider, Provider userProvider, Provider sectorProvider, Provider mapProvider, Provider geoProvider) {
      return new FreeDriversFactory(module, configurationProvider, userProvider, sectorProvider, mapProvider, geoProvider);
   }

   public static FreeDriversContract.FreeDriversPresenter provideFreeDriversPresenter(IntercityModule module, AppConfiguration configuration, UserProfileStore userProfileStore, IntercityPage page, OrderRepository orderRepository, RequestExecutor requestExecutor) {
      // checkNotNullFromProvides throws NullPointerException when the module method returns null,
      // so a null presenter never reaches the caller.
      return (FreeDriversContract.FreeDriversPresenter) Preconditions.checkNotNullFromProvides(module.createFreeDriversPresenter(configuration, userProfileStore, page, orderRepository, requestExecutor));
   }

   @Override
   public FreeDriversContract.FreeDriversPresenter get() {
      // Provider names do not follow the types: sectorProvider gives the IntercityPage,
      // mapProvider the OrderRepository, and geoProvider the RequestExecutor; argument order must
      // match the module method.
      return provideFreeDriversPresenter(
         this.module,
         (AppConfiguration)this.configurationProvider.get(),
         (UserProfileStore)this.userProvider.get(),
         (IntercityPage)this.sectorProvider.get(),
         (OrderRepository)this.mapProvider.get(),
         (RequestExecutor)this.geoProvider.get()
      );
   }
}
