/*
 * Hands out one shared BooleanState holding false.
 */
package text.render;

public abstract class EmptyStateHolder {
    private static final BooleanState EMPTY = new BooleanState(false);

    public static final BooleanState getEmpty() {
        return EMPTY;
    }
}
