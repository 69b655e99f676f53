/*
 * Single Dagger injection helper that sets the appStructure field of DriverArrivedHandler to the
 * given AppStructureManager, with no null check.
 */
package app.tender.states;

import com.obsazo.taxi.rides.core.data.AppStructureManager;

import dagger.MembersInjector;

public abstract class RideDataMembersInjector implements MembersInjector<DriverArrivedHandler> {
  public static void injectRideData(DriverArrivedHandler instance, AppStructureManager rideData) {
    instance.appStructure = rideData;
  }
}
