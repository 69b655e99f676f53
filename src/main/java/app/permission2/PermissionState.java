/*
 * Three-state enum that also exposes its constants as a Kotlin EnumEntries list.
 */
package app.permission2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PermissionState {
   GRANTED,
   DENIED,
   CANCELED;

   /**
    * This list is built once from values() at class initialisation, so getEntries returns the same
    * object in declaration order.
    */
   private static final EnumEntries<PermissionState> ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<PermissionState> getEntries() {
      return ENTRIES;
   }
}
