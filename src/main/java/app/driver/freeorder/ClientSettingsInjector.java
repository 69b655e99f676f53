/*
 * Two independent static setters that give a BalanceDialogShower its CurrentActivityProvider and
 * its Gson instance by writing its fields directly. The call order is free, and a null is stored
 * without complaint.
 */
package app.driver.freeorder;

import com.google.gson.Gson;

import app.ride.ui.CurrentActivityProvider;

import dagger.MembersInjector;

public abstract class ClientSettingsInjector implements MembersInjector {

  public static void injectRepository(BalanceDialogShower balanceDialogShower,
                                      CurrentActivityProvider currentActivityProvider) {
    balanceDialogShower.currentActivityProvider = currentActivityProvider;
  }

  public static void injectGson(BalanceDialogShower balanceDialogShower,
                                Gson gson) {
    balanceDialogShower.gson = gson;
  }
}
