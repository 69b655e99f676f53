/*
 * Holds the onboarding_fragment layout's six views as final fields: an action MaterialButton,
 * back, forward and skip views, a RadioGroup and a ViewPager2, under a ConstraintLayout root.
 * inflate() builds the tree and delegates to bind(), which checks the ids in the order
 * action_button, onboarding_btn_back, onboarding_btn_forward, onboarding_radiogroup, pager,
 * onboarding_btn_skip and stops at the first absent one. Callers read the public fields directly;
 * the root is private and reached through getRoot().
 */
package com.obsazo.taxi.rides.feature.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/onboarding_fragment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class OnboardingFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * Typed as plain View, like the forward and skip fields, so the layout may use any view class
     * under this id without breaking the binding.
     */
    @NonNull
    public final View onboardingBtnBack;

    @NonNull
    public final View onboardingBtnForward;

    /**
     * Must be a RadioGroup or subclass: the generic lookup in bind() is cast to the declared type
     * on assignment, and a mismatch throws ClassCastException.
     */
    @NonNull
    public final RadioGroup onboardingRadiogroup;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final View onboardingBtnSkip;

    private OnboardingFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton, @NonNull View onboardingBtnBack, @NonNull View onboardingBtnForward, @NonNull RadioGroup onboardingRadiogroup, @NonNull ViewPager2 pager, @NonNull View onboardingBtnSkip) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.onboardingBtnBack = onboardingBtnBack;
        this.onboardingBtnForward = onboardingBtnForward;
        this.onboardingRadiogroup = onboardingRadiogroup;
        this.pager = pager;
        this.onboardingBtnSkip = onboardingBtnSkip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached here, so inflate() returns the fragment layout's own root and not the
        // parent.
        View root = inflater.inflate(R.layout.onboarding_fragment, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent fails on this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup assigns id first, so after a break id names exactly the view that was
            // absent.
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id = R.id.action_button);
            if (actionButton == null) {
                break missingId;
            }

            View onboardingBtnBack = ViewBindings.findChildViewById(rootView, id = R.id.onboarding_btn_back);
            if (onboardingBtnBack == null) {
                break missingId;
            }

            View onboardingBtnForward = ViewBindings.findChildViewById(rootView, id = R.id.onboarding_btn_forward);
            if (onboardingBtnForward == null) {
                break missingId;
            }

            RadioGroup onboardingRadiogroup = ViewBindings.findChildViewById(rootView, id = R.id.onboarding_radiogroup);
            if (onboardingRadiogroup == null) {
                break missingId;
            }

            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id = R.id.pager);
            if (pager == null) {
                break missingId;
            }

            // Looked up last, after pager; when several views are missing, the message names the
            // earliest one in this lookup order.
            View onboardingBtnSkip = ViewBindings.findChildViewById(rootView, id = R.id.onboarding_btn_skip);
            if (onboardingBtnSkip == null) {
                break missingId;
            }

            // Three parameters share the type View, so arguments must follow the constructor's
            // order; swapping two would still compile but bind the wrong views.
            return new OnboardingFragmentBinding((ConstraintLayout) rootView, actionButton, onboardingBtnBack, onboardingBtnForward, onboardingRadiogroup, pager, onboardingBtnSkip);
        }
        // With onboarding_btn_back absent, action_button succeeds, id holds
        // R.id.onboarding_btn_back, and the message ends in :id/onboarding_btn_back.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
