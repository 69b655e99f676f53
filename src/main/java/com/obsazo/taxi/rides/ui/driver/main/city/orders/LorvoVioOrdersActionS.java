/*
 * A singleton action with no state; only INSTANCE can exist, and it is compared by identity.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders;

public final class LorvoVioOrdersActionS implements LorvoVioOrdersAction {
  public static final LorvoVioOrdersActionS INSTANCE = new LorvoVioOrdersActionS();

  private LorvoVioOrdersActionS() {
  }
}
