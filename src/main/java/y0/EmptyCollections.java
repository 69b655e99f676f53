/*
 * Static helper that returns e_2.u.a() and adds no logic of its own.
 */
package y0;

public abstract class EmptyCollections {
    public static final e_2 empty() {
        return e_2.u.a();
    }
}
