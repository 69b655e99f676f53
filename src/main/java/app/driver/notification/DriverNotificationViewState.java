/*
 * Immutable view state holding one flag, whether intercity notifications are allowed, with value
 * semantics so that two states with the same flag compare equal.
 */
package app.driver.notification;

import com.obsazo.taxi.rides.core.common.mvvm.ViewState;

public final class DriverNotificationViewState implements ViewState {
    private final boolean isIntercityNotificationsAllowed;

    public DriverNotificationViewState(boolean isIntercityNotificationsAllowed) {
        this.isIntercityNotificationsAllowed = isIntercityNotificationsAllowed;
    }

    /**
     * Returns a new state and leaves this one unchanged; copy(true) on any state gives an object
     * equal to new DriverNotificationViewState(true).
     */
    public final DriverNotificationViewState copy(boolean isIntercityNotificationsAllowed) {
        return new DriverNotificationViewState(isIntercityNotificationsAllowed);
    }

    public final boolean getIsIntercityNotificationsAllowed() {
        return this.isIntercityNotificationsAllowed;
    }

    /**
     * Agrees with equals, since equal flags give equal Boolean.hashCode values: 1231 for true and
     * 1237 for false.
     */
    public int hashCode() {
        return Boolean.hashCode(this.isIntercityNotificationsAllowed);
    }

    public String toString() {
        return "DriverNotificationViewState(isIntercityNotificationsAllowed=" + this.isIntercityNotificationsAllowed + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DriverNotificationViewState)) {
            return false;
        }
        return this.isIntercityNotificationsAllowed == ((DriverNotificationViewState) obj).isIntercityNotificationsAllowed;
    }
}
