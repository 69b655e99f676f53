/*
 * ViewCommand with no fields, whose private constructor leaves INSTANCE as its only instance.
 */
package app.resources3;

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand;

public final class EmptyCommandM implements ViewCommand {
    public static final EmptyCommandM INSTANCE = new EmptyCommandM();

    private EmptyCommandM() {
    }
}
