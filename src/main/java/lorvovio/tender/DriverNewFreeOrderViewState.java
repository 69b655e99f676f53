/*
 * Immutable view state holding only freezeFeed. Two states are equal exactly when their flags
 * match, and copy returns a fresh instance rather than changing this one.
 */
package lorvovio.tender;

import com.obsazo.taxi.rides.core.common.mvvm.ViewState;

public final class DriverNewFreeOrderViewState implements ViewState {
    public DriverNewFreeOrderViewState(boolean freezeFeed) {
        this.freezeFeed = freezeFeed;
    }

    public final DriverNewFreeOrderViewState copy(boolean freezeFeed) {
        return new DriverNewFreeOrderViewState(freezeFeed);
    }

    public final boolean getFreezeFeed() {
        return freezeFeed;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof DriverNewFreeOrderViewState)) {
            return false;
        } else {
            DriverNewFreeOrderViewState other = (DriverNewFreeOrderViewState) obj;
            return freezeFeed == other.freezeFeed;
        }
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, consistent with equals, which
     * compares only the flag.
     */
    public int hashCode() {
        return Boolean.hashCode(freezeFeed);
    }

    public String toString() {
        return "DriverNewFreeOrderViewState(freezeFeed=" + freezeFeed + ")";
    }

    private final boolean freezeFeed;
}
