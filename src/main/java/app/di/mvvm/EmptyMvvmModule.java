/*
 * A stateless ViewCommand with one shared instance; the private constructor prevents any other
 * instance.
 */
package app.di.mvvm;

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand;

public final class EmptyMvvmModule implements ViewCommand {
    public static final EmptyMvvmModule instance = new EmptyMvvmModule();

    private EmptyMvvmModule() {
    }
}
