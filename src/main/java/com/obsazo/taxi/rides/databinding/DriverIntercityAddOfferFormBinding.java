/*
 * Binds a ConstraintLayout form with three text fields, two labels, a toolbar, a button, two row
 * views and a WebView. bind checks only the three edits and the two labels, failing at the first
 * absent one, and passes them to the private constructor. The constructor then looks up the
 * remaining five views itself with findViewById. Those five are therefore resolved after the
 * checked ones and are not checked by bind.
 */
package com.obsazo.taxi.rides.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/driver_intercity_add_offer_form.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class DriverIntercityAddOfferFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText firstEdit;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final EditText secondEdit;

    @NonNull
    public final EditText thirdEdit;

    @NonNull
    public final TextView thirdLabel;

    /**
     * Filled in the constructor from R.id.toolbar; like button, firstRow, thirdRow and
     * driverIntercityFormBanner, it is not verified by bind.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final Button button;

    @NonNull
    public final View firstRow;

    @NonNull
    public final View thirdRow;

    @NonNull
    public final WebView driverIntercityFormBanner;

    private DriverIntercityAddOfferFormBinding(@NonNull ConstraintLayout rootView, @NonNull EditText firstEdit, @NonNull TextView firstLabel, @NonNull EditText secondEdit, @NonNull EditText thirdEdit, @NonNull TextView thirdLabel) {
        this.rootView = rootView;
        this.firstEdit = firstEdit;
        this.firstLabel = firstLabel;
        this.secondEdit = secondEdit;
        this.thirdEdit = thirdEdit;
        this.thirdLabel = thirdLabel;
        // These findViewById calls search the tree under rootView and return null when an id is
        // absent. bind does not fail in that case, and the field then holds null.
        this.toolbar = rootView.findViewById(R.id.toolbar);
        // Field names differ from the ids: button is btnConfirm, firstRow is addOfferFromRow and
        // thirdRow is addOfferToRow.
        this.button = rootView.findViewById(R.id.btnConfirm);
        this.firstRow = rootView.findViewById(R.id.addOfferFromRow);
        this.thirdRow = rootView.findViewById(R.id.addOfferToRow);
        this.driverIntercityFormBanner = rootView.findViewById(R.id.driverIntercityFormBanner);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DriverIntercityAddOfferFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DriverIntercityAddOfferFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.driver_intercity_add_offer_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DriverIntercityAddOfferFormBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // firstEdit is looked up by datePickerBtn, not by an id matching its name. id is set
            // before each call, so a break leaves it naming the missing view.
            EditText firstEdit = ViewBindings.findChildViewById(rootView, id = R.id.datePickerBtn);
            if (firstEdit == null) {
                break missingId;
            }

            TextView firstLabel = ViewBindings.findChildViewById(rootView, id = R.id.first_label);
            if (firstLabel == null) {
                break missingId;
            }

            EditText secondEdit = ViewBindings.findChildViewById(rootView, id = R.id.second_edit);
            if (secondEdit == null) {
                break missingId;
            }

            EditText thirdEdit = ViewBindings.findChildViewById(rootView, id = R.id.third_edit);
            if (thirdEdit == null) {
                break missingId;
            }

            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id = R.id.third_label);
            if (thirdLabel == null) {
                break missingId;
            }

            // Only the five checked views are passed in; the cast demands a ConstraintLayout root.
            return new DriverIntercityAddOfferFormBinding((ConstraintLayout) rootView, firstEdit, firstLabel, secondEdit, thirdEdit, thirdLabel);
        }
        // Reached only through a break, so id always belongs to one of the five checked views and
        // never to the ones found in the constructor.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
