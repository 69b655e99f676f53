/*
 * A singleton action with no fields; the private constructor makes INSTANCE its sole value.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders;

public final class LorvoVioOrdersActionX implements LorvoVioOrdersAction {
  public static final LorvoVioOrdersActionX INSTANCE = new LorvoVioOrdersActionX();

  private LorvoVioOrdersActionX() {
  }
}
