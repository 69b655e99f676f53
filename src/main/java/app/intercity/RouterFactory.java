/*
 * Dagger factory whose get() returns the NavigatorHolder from module.providesNavigatorHolder and
 * throws NullPointerException on null; provideRouter returns that NavigatorHolder, not a Router.
 */
package app.intercity;

import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouterFactory implements Factory {
   private final IntercityModule module;

   public RouterFactory(IntercityModule module) {
      this.module = module;
   }

   public static RouterFactory create(IntercityModule module) {
      return new RouterFactory(module);
   }

   public static NavigatorHolder provideRouter(IntercityModule module) {
      return (NavigatorHolder)Preconditions.checkNotNullFromProvides(module.providesNavigatorHolder());
   }

   @Override
   public NavigatorHolder get() {
      return provideRouter(this.module);
   }
}
