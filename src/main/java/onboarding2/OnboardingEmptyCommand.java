/*
 * ViewCommand with no fields; the private constructor keeps INSTANCE as its only instance.
 */
package onboarding2;

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand;

public final class OnboardingEmptyCommand implements ViewCommand {
    public static final OnboardingEmptyCommand INSTANCE = new OnboardingEmptyCommand();

    private OnboardingEmptyCommand() {
    }
}
