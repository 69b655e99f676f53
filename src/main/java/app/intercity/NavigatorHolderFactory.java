/*
 * Dagger factory returning the Router from module.providesRouter on each get(), throwing
 * NullPointerException if the module returns null.
 */
package app.intercity;

import com.github.terrakok.cicerone.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigatorHolderFactory implements Factory {
   private final IntercityModule module;

   public NavigatorHolderFactory(IntercityModule module) {
      this.module = module;
   }

   public static NavigatorHolderFactory create(IntercityModule module) {
      return new NavigatorHolderFactory(module);
   }

   /**
    * This static form lets generated code obtain the Router without a factory instance.
    */
   public static Router provideNavigatorHolder(IntercityModule module) {
      return (Router)Preconditions.checkNotNullFromProvides(module.providesRouter());
   }

   @Override
   public Router get() {
      return provideNavigatorHolder(this.module);
   }
}
