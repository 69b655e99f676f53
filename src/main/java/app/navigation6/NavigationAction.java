/*
 * Three navigation outcomes; getEntries returns a Kotlin EnumEntries list, created once in the
 * static initializer from values() and kept in declaration order.
 */
package app.navigation6;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NavigationAction {
   PROCEED(),
   RETURN_TO_NAVIGATORS(),
   CLOSE_DIALOG();

   private static final EnumEntries $ENTRIES;

   static {
      NavigationAction[] allValues = values();
      $ENTRIES = EnumEntriesKt.enumEntries(allValues);
   }

   @NotNull
   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
