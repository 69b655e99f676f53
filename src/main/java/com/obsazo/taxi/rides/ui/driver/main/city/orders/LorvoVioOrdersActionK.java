/*
 * A singleton action with no fields; the private constructor makes INSTANCE its only value.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders;

public final class LorvoVioOrdersActionK implements LorvoVioOrdersAction {
  public static final LorvoVioOrdersActionK INSTANCE = new LorvoVioOrdersActionK();

  private LorvoVioOrdersActionK() {
  }
}
