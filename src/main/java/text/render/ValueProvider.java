/*
 * Single-method contract supplying a ValueState on each provide() call.
 */
package text.render;

import state.ValueState;

public interface ValueProvider {
    public ValueState provide();
}
