/*
 * Static setters that fill an OrderModificationHandler2's cityManager (a DriverTenderManager), its
 * gson and its tender (a LorvoVioTender) through direct field writes from this package. The call
 * order does not matter. Each call overwrites the field, and null arguments are kept unchecked.
 */
package app.driver.freeorder;

import com.obsazo.taxi.rides.managers.DriverTenderManager;
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender;

import com.google.gson.Gson;

import dagger.MembersInjector;

public abstract class ProfileInjector implements MembersInjector {
  public static void injectManager(OrderModificationHandler2 orderModificationHandler2,
                                   DriverTenderManager cityManager) {
    orderModificationHandler2.cityManager = cityManager;
  }

  public static void injectGson(OrderModificationHandler2 orderModificationHandler2, Gson gson) {
    orderModificationHandler2.gson = gson;
  }

  public static void injectTender(OrderModificationHandler2 orderModificationHandler2,
                                  LorvoVioTender tender) {
    orderModificationHandler2.tender = tender;
  }
}
