/*
 * ViewCommand with no fields, whose private constructor leaves INSTANCE as its only instance.
 */
package app.resources3;

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand;

public final class EmptyCommandB implements ViewCommand {
    public static final EmptyCommandB INSTANCE = new EmptyCommandB();

    private EmptyCommandB() {
    }
}
