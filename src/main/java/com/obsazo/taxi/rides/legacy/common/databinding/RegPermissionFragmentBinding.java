/*
 * Gives the permission screen's allow button as a typed field over its ConstraintLayout root. Both
 * inflate overloads end in bind(), which can also be called alone on a root inflated elsewhere.
 */
package com.obsazo.taxi.rides.legacy.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/reg_permission_fragment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class RegPermissionFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final com.obsazo.taxi.rides.core.ui.button.LoadingButton regPermissionButtonAllow;

    private RegPermissionFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull com.obsazo.taxi.rides.core.ui.button.LoadingButton regPermissionButtonAllow) {
        this.rootView = rootView;
        this.regPermissionButtonAllow = regPermissionButtonAllow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached even when attaching is asked for, since an attached inflate returns
        // the parent, not this layout's root; the parent still lends its layout parameters.
        View root = inflater.inflate(R.layout.reg_permission_fragment, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true, which then needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegPermissionFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The id is assigned inside the call so that, after a break, the name lookup below
            // reports this id.
            com.obsazo.taxi.rides.core.ui.button.LoadingButton regPermissionButtonAllow = ViewBindings.findChildViewById(rootView, id = R.id.reg_permission_button_allow);
            if (regPermissionButtonAllow == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with a ClassCastException, not with
            // the missing-view message.
            return new RegPermissionFragmentBinding((ConstraintLayout) rootView, regPermissionButtonAllow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the full resource name, in the form
        // package:id/reg_permission_button_allow.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
