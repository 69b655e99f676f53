/*
 * Holds the entrance bottom sheet's views, a done button and an EditText, under a BottomSheetView
 * root. Callers go through inflate() or bind(). bind() checks both children and casts the root
 * before the private constructor stores them, so callers never see a null field.
 */
package com.obsazo.taxi.rides.city.passenger.entrance_dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/feature_entrance_dialog_v2.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class FeatureEntranceDialogV2Binding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final MaterialButton doneButton;

    @NonNull
    public final EditText entranceField;

    /**
     * Reached only from bind(), so both children are known to be non-null when stored.
     */
    private FeatureEntranceDialogV2Binding(@NonNull BottomSheetView rootView, @NonNull MaterialButton doneButton, @NonNull EditText entranceField) {
        this.rootView = rootView;
        this.doneButton = doneButton;
        this.entranceField = entranceField;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static FeatureEntranceDialogV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeatureEntranceDialogV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attachToRoot, so the returned view is the layout root
        // and can be passed to bind().
        View root = inflater.inflate(R.layout.feature_entrance_dialog_v2, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true. Otherwise addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeatureEntranceDialogV2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // done_button is looked up before entrance_field. If both are missing, only
            // done_button appears in the exception.
            MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id = R.id.done_button);
            if (doneButton == null) {
                break missingId;
            }

            // If the view with this id is not an EditText, the generic return is cast on
            // assignment and throws ClassCastException instead of the missing-view exception.
            EditText entranceField = ViewBindings.findChildViewById(rootView, id = R.id.entrance_field);
            if (entranceField == null) {
                break missingId;
            }

            // The root must itself be a BottomSheetView, or this cast throws.
            return new FeatureEntranceDialogV2Binding((BottomSheetView) rootView, doneButton, entranceField);
        }
        // id holds the last id tried, which is the one that came back null. getResourceName gives
        // its full package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
