/*
 * Holds the views of a distance-units dialog whose root is a ConstraintLayout: a cancel view, a
 * radio group and two radio buttons. inflate produces the tree and passes it to bind, which
 * resolves all four children before the private constructor stores them. Any missing child stops
 * bind before an instance exists.
 */
package com.obsazo.taxi.rides.databinding;

import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/distance_units_dialog.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class DistanceUnitsDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so only View methods such as click listeners are available without a
     * cast.
     */
    @NonNull
    public final View distanceUnitsCancel;

    @NonNull
    public final RadioGroup distanceUnitsGroup;

    @NonNull
    public final RadioButton rbkm;

    @NonNull
    public final RadioButton rbmi;

    private DistanceUnitsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View distanceUnitsCancel, @NonNull RadioGroup distanceUnitsGroup, @NonNull RadioButton rbkm, @NonNull RadioButton rbmi) {
        this.rootView = rootView;
        this.distanceUnitsCancel = distanceUnitsCancel;
        this.distanceUnitsGroup = distanceUnitsGroup;
        this.rbkm = rbkm;
        this.rbmi = rbmi;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DistanceUnitsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DistanceUnitsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here; the parent, if any, only shapes layout parameters,
        // and attaching is done afterwards by addView.
        View root = inflater.inflate(R.layout.distance_units_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DistanceUnitsDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each assignment to id happens before its lookup, so after a break id identifies the
            // absent view, e.g. rbmi when the first three were found.
            View distanceUnitsCancel = ViewBindings.findChildViewById(rootView, id = R.id.distance_units_cancel);
            if (distanceUnitsCancel == null) {
                break missingId;
            }

            RadioGroup distanceUnitsGroup = ViewBindings.findChildViewById(rootView, id = R.id.distance_units_group);
            if (distanceUnitsGroup == null) {
                break missingId;
            }

            RadioButton rbkm = ViewBindings.findChildViewById(rootView, id = R.id.rbkm);
            if (rbkm == null) {
                break missingId;
            }

            RadioButton rbmi = ViewBindings.findChildViewById(rootView, id = R.id.rbmi);
            if (rbmi == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout; otherwise
            // ClassCastException is thrown even though all four children were found.
            return new DistanceUnitsDialogBinding((ConstraintLayout) rootView, distanceUnitsCancel, distanceUnitsGroup, rbkm, rbmi);
        }
        // getResourceName converts the failing id into its full resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
