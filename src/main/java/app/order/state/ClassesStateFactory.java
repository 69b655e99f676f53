package app.order.state;

import dagger.internal.Factory;

/**
 * Factory for the order form's MoveDirectionEpic (the pin's direction); it takes nothing, so create() hands out one shared factory and each get()
 * builds a new MoveDirectionEpic.
 */
public final class ClassesStateFactory implements Factory<MoveDirectionEpic> {
    private static final ClassesStateFactory INSTANCE = new ClassesStateFactory();

    public static ClassesStateFactory create() {
        return INSTANCE;
    }

    @Override
    public MoveDirectionEpic get() {
        return new MoveDirectionEpic();
    }
}
