package onboarding;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class OnboardingLayouts {
    public static final int onboardingInfo = R.layout.onboarding_info;

    private OnboardingLayouts() {}
}
