/*
 * Binds layout/city_list_dialog, a BottomSheetView root holding a city-name EditText and a
 * RecyclerView of results. Both inflate overloads inflate that layout and end in bind(), which
 * finds the two children in order and fails on the first one absent. The returned binding keeps no
 * state beyond these three final references.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/city_list_dialog.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class CityListDialogBinding implements ViewBinding {
    @NonNull
    private final com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView rootView;

    @NonNull
    public final EditText cityListFaceliftDialogEdittextCityName;

    @NonNull
    public final RecyclerView resultsList;

    private CityListDialogBinding(@NonNull com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView rootView, @NonNull EditText cityListFaceliftDialogEdittextCityName, @NonNull RecyclerView resultsList) {
        this.rootView = rootView;
        this.cityListFaceliftDialogEdittextCityName = cityListFaceliftDialogEdittextCityName;
        this.resultsList = resultsList;
    }

    @Override
    @NonNull
    public com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView getRoot() {
        // Returns the BottomSheetView type itself, so callers need no cast to use the sheet.
        return rootView;
    }

    @NonNull
    public static CityListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CityListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout parameters but is not attached to during inflation; doing so
        // would return the parent, not the sheet root.
        View root = inflater.inflate(R.layout.city_list_dialog, parent, false);
        if (attachToParent) {
            // Requires a non-null parent; reached only when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CityListDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The search field is looked up first, so when both children are missing the error
            // names city_list_facelift_dialog_edittext_city_name.
            EditText cityListFaceliftDialogEdittextCityName = ViewBindings.findChildViewById(rootView, id = R.id.city_list_facelift_dialog_edittext_city_name);
            if (cityListFaceliftDialogEdittextCityName == null) {
                break missingId;
            }

            RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id = R.id.results_list);
            if (resultsList == null) {
                break missingId;
            }

            // Only the root's cast remains; a root that is not a BottomSheetView throws
            // ClassCastException here instead of the missing-view error.
            return new CityListDialogBinding((com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView) rootView, cityListFaceliftDialogEdittextCityName, resultsList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
