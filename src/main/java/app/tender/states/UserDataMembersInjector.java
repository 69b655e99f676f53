package app.tender.states;

import com.obsazo.taxi.rides.core.data.UserProfileStore;

import ji.b_2;

public abstract class UserDataMembersInjector implements b_2<OrderDoneHandler> {
  /**
   * Overwrites user on every call; null is accepted.
   */
  public static void injectUserData(OrderDoneHandler instance, UserProfileStore userData) {
    instance.user = userData;
  }
}
