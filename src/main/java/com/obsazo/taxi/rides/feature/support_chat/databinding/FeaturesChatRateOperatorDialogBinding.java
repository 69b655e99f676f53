/*
 * Wraps one inflated copy of the rate-operator dialog layout and hands out its rating bar, view
 * switcher and two buttons as typed fields. Both inflate overloads build the view tree and end in
 * bind. A caller that already holds an inflated root can call bind on it directly. Every field is
 * set once in the constructor and never reassigned, so a binding stays tied to the view tree it
 * was built from.
 */
package com.obsazo.taxi.rides.feature.support_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.ViewSwitcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/features_chat_rate_operator_dialog.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class FeaturesChatRateOperatorDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final ViewSwitcher vSwitcher;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSend;

    /**
     * Private, so bind is the only way to get an instance, and an instance exists only after all
     * four views were found.
     */
    private FeaturesChatRateOperatorDialogBinding(@NonNull ConstraintLayout rootView, @NonNull RatingBar ratingBar, @NonNull ViewSwitcher vSwitcher, @NonNull Button btnCancel, @NonNull Button btnSend) {
        this.rootView = rootView;
        this.ratingBar = ratingBar;
        this.vSwitcher = vSwitcher;
        this.btnCancel = btnCancel;
        this.btnSend = btnSend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeaturesChatRateOperatorDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false gives the root no layout params from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeaturesChatRateOperatorDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // params. The attach is done by hand below, and with attachToParent true the parent must
        // not be null or addView throws.
        View root = inflater.inflate(R.layout.features_chat_rate_operator_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeaturesChatRateOperatorDialogBinding bind(@NonNull View rootView) {
        // Each lookup stores its id before the null test, so after a break, id names the view that
        // was not found. Lookups run in field order: with both v_switcher and btn_send absent, the
        // error names v_switcher.
        int id;
        missingId: {
            // findChildViewById searches below the root, so a matching id on the root view itself
            // is not found.
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id = R.id.rating_bar);
            if (ratingBar == null) {
                break missingId;
            }

            ViewSwitcher vSwitcher = ViewBindings.findChildViewById(rootView, id = R.id.v_switcher);
            if (vSwitcher == null) {
                break missingId;
            }

            Button btnCancel = ViewBindings.findChildViewById(rootView, id = R.id.btn_cancel);
            if (btnCancel == null) {
                break missingId;
            }

            Button btnSend = ViewBindings.findChildViewById(rootView, id = R.id.btn_send);
            if (btnSend == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a ConstraintLayout, even after
            // every lookup has passed.
            return new FeaturesChatRateOperatorDialogBinding((ConstraintLayout) rootView, ratingBar, vSwitcher, btnCancel, btnSend);
        }
        // getResourceName gives the full name in the form package:id/rating_bar, which ends up in
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
