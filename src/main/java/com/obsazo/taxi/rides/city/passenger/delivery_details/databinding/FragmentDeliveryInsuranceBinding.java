/*
 * Wraps the insurance layout's views in one object: a root ConstraintLayout, a close button and a
 * details view, each held in a final field. Both inflate overloads end in bind(). bind() finds
 * each required child, casts the root and calls the private constructor. Any instance therefore
 * leaves bind() with no null field.
 */
package com.obsazo.taxi.rides.city.passenger.delivery_details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/fragment_delivery_insurance.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class FragmentDeliveryInsuranceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnClose;

    @NonNull
    public final View clInsuranceDetails;

    /**
     * Private, so an instance can only come from bind(), after its null checks have passed.
     */
    private FragmentDeliveryInsuranceBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnClose, @NonNull View clInsuranceDetails) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.clInsuranceDetails = clInsuranceDetails;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeliveryInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no ViewGroup from which to build layout params for the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeliveryInsuranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than
        // parent. Parent only supplies layout params here, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_delivery_insurance, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeliveryInsuranceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned inside each lookup, so after a break it still holds the id that
            // failed. For example, if btn_close is found but cl_insurance_details is not, the
            // message ends in id/cl_insurance_details.
            MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id = R.id.btn_close);
            if (btnClose == null) {
                break missingId;
            }

            View clInsuranceDetails = ViewBindings.findChildViewById(rootView, id = R.id.cl_insurance_details);
            if (clInsuranceDetails == null) {
                break missingId;
            }

            // Throws ClassCastException when rootView is not a ConstraintLayout, even if both
            // children were found.
            return new FragmentDeliveryInsuranceBinding((ConstraintLayout) rootView, btnClose, clInsuranceDetails);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
