/*
 * Immutable ViewCommand that carries a count and an announce flag, with value-based equality, so
 * two commands holding the same pair compare equal.
 */
package app.resources3;

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand;

public final class OnBidsChangedCommand implements ViewCommand {
    private final int count;
    private final boolean shouldAnnounce;

    public OnBidsChangedCommand(int count, boolean shouldAnnounce) {
        this.count = count;
        this.shouldAnnounce = shouldAnnounce;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean getShouldAnnounce() {
        return this.shouldAnnounce;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnBidsChangedCommand)) {
            return false;
        }
        OnBidsChangedCommand onBidsChangedCommand = (OnBidsChangedCommand) obj;
        // Two commands are equal only when both fields match, and the class is final, so no
        // subclass can break symmetry.
        return this.count == onBidsChangedCommand.count && this.shouldAnnounce == onBidsChangedCommand.shouldAnnounce;
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier combination. For example, count 2 with shouldAnnounce true gives
        // 2*31 + 1231 = 1293.
        return (Integer.hashCode(this.count) * 31) + Boolean.hashCode(this.shouldAnnounce);
    }

    @Override
    public String toString() {
        return "OnBidsChangedCommand(count=" + this.count + ", shouldAnnounce=" + this.shouldAnnounce + ")";
    }
}
