/*
 * Holds a single immutable boolean under the name value, with equality, hashing and string form
 * all derived from that one field, so instances built with the same flag are interchangeable.
 */
package app.network.model;

public final class CheckConnectionOnError {

    private final boolean value;

    public CheckConnectionOnError(boolean value) {
        this.value = value;
    }

    public final boolean getValue() {
        return this.value;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CheckConnectionOnError)) {
            return false;
        }
        return this.value == ((CheckConnectionOnError) other).value;
    }

    public int hashCode() {
        return Boolean.hashCode(this.value);
    }

    public String toString() {
        return "CheckConnectionOnError(value=" + this.value + ")";
    }
}
