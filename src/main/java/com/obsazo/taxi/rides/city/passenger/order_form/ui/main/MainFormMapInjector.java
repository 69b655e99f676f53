/*
 * Static setters for four MainFormMapFragment fields: map controller, drawer handler, location and
 * view-model factory. Each is a bare assignment with no null check, so a null argument leaves that
 * field null.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.ui.main;

import javax.inject.Provider;

import com.obsazo.taxi.rides.core.common.base.DrawerController;
import com.obsazo.taxi.rides.core.data.data.Location;

import dagger.MembersInjector;

public abstract class MainFormMapInjector implements MembersInjector<MainFormMapFragment> {
  /**
   * The Provider parameter is raw, so its element type goes unchecked here.
   */
  public static void injectMapController(MainFormMapFragment instance, Provider mapController) {
    instance.mapController = mapController;
  }

  public static void injectHandler(MainFormMapFragment instance, DrawerController handler) {
    instance.handler = handler;
  }

  public static void injectLocation(MainFormMapFragment instance, Location location) {
    instance.location = location;
  }

  public static void injectViewModelFactory(MainFormMapFragment instance, ClientOrderComponent.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
