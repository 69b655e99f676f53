/*
 * A singleton action with no fields; only INSTANCE exists, and equality is plain identity.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders;

public final class LorvoVioOrdersActionY implements LorvoVioOrdersAction {
  public static final LorvoVioOrdersActionY INSTANCE = new LorvoVioOrdersActionY();

  private LorvoVioOrdersActionY() {
  }
}
