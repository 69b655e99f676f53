/*
 * A singleton action with no fields; the private constructor leaves INSTANCE as its only value.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders;

public final class LorvoVioOrdersActionL implements LorvoVioOrdersAction {
  public static final LorvoVioOrdersActionL INSTANCE = new LorvoVioOrdersActionL();

  private LorvoVioOrdersActionL() {
  }
}
