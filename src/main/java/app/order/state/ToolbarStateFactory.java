package app.order.state;

import dagger.internal.Factory;

/**
 * Factory for the order form's ActionMapper2 (the store's effect mapper); it takes nothing, so create() hands out one shared factory and each get()
 * builds a new ActionMapper2.
 */
public final class ToolbarStateFactory implements Factory<ActionMapper2> {
    private static final ToolbarStateFactory INSTANCE = new ToolbarStateFactory();

    public static ToolbarStateFactory create() {
        return INSTANCE;
    }

    @Override
    public ActionMapper2 get() {
        return new ActionMapper2();
    }
}
