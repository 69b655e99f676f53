/*
 * Immutable ValueState holding one boolean, which is boxed to Boolean on each getValue call.
 */
package text.render;

import state.ValueState;

final class BooleanState
implements ValueState {
    private final boolean value;

    public BooleanState(boolean value) {
        this.value = value;
    }

    @Override
    public Boolean getValue() {
        return this.value;
    }
}
