/*
 * Three kinds of search result entries, with a Kotlin entries list built once from values() when
 * the enum class initializes, keeping declaration order.
 */
package app.address4;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SearchResultType {
   DIVIDER(),
   ADDRESS(),
   NO_RESULTS();

   private static final EnumEntries $ENTRIES;

   static {
      SearchResultType[] allValues = values();
      $ENTRIES = EnumEntriesKt.enumEntries(allValues);
   }

   @NotNull
   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
