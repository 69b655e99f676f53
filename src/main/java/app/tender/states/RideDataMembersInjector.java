package app.tender.states;

import com.obsazo.taxi.rides.core.data.AppStructureManager;

import ji.b_2;

public abstract class RideDataMembersInjector implements b_2<DriverArrivedHandler> {
  /**
   * Overwrites appStructure on every call; null is accepted.
   */
  public static void injectRideData(DriverArrivedHandler instance, AppStructureManager rideData) {
    instance.appStructure = rideData;
  }
}
