package com.obsazo.taxi.rides.legacy.feature.registration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/reg_terms_of_use_fragment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class RegTermsOfUseFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final android.widget.CheckBox acceptCheckBox;

    @NonNull
    public final android.widget.LinearLayout regTermsCelllayoutHolder;

    @NonNull
    public final View regTermsButtonContinue;

    @NonNull
    public final TextView termsText;

    private RegTermsOfUseFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View regTermsButtonContinue, @NonNull TextView termsText, @NonNull android.widget.LinearLayout regTermsCelllayoutHolder, @NonNull android.widget.CheckBox acceptCheckBox) {
        this.rootView = rootView;
        this.acceptCheckBox = acceptCheckBox;
        this.regTermsCelllayoutHolder = regTermsCelllayoutHolder;
        this.regTermsButtonContinue = regTermsButtonContinue;
        this.termsText = termsText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegTermsOfUseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegTermsOfUseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.reg_terms_of_use_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegTermsOfUseFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            View regTermsButtonContinue = ViewBindings.findChildViewById(rootView, id = R.id.reg_terms_button_continue);
            if (regTermsButtonContinue == null) {
                break missingId;
            }

            TextView termsText = ViewBindings.findChildViewById(rootView, id = R.id.terms_text);
            if (termsText == null) {
                break missingId;
            }
            android.widget.LinearLayout regTermsCelllayoutHolder = ViewBindings.findChildViewById(rootView, id = R.id.reg_terms_celllayout_holder);
            if (regTermsCelllayoutHolder == null) {
                break missingId;
            }
            android.widget.CheckBox acceptCheckBox = ViewBindings.findChildViewById(rootView, id = R.id.accept_check_box);
            if (acceptCheckBox == null) {
                break missingId;
            }

            return new RegTermsOfUseFragmentBinding((ConstraintLayout) rootView, regTermsButtonContinue, termsText, regTermsCelllayoutHolder, acceptCheckBox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
