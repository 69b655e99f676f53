/*
 * Single shared list item, built once with a null superclass argument.
 */
package app.address4;

public final class AddressResult extends AddressListItem {
   public static final AddressResult INSTANCE = new AddressResult();

   private AddressResult() {
      super(null);
   }
}
