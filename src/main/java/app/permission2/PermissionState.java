package app.permission2;

import Ri.a_2;
import Ri.b_2;

import org.jetbrains.annotations.NotNull;

public enum PermissionState {
   GRANTED,
   DENIED,
   CANCELED;

   /**
    * Built once from values(), which returns a new array copy on every call.
    */
   private static final a_2<PermissionState> ENTRIES = b_2.a(values());

   @NotNull
   public static a_2<PermissionState> getEntries() {
      return ENTRIES;
   }
}
