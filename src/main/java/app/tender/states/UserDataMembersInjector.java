/*
 * Single Dagger helper that writes the given UserProfileStore into the user field of
 * OrderDoneHandler.
 */
package app.tender.states;

import com.obsazo.taxi.rides.core.data.UserProfileStore;

import dagger.MembersInjector;

public abstract class UserDataMembersInjector implements MembersInjector<OrderDoneHandler> {
  public static void injectUserData(OrderDoneHandler instance, UserProfileStore userData) {
    instance.user = userData;
  }
}
