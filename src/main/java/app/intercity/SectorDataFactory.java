/*
 * Dagger factory supplying the IntercityPage from module.providesPage on each get();
 * provideSectorRepository returns that IntercityPage and throws NullPointerException if the module
 * returns null.
 */
package app.intercity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SectorDataFactory implements Factory {
   private final IntercityModule module;

   public SectorDataFactory(IntercityModule module) {
      this.module = module;
   }

   public static SectorDataFactory create(IntercityModule module) {
      return new SectorDataFactory(module);
   }

   public static IntercityPage provideSectorRepository(IntercityModule module) {
      return (IntercityPage)Preconditions.checkNotNullFromProvides(module.providesPage());
   }

   @Override
   public IntercityPage get() {
      return provideSectorRepository(this.module);
   }
}
