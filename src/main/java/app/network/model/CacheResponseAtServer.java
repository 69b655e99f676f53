/*
 * Wraps one immutable boolean flag in a value object; two instances are equal exactly when their
 * flags match, so it can be compared by value or used as a map key.
 */
package app.network.model;

public final class CacheResponseAtServer {

    private final boolean enabled;

    public CacheResponseAtServer(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CacheResponseAtServer)) {
            return false;
        }
        return this.enabled == ((CacheResponseAtServer) other).enabled;
    }

    public int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public String toString() {
        return "CacheResponseAtServer(isEnabled=" + this.enabled + ")";
    }
}
